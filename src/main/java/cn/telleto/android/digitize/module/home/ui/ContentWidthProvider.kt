/*
 * Recomputed on every call from the activity's current display metrics, minus a 36dp margin
 * converted to pixels.
 */
package cn.telleto.android.digitize.module.home.ui

import com.welderex.framework.api.WelderexAppUiApi

/**
 * 屏幕宽度减去 36dp 后的内容宽度
 */

class ContentWidthProvider(
    private val activity: HomeLessonListActivity,
) : () -> Int {
    override fun invoke(): Int {
        return (activity.resources.displayMetrics.widthPixels - WelderexAppUiApi.dip2px(36f))
    }
}
