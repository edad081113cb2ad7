/*
 * Pages through guide images named after splash file names. Each page inflates a layout and loads
 * the matching drawable, or a mipmap when no drawable exists. A tap on the image finishes the
 * activity. Pages are added to and removed from the container directly, and the inflated view
 * itself serves as the page key.
 */
package welderex.hub

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.framework.api.WelderexAppUiApi

class SplashImagePagerAdapter(
    private val context: Activity,
    private val dataList: ArrayList<String>?
) : PagerAdapter() {
    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }

    /**
     * A null list gives zero pages, so instantiateItem's non-null assertion is never reached.
     */
    override fun getCount(): Int = dataList?.size ?: 0

    /**
     * Identity check works because instantiateItem returns the inflated view as the key.
     */
    override fun isViewFromObject(view: View, item: Any): Boolean = view === item

    @SuppressLint("ClickableViewAccessibility")
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val imageView = View.inflate(context, R.layout.item_image_show, null)
        val ivPic = imageView.findViewById<ImageView>(R.id.iv_pic)
        // Order matters: "splashBig_1.png" becomes "guide_1.png", while replacing "splash" first
        // would leave "guideBig_1.png".
        val imageName = dataList!![position].replace("splashBig", "guide").replace("splash", "guide")
        // The name must contain a dot; it is cut at the first one, so "guide_1.png" gives
        // "guide_1".
        val resName = imageName.substring(0, imageName.indexOf("."))
        // Prefer a drawable resource, fall back to a mipmap of the same name
        val drawableIdByName = WelderexAppResApi.getDrawableIdByName(resName)
        val imageResId = if (drawableIdByName <= 0) {
            WelderexAppResApi.getMipmapIdByName(resName)
        } else {
            drawableIdByName
        }
        WelderexAppUiApi.loadResImage(ivPic, imageResId)
        // A tap on the image closes the viewer; swipes are taken by the ViewPager, which sends the
        // image ACTION_CANCEL instead of ACTION_UP.
        ivPic.setOnTouchListener { _, event ->
            if (event.action == android.view.MotionEvent.ACTION_UP) context.finish()
            // Returning true consumes every touch event on the image.
            true
        }
        container.addView(imageView, 0)
        return imageView
    }
}
