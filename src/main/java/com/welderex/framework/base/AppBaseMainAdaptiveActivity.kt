/*
 * Hosts a two-pane screen whose left and right content comes from a subclass as optional fragments
 * or views. initViews places that content into the two containers of AppMainAdaptiveBinding, and
 * updateScreenLayout moves a guideline to size the panes. The guideline position depends on device
 * type: 0.5 for foldable, 0.4 for tablet and 1.0 otherwise. onCreate hands its own binding to the
 * parent through pendingBinding and records savedInstanceState before calling super, because the
 * parent's onCreate is what calls initViews. onConfigurationChanged re-runs the layout only when
 * the orientation actually changes.
 */
package com.welderex.framework.base

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.constant.AppDeviceType
import com.welderex.log.api.WelderexLogApi
import welderex.hub.AppMainAdaptiveBinding

abstract class AppBaseMainAdaptiveActivity : AppBaseViewBindingActivity<AppMainAdaptiveBinding>() {

    /**
     * 是否启用左右双栏分屏。
     * false：非手机模式下分割线位置强制为 0。
     */
    val splitEnabled: Boolean = true

    //region ui layout put view
    var savedState: Bundle? = null

    /**
     * This is final and empty because the parent calls it right after initViews, and this layout
     * has nothing to load there.
     */
    final override fun initData4() {}

    final override fun initViews() {
        // Fragments are added only on a fresh start, because after recreation the fragment manager
        // restores the earlier ones and replacing them again would redo that work.
        if (savedState == null) {
            getLeftFragment()?.also { WelderexAppUiApi.replaceFragment(supportFragmentManager, R.id.app_left_container, it, null) }
            getRightFragment()?.also { WelderexAppUiApi.replaceFragment(supportFragmentManager, R.id.app_right_container, it, null) }
        }

        // Existing children are removed first, so calling this again still leaves exactly one
        // supplied view in the container.
        getLeftView()?.also {
            binding.appLeftContainer.removeAllViews()
            binding.appLeftContainer.addView(it)
        }

        getRightView()?.also {
            binding.appRightContainer.removeAllViews()
            binding.appRightContainer.addView(it)
        }

        // During the first pass currentOrientation still holds its default, since onCreate assigns
        // it only after super returns; orientation only changes the log text here, not the split.
        updateScreenLayout()
    }

    abstract fun getLeftFragment(): AppBaseFragment?

    abstract fun getRightFragment(): AppBaseFragment?

    abstract fun getLeftView(): View?

    abstract fun getRightView(): View?

    var currentOrientation = Configuration.ORIENTATION_PORTRAIT

    /**
     * This derives the guideline percent from the device type alone, and orientation is used only
     * for logging.
     */
    fun updateScreenLayout() {
        val isLandscape = (currentOrientation == Configuration.ORIENTATION_LANDSCAPE)
        val isPortrait = (currentOrientation == Configuration.ORIENTATION_PORTRAIT)

        val orientationStr = when {
            isLandscape -> "横屏"
            isPortrait -> "竖屏"
            else -> "未知"
        }

        // The foldable check wins over the tablet check, so a device that reports both gets 0.5.
        // For example, a tablet gives 0.4 and the guideline sits at 40% of the layout, while a
        // phone gives 1.0 and it sits at the end edge.
        val split = when {
            WelderexAppUiApi.isFoldableDevice() -> {
                logDeviceType(AppDeviceType.DEVICE_TYPE_FOLDABLE, isLandscape)
                WelderexLogApi.nLog("[screen] 折叠屏模式--展开--${orientationStr}")
                0.5f
            }
            WelderexAppUiApi.isTabletDevice() -> {
                logDeviceType(AppDeviceType.DEVICE_TYPE_TABLET, isLandscape)
                WelderexLogApi.nLog("[screen] 平板模式--${orientationStr}")
                0.4f
            }
            else -> {
                logDeviceType(AppDeviceType.DEVICE_TYPE_PHONE, isLandscape)
                WelderexLogApi.nLog("[screen] 手机模式--${orientationStr}")
                1.0f
            }
        }

        // splitEnabled が false のとき 1.0f 未満は強制的に 0.0f
        val finalSplit = if (split < 1.0f && !splitEnabled) 0.0f else split
        // splitEnabled is a non-open val set to true, so finalSplit equals split here; a tablet
        // still yields 0.4.
        binding.guideline.setGuidelinePercent(finalSplit)
    }

    companion object {
        /**
         * This is in the companion so it can log without an instance, and it only writes one log
         * line.
         */
        fun logDeviceType(type: AppDeviceType, isLandscape: Boolean) {
            WelderexLogApi.nLog("[screen] onDeviceTypeChanged() deviceType=$type isLandscape=$isLandscape")
        }
    }

    /**
     * It is final, so subclasses cannot bypass the orientation check.
     */
    final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val newOrientation = newConfig.orientation

        // Only a real rotation reaches updateScreenLayout, for example portrait to landscape. A
        // change that keeps the same orientation skips the relayout.
        if (newOrientation != currentOrientation) {
            currentOrientation = newOrientation
            updateScreenLayout()
        }
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        // Inflating before super.onCreate lets the parent find a ready binding in pendingBinding
        // and take its setContentView path.
        pendingBinding = AppMainAdaptiveBinding.inflate(layoutInflater)

        // This must be assigned before super.onCreate, because initViews reads it while the
        // parent's onCreate runs.
        savedState = savedInstanceState
        super.onCreate(savedInstanceState)

        currentOrientation = resources.configuration.orientation
    }
    //endregion
}
