/*
 * Shows a promotion button, with an optional bubble label, in a container once a stored show count
 * reaches the promotion's advertNum. Each run increments that count and compares it with the
 * threshold. It then either builds the views, records the show and logs a stats event, or only
 * writes a log line. Colors and texts come from promotion.condition, with hex fallbacks, and
 * clicks are forwarded through PromotionClickHandler to the caller's clickHandler. Views are added
 * to the container without clearing it first.
 */
package welderex.hub

import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat

import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.framework.repo.db.pojo.AppPromotionInfo
import com.welderex.log.api.WelderexLogApi

class AdPromotionRunnable(
    val promotion: AppPromotionInfo,
    val container: FrameLayout,
    activity: BaseActivity,
    val clickHandler: (android.view.View, AppPromotionInfo) -> Unit
) : Runnable {
    /**
     * Keeps the BaseActivity argument typed as AppDispatcherActivity; it is the context for every
     * view built below and is passed to the click handler.
     */
    val activity: AppDispatcherActivity = activity

    override fun run() {
        try {
            // A null or empty nid skips the whole run, so the count is not incremented either.
            if (!promotion.nid.isNullOrEmpty()) {
                val countFlag = ConfigFlag("0055", 0)
                // Writes the value read through countFlag plus one under the same key, then reads
                // it again; the threshold test below uses the re-read value.
                ConfigFlag.store.put("0055", PromotionManager.PromotionHelper.getPurchaseDialogShowCount(countFlag) + 1)
                val purchaseDialogShowCount = PromotionManager.PromotionHelper.getPurchaseDialogShowCount(countFlag)
                val condition = promotion.condition
                val advertNum = condition?.advertNum ?: 0
                // A missing condition or advertNum gives 0, so any count of 0 or more shows the
                // button; with advertNum 3, a count of 2 logs and skips, while 3 shows.
                if (purchaseDialogShowCount >= advertNum) {
                    container.visibility = View.VISIBLE

                    // 广告商品信息
                    val radius = WelderexAppUiApi.dip2px(8f).toFloat()
                    // Eight values, an x and a y radius for each of the four corners, all 8 dp;
                    // the null inset arguments give a solid rounded rectangle.
                    val radii = floatArrayOf(
                        radius,
                        radius,
                        radius,
                        radius,
                        radius,
                        radius,
                        radius,
                        radius
                    )
                    val bg = ShapeDrawable(
                        RoundRectShape(
                            radii, null, null
                        )
                    )
                    // Color.parseColor throws on a malformed string; the catch at the end logs it,
                    // and any views added before the failure stay in the container.
                    bg.paint.color = Color.parseColor(condition?.advertBackground ?: "#FB6A17")
                    bg.paint.style = Paint.Style.FILL

                    val strokeBg = ShapeDrawable(
                        RoundRectShape(
                            radii, null, null
                        )
                    )
                    strokeBg.paint.color = Color.parseColor(condition?.advertBorder ?: "#FC6A17")
                    strokeBg.paint.style = Paint.Style.STROKE

                    val tv = TextView(activity)
                    tv.layoutParams = FrameLayout.LayoutParams(
                        WelderexAppUiApi.dip2px(113f),
                        WelderexAppUiApi.dip2px(44f)
                    )
                    container.addView(tv)
                    // The cast holds because the params were set before addView; the margin is
                    // written into that same object, so it applies on the next layout.
                    val tvParams = tv.layoutParams as FrameLayout.LayoutParams
                    tvParams.topMargin = WelderexAppUiApi.dip2px(10f)
                    tv.text = WelderexAppStringApi.text2Html(condition?.advertText)
                    tv.gravity = Gravity.CENTER
                    tv.isSingleLine = true
                    val padding = WelderexAppUiApi.dip2px(4f)
                    tv.setPadding(padding, 0, padding, 0)
                    tv.setTextColor(Color.parseColor(condition?.advertColor ?: "#FC6A16"))
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                    // LayerDrawable draws in array order, so the stroke outline sits on top of the
                    // fill.
                    tv.background = LayerDrawable(arrayOf<Drawable>(bg, strokeBg))

                    // 增加广告展示次数
                    OperationAdDao.increaseShowCount(promotion.nid)
                    // 广告统计
                    LogHelper.holder.getInstance().logEvent(promotion.nid ?: "", "app_02_")

                    // The listener goes through a 300 ms debounce; PromotionClickHandler receives
                    // the promotion, the activity, this view and the caller's clickHandler.
                    tv.setOnDebouncedClickListener(
                        300L,
                        PromotionClickHandler(
                            promotion,
                            activity,
                            tv,
                            clickHandler
                        )
                    )

                    // 广告气泡
                    if (!condition?.bubbleText.isNullOrEmpty()) {
                        // Built only when bubbleText is non-empty, and a null condition also skips
                        // it; it is added after the button, so the FrameLayout draws it on top.
                        val bubbleTv = TextView(activity)
                        bubbleTv.layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            WelderexAppUiApi.dip2px(20f)
                        )
                        container.addView(bubbleTv)
                        bubbleTv.text = WelderexAppStringApi.text2Html(condition?.bubbleText)
                        bubbleTv.gravity = Gravity.CENTER
                        bubbleTv.isSingleLine = true
                        val padding = WelderexAppUiApi.dip2px(4f)
                        bubbleTv.setPadding(padding, 0, padding, 0)
                        bubbleTv.minWidth = WelderexAppUiApi.dip2px(50f)
                        // Width wraps the text but is clamped between 50 and 113 dp; the upper
                        // bound matches the button width.
                        bubbleTv.maxWidth = WelderexAppUiApi.dip2px(113f)
                        bubbleTv.setTextColor(Color.parseColor(condition?.bubbleColor ?: "#FFFFFF"))
                        bubbleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                        bubbleTv.background = AppCompatResources.getDrawable(
                            activity,
                            R.drawable.base_drawable_discount_purchase_bubble
                        )
                        DrawableCompat.setTint(
                            bubbleTv.background,
                            Color.parseColor(condition?.bubbleBackground ?: "#FC6A17")
                        )
                    }
                } else {
                    // Below the threshold nothing is added; the count is read once more only for
                    // this message.
                    WelderexLogApi.nLog("${PromotionManager.TAG}->getAppShowPromotions() nid=${promotion.nid} type=${promotion.type} purchaseDialogShowCount=${PromotionManager.PromotionHelper.getPurchaseDialogShowCount(countFlag)} less than advertNum=${promotion.condition?.advertNum ?: 0}")
                }
            }
        } catch (e: Throwable) {
            // Any Throwable from parsing, view building or logging is logged here and not
            // rethrown, so run() does not throw to whatever posts it.
            WelderexLogApi.exception(PromotionManager.TAG, e)
        }
    }
}
