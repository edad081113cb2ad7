package com.welderex.framework.ui.view

import android.content.Context
import android.graphics.BitmapFactory
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.repo.db.pojo.AppPromotionInfo
import com.welderex.log.api.WelderexLogApi
import java.io.File

/**
 * 推广横幅：依次轮播推广图片，点击回调当前推广
 */
class AppBannerPromotionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * 推广点击回调
     */
    interface OnPromotionClickListener {
        fun onPromotionClick(bannerView: ImageView, promotionInfo: AppPromotionInfo) {}

        fun onBannerClick(bannerView: ImageView, promotionInfo: AppPromotionInfo) {
            onPromotionClick(bannerView, promotionInfo)
        }
    }

    /**
     * 当前展示的推广及轮播
     */
    inner class Promotion : Runnable {
        var promotions: List<AppPromotionInfo> = emptyList()
        var index = 0

        val current: AppPromotionInfo?
            get() = promotions.getOrNull(index)

        fun show(position: Int) {
            if (promotions.isEmpty()) return
            index = position % promotions.size
            val info = promotions[index]
            val filePath = info.bannerFilePath
            if (!filePath.isNullOrEmpty() && File(filePath).exists()) {
                bannerView.setImageBitmap(BitmapFactory.decodeFile(filePath))
            } else {
                WelderexAppUiApi.loadNetImage(bannerView, info.banner_img, R.drawable.base_cover_default)
            }
        }

        override fun run() {
            show(index + 1)
            if (promotions.size > 1) postDelayed(this, ROTATE_INTERVAL)
        }
    }

    private val bannerView = ImageView(context).apply {
        scaleType = ImageView.ScaleType.FIT_XY
        adjustViewBounds = true
    }

    private val promotion: Promotion by lazy { BannerPromotionFactory(this).invoke() }

    private var clickListener: OnPromotionClickListener? = null

    init {
        addView(bannerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        bannerView.setOnClickListener {
            val info = promotion.current ?: return@setOnClickListener
            clickListener?.onBannerClick(bannerView, info)
        }
    }

    fun setPromotionClickListener(listener: OnPromotionClickListener?) {
        clickListener = listener
    }

    fun setPromotions(promotions: List<AppPromotionInfo>?) {
        promotion.promotions = promotions ?: emptyList()
        promotion.show(0)
    }

    fun bindPromotions(promotions: List<AppPromotionInfo>?) = setPromotions(promotions)

    /**
     * 加入容器后开始轮播（多于一条时）
     */
    fun attachTo(container: ViewGroup?) {
        WelderexLogApi.dLog("AppBannerPromotionView->attachTo() container=$container size=${promotion.promotions.size}")
        removeCallbacks(promotion)
        if (promotion.promotions.size > 1) postDelayed(promotion, ROTATE_INTERVAL)
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(promotion)
        super.onDetachedFromWindow()
    }

    companion object {
        private const val ROTATE_INTERVAL = 5000L
    }
}
