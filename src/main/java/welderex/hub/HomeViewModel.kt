/*
 * Holds the home screen's observable state: plain LiveData flags and texts, two title arrays
 * loaded from resources, and many Event-wrapped LiveData fields. The class has no methods, so
 * every change comes from code that writes these fields.
 */
package welderex.hub

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

class HomeViewModel : BaseViewModel() {
    /**
     * This starts as true, so an observer shows loading before anything else sets it.
     */
    val showLoading: MutableLiveData<Boolean> = MutableLiveData(true)
    /**
     * The liveData builder runs its block once it gets an active observer, and emits the left
     * title array from the application resources.
     */
    val leftTitles: LiveData<Array<String>> = liveData {
        emit(
            BaseApplication.getInstance().resources
                .getStringArray(R.array.array_home_title_left)
        )
    }
    val rightTitles: LiveData<Array<String>> = liveData {
        emit(
            BaseApplication.getInstance().resources
                .getStringArray(R.array.array_home_title_right)
        )
    }
    val isEnabled: MutableLiveData<Boolean> = MutableLiveData(true)
    val message: MutableLiveData<String> = MutableLiveData()

    /**
     * This has no initial value, so observers receive nothing until the first set or post.
     */
    val isRefreshing: MutableLiveData<Boolean> = MutableLiveData()
    val pairEvent: MutableLiveData<Event<PairValue<String, Int>>> = MutableLiveData()

    init {
        // created but never kept
        MutableLiveData<Any>()
        MutableLiveData<Any>()
    }

    val bundleEvent = MutableLiveData<Event<Bundle>>()
    val openBundleEvent = MutableLiveData<Event<Bundle>>()
    val shareBundleEvent = MutableLiveData<Event<Bundle>>()
    /**
     * Unlike the other events, this one starts with Event(true), so the first observer receives a
     * value at once.
     */
    val toggleEvent = MutableLiveData<Event<Boolean>>(Event(true))
    val dismissEvent = MutableLiveData<Event<Boolean>>()
    val clearEvent = MutableLiveData<Event<Boolean>>()

    init {
        MutableLiveData<Any>()
    }

    val removeEvent = MutableLiveData<Event<Boolean>>()
    val refreshEvent = MutableLiveData<Event<Boolean>>()

    init {
        MutableLiveData<Any>()
    }

    val positionEvent = MutableLiveData<Event<Int>>()
    val sizeEvent = MutableLiveData<Event<PairValue<Int, Int>>>()
    val enableEvent = MutableLiveData<Event<Boolean>>()
    val textEvent = MutableLiveData<Event<String>>()
    val showEvent = MutableLiveData<Event<Boolean>>()
    val hideEvent = MutableLiveData<Event<Boolean>>()
    val isInitialized: MutableLiveData<Boolean> = MutableLiveData()
    // 平板主页：面板显示状态与状态码事件（见 DelayedStatusUpdate）
    val visibilityEvent = MutableLiveData<Event<Boolean>>()
    val statusEvent = MutableLiveData<Event<Int>>()
}
