/*
 * Pages through a list of guide images, inflating one page view per position and using that view
 * as its own key object. Only the final page shows its start button, and each button gets a
 * listener that holds the page view and this adapter.
 */
package welderex.hub

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.init.ui.InitActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

internal class GuidePagerAdapter(
    val imageResIds: List<Int>?,
    activity: InitActivity
) : PagerAdapter() {
    val activity: BaseActivity = activity
    @JvmField var onGuideFinished: ((Boolean) -> Unit)? = null
    override fun getCount(): Int {
        // A null list and an empty list both give zero pages, so no page is instantiated for them.
        return if (imageResIds != null && imageResIds.isNotEmpty()) {
            imageResIds.size
        } else {
            0
        }
    }

    override fun isViewFromObject(
        view: View,
        `object`: Any
    ): Boolean {
        // instantiateItem returns the page view itself as the key, so comparing the two directly
        // is enough.
        return view == `object`
    }

    override fun instantiateItem(
        container: ViewGroup,
        position: Int
    ): Any {
        val pageView =
            activity.layoutInflater.inflate(R.layout.item_guide_page, null)
        val imageView = pageView.findViewById<ImageView>(R.id.iv_guide)
        // The non-null assertion relies on getCount reporting zero pages for a null list.
        imageView.setImageResource(imageResIds!![position])
        // Only the last page shows the start button
        pageView.findViewById<Button>(R.id.btn_start).visibility =
            if (position == count - 1) View.VISIBLE else View.GONE
        pageView.findViewById<Button>(R.id.btn_start).setOnClickListener(
            StartButtonClickListener(
                pageView,
                this
            )
        )
        container.addView(pageView, 0)
        return pageView
    }

    override fun destroyItem(
        container: ViewGroup,
        position: Int,
        `object`: Any
    ) {
        // The key object is the page view returned by instantiateItem, so this cast holds.
        container.removeView(`object` as View)
    }
}
