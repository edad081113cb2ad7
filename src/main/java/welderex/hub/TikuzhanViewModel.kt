/*
 * Keeps a data info object and a pair of course objects in mutable state flows, and exposes each
 * to readers only as a read-only state flow.
 */
package welderex.hub

import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.pojo.TikuzhanRequestBean
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class TikuzhanViewModel : BaseViewModel() {
    private val mutableDataInfo: MutableStateFlow<TikuzhanRequestBean.TikuzhanDataInfo?> = MutableStateFlow(null)
    val dataInfo: StateFlow<TikuzhanRequestBean.TikuzhanDataInfo?> = mutableDataInfo.asStateFlow()

    /**
     * Starts as a pair of two nulls; either course may stay null on its own.
     */
    private val mutableCourses: MutableStateFlow<PairValue<TikuzhanRequestBean.ToeflCourse?, TikuzhanRequestBean.IeltsCourse?>> = MutableStateFlow(PairValue(null, null))
    val courses : StateFlow<PairValue<TikuzhanRequestBean.ToeflCourse?, TikuzhanRequestBean.IeltsCourse?>> = mutableCourses.asStateFlow()
}
