/*
 * Loading screen shown during start-up that shows a different publisher logo on educational
 * devices and a percentage progress label. Callers push progress into an ObservableInt through
 * loadingProgress, and the callback registered in onFirstViewShown rewrites the label on each
 * change, so values set before that registration appear only after the next change.
 */
package cn.telleto.android.digitize.module.init.ui

import androidx.databinding.Observable
import androidx.databinding.ObservableInt
import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppEnvApi
import kotlinx.android.synthetic.main.fragment_init_loading.*

class InitLoadingFragment : BaseFragment() {

    override fun getLayoutResId(): Int {
        return R.layout.fragment_init_loading
    }

    override fun onLayoutReady() {
        if (WelderexAppEnvApi.isEducationalDevices()) {
            iv_publish_logo.setImageResource(R.drawable.logo2_cdsp)
        }
    }

    val progress = ObservableInt()
    override fun onFirstViewShown() {
        val callback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(observable: Observable?, i: Int) {
                tv_loading.text =
                    getString(R.string.init_load_data_progress, "${progress.get()}%")
            }
        }
        progress.addOnPropertyChangedCallback(callback)
    }

    /** 词库解压进度：已完成 currProgress 项，共 totalCount 项，换算为百分比 */
    fun loadingProgress(totalCount: Int, currProgress: Int) {
        if (totalCount <= 0) return
        // Integer division truncates, e.g. 2 of 3 items gives 66.
        progress.set(currProgress * 100 / totalCount)
    }
}
