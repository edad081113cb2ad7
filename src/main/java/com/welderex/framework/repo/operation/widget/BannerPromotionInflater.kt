package com.welderex.framework.repo.operation.widget

import android.view.LayoutInflater
import android.view.ViewGroup
import welderex.hub.BaseLayoutItemBannerPromotionBinding
import welderex.hub.TriFunction

object BannerPromotionInflater : TriFunction<LayoutInflater, ViewGroup?, Boolean, BaseLayoutItemBannerPromotionBinding> {
    /**
     * Passes all three arguments straight to the generated binding's inflate, so it works as a
     * TriFunction.
     */
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) = BaseLayoutItemBannerPromotionBinding.inflate(inflater, parent, attachToParent)
}
