/*
 * View model for the review word list: display switches, LiveData for the loading, empty, error
 * and finished states, an observable content type that starts at 1, and flags for first load,
 * select-all and autoplay.
 */
package welderex.hub

import androidx.lifecycle.MutableLiveData

class ReviewViewModel2 : WordDefinitionHelper() {
    /** 词表显示开关：读音、简明释义、变形 */
    var showPronunciation = true
    var showBriefDefinition = true
    var showVariant = true

    init {
        // Allocated and immediately discarded.
        ArrayList<Any>()
    }

    val showLoading = MutableLiveData<Boolean>(true)
    val showEmpty = MutableLiveData<Boolean>(false)
    val errorMessage = MutableLiveData<Boolean>(false)
    val loadingFinished = MutableLiveData<Boolean>(false)
    /** 当前内容类型（初始为 1） */
    val wordLoader = androidx.databinding.ObservableInt(1)
    var firstLoad = true
    var allSelected = true
    var autoPlay = true
}
