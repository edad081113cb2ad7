package com.welderex.framework.repo.operation.widget

import android.view.LayoutInflater
import android.view.ViewGroup
import welderex.hub.BaseLayoutItemBannerPromotionBinding

object BannerPromotionInflater : (LayoutInflater, ViewGroup?, Boolean) -> BaseLayoutItemBannerPromotionBinding {
    /**
     * Passes all three arguments straight to the generated binding's inflate, so it works as the
     * adapter's inflater function.
     */
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) = BaseLayoutItemBannerPromotionBinding.inflate(inflater, parent, attachToParent)
}
