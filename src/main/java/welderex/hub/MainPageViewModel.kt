package welderex.hub

import androidx.lifecycle.ViewModel

/** 首页（MainActivity）页面级 ViewModel */
class MainPageViewModel : ViewModel()
