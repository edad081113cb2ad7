package welderex.hub

import cn.telleto.android.digitize.module.base.BaseViewModel

/** 今日测验完成弹框（ExamTodayDoneDialog）的 ViewModel */
class StatsViewModel : BaseViewModel()
