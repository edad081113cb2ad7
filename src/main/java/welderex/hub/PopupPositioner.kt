/*
 * Groups popup placement, styleable attribute id arrays, an unsigned long to double helper and a
 * task failure listener in one singleton. calculatePopupPosition measures the popup and lines up
 * its right edge with the anchor's right edge. It places the popup below the anchor, or above it
 * when the space under the anchor is shorter than the popup.
 */
package welderex.hub

import android.util.Log
import com.google.android.gms.tasks.OnFailureListener as FailureListener
import android.view.View
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

object PopupPositioner : FailureListener {
    //切词按钮的父区域上切词按钮弹出位置的坐标
    @JvmStatic
    fun calculatePopupPosition(anchorView: View, popupView: View): IntArray {
        // Holds the result as x then y, in screen pixels like getLocationOnScreen.
        var location = IntArray(2)

        var anchorLoc = IntArray(2)
        anchorView.getLocationOnScreen(anchorLoc)//获取到了被点击View的位置坐标

        val anchorHeight = anchorView.height //获取到了被点击View的高度
        val anchorBottomY: Int = anchorLoc[1] + anchorHeight //获取到了被点击View的底端的Y坐标

        // This is the anchor's width, not a coordinate; it is added back below to line up the
        // right edges.
        val anchorRightX = anchorView.getWidth() //获取到了被点击View的宽度

        val screenHeight =
            anchorView.context.resources.displayMetrics.heightPixels
        val screenWidth = anchorView.context.resources.displayMetrics.widthPixels

        // UNSPECIFIED specs let the popup report the size it wants; it must be measured here
        // because it may not be laid out yet.
        var w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        var h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        popupView.measure(w, h)

        val popupWindowHeight = popupView.measuredHeight //获取到了弹出而布局总和高度
        //判断屏幕空间是否充足，不足以摆放，则进行重新排版
        val popupViewWidth =
            popupView.measuredWidth //获取到了popupView的宽度定好了的宽度（具体设置了）

        // E.g. an anchor at x 500 with width 100 and a popup 300 wide give x 300, so both right
        // edges sit at 600.
        location[0] = anchorLoc[0] - popupViewWidth + anchorRightX
        // E.g. on a screen 2000 high with the anchor bottom at 1800 and a popup 300 high, only 200
        // px remain, so y is the anchor top minus 300.
        if (screenHeight - anchorBottomY < popupWindowHeight) { //底部空间不足
            location[1] = anchorLoc[1] - popupWindowHeight
        } else {
            location[1] = anchorBottomY
        }

        return location
    }

    /**
     * When these ids are passed to obtainStyledAttributes, each value's index in the resulting
     * TypedArray is its position in this array.
     */
    @JvmField
    val circleIndicatorAttrs = intArrayOf(
        android.R.attr.orientation,
        android.R.attr.background,
        R.attr.centered,
        R.attr.fillColor,
        R.attr.pageColor,
        R.attr.radius,
        R.attr.snap,
        com.mobile.auth.R.attr.strokeColor,
        com.mobile.auth.R.attr.strokeWidth
    )

    @JvmField
    val underlinePageIndicatorAttrs = intArrayOf(
        android.R.attr.background,
        R.attr.centered,
        R.attr.gapWidth,
        R.attr.lineWidth,
        R.attr.selectedColor,
        com.mobile.auth.R.attr.strokeWidth,
        R.attr.unselectedColor
    )

    @JvmField
    val titlePageIndicatorAttrs = intArrayOf(
        android.R.attr.textSize,
        android.R.attr.textColor,
        android.R.attr.background,
        R.attr.clipPadding,
        R.attr.footerColor,
        R.attr.footerIndicatorHeight,
        R.attr.footerIndicatorStyle,

        R.attr.footerIndicatorUnderlinePadding,
        R.attr.footerLineHeight,
        R.attr.footerPadding,
        R.attr.linePosition,
        R.attr.selectedBold,
        R.attr.selectedColor,
        R.attr.titlePadding,
        R.attr.topPadding
    )

    @JvmField
    val fadeAttrs = intArrayOf(
        android.R.attr.background,
        R.attr.fadeDelay,
        R.attr.fadeLength,
        R.attr.fades,
        R.attr.selectedColor
    )

    // Converts the long, read as unsigned, to a double.
    @JvmStatic
    @PublishedApi
    internal fun longToDouble(x: Long): Double {
        // ushr fills with zeros, so both parts stay non-negative. high has at most 53 bits and
        // converts exactly. E.g. -1L gives (2^53-1)*2048 + 2047, about 2^64.
        val low = x and 0x7FF
        val high = x ushr 11
        return high * 2048.0 + low
    }

    /**
     * Only logs; the failure is not rethrown or reported elsewhere.
     */
    override fun onFailure(e: Exception) {
        // (ML Kit's VisionTaskBase logger gated this on Log.ERROR being loggable.)
        if (Log.isLoggable("MobileVisionBase", Log.ERROR)) {
            Log.e("MobileVisionBase", "Error preloading model resource", e)
        }
    }
}
