/*
 * Wraps an AppBannerPromotionView as a zero-argument function; each invoke returns whatever
 * view.Promotion() yields for that view.
 */
package com.welderex.framework.ui.view

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class BannerPromotionFactory(val view: AppBannerPromotionView) :
    Lambda<AppBannerPromotionView.Promotion>(0), Function0<AppBannerPromotionView.Promotion> {
    override fun invoke(): AppBannerPromotionView.Promotion {
        return view.Promotion()
    }
}
