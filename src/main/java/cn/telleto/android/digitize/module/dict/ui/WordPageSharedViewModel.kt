package cn.telleto.android.digitize.module.dict.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * 词条页与所在 Activity 共享的状态（作用域为 Activity）
 */
class WordPageSharedViewModel : ViewModel() {
    /** 网页内容正在横向滚动时为 true，此时翻页手势让给网页 */
    val webScrollXEnabled = MutableLiveData<Boolean>()
}
