/*
 * Shows a swipeable pager of images passed in the intent extra "app_extra_images" as a list of
 * AppImageInfo, loading each page from an https URL, a content URI or a local file path. Local
 * files are decoded once into bitmapCache, which is shared across pages and is recycled and
 * cleared in onDestroy. initViews has to run before pages are built, because it sets isLandscape
 * and hands the list to the adapter. Zoom and zoom buttons are set up only when there is a single
 * page holding a decoded local bitmap on a non-wear device; with several pages or on wear, zoom is
 * off so swipes reach the pager.
 */
package com.welderex.framework.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.viewpager.widget.PagerAdapter

import cn.telleto.android.digitize.oxford_learnerdict_17204.R

import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.base.AppBaseViewBindingActivity
import com.welderex.image.zoom.ui.WelderexZoomImageView
import com.welderex.log.api.WelderexLogApi

import welderex.hub.ActivityShowImagesBinding
import welderex.hub.setVisible

import java.io.Serializable

/**
 * 图片展示Activity
 */
class AppImageShowActivity : AppBaseViewBindingActivity<ActivityShowImagesBinding>() {

    /**
     * Decoded local bitmaps keyed by file path, so revisiting a page does not decode the file
     * again; entries stay until onDestroy.
     */
    private val bitmapCache: HashMap<String, Bitmap> by lazy {
        hashMapOf()
    }

    /**
     * Computed once, on first use, from the application context; used both for the orientation
     * check and for the per-bitmap scale ratios.
     */
    private val screenWidth: Int by lazy {
        WelderexAppUiApi.getScreenWidth(AppBaseApplication.getInstance(), false)
    }
    private val screenHeight: Int by lazy {
        WelderexAppUiApi.getScreenHeight(AppBaseApplication.getInstance(), false)
    }

    private var adapter: ImagePagerAdapter? = null
    /**
     * Decides which exit button shows and whether the zoom control bar is visible on a single
     * zoomable page.
     */
    private var isLandscape: Boolean = false

    override fun initData4() {}

    override fun initViews() {
        adapter = ImagePagerAdapter(this)
        binding.viewPager.adapter = adapter
        // For example, a 1920x1080 screen gives true, so ivImageBack shows and ivClose hides.
        isLandscape = screenWidth > screenHeight

        binding.ivImageBack.setVisible(isLandscape)
        binding.ivClose.setVisible(!isLandscape)
        // Wear devices hide both exit buttons whatever the orientation.
        if (com.welderex.framework.api.WelderexAppUiApi.isWearDevice()) {
            binding.ivImageBack.setVisible(false)
            binding.ivClose.setVisible(false)
        }
        binding.ivImageBack.setOnClickListener { finish() }
        binding.ivClose.setOnClickListener { finish() }

        // The safe cast yields null if the extra is missing or of another type; the adapter then
        // reports zero pages.
        val images = intent.getSerializableExtra("app_extra_images") as? ArrayList<AppImageInfo>
        adapter?.images = images
        adapter?.notifyDataSetChanged()

        // With zero or one image the indicator is GONE; it is bound to the pager only when two or
        // more images exist.
        if (!images.isNullOrEmpty() && images.size >= 2) {
            binding.indicator.setVisibility(View.VISIBLE)
            binding.indicator.setViewPager(binding.viewPager)
        } else binding.indicator.setVisibility(View.GONE)
    }

    override fun onDestroy() {
        // DEFAULT_INDEX is 0, so this runs the loop only when the cache is non-empty; each bitmap
        // is recycled before the map is cleared and before super.onDestroy.
        if (bitmapCache.size > DEFAULT_INDEX) {
            for (entry in bitmapCache.entries) {
                com.welderex.framework.api.WelderexAppUiApi.recycleBitmap(entry.value)
            }
        }
        bitmapCache.clear()
        super.onDestroy()
    }

    /**
     * An image entity definition.
     *
     * @property path the source of the image
     */
    class AppImageInfo: Serializable {
        var path:String?=null
        /**
         * Read only on multi-page or wear pages, where true makes lifting a finger on the image
         * close the activity.
         */
        val touchDisappear: Boolean = false

        /**
         * Two entries are equal when both path and touchDisappear match; hashCode below mixes the
         * same two fields so equal entries hash alike, e.g. a null path with false gives 31*0+0 =
         * 0.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AppImageInfo) return false
            if (path != other.path) return false
            if (touchDisappear != other.touchDisappear) return false

            return true
        }

        override fun hashCode(): Int {
            var result = path?.hashCode() ?: 0
            result = 31 * result + (if (touchDisappear) 1 else 0)
            return result
        }

        override fun toString(): String {
            return "AppImageInfo(path=$path, touchDisappear=$touchDisappear)"
        }

    }

    /**
     * Inner so each page can read the shared bitmap cache and screen size and call finish.
     */
    internal inner class ImagePagerAdapter(private val context: Context) : PagerAdapter() {

        @JvmField
        internal val minScale: Float = 1f// 最小缩放比例
        @JvmField
        internal var maxScale = 3F// 最大缩放比例
        @JvmField
        internal val baseScale = 0.5F

        var images: List<AppImageInfo>? = null

        override fun getCount(): Int = images?.size ?: 0

        override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

        @SuppressLint("ClickableViewAccessibility")
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // Inflated without a parent; instantiateItem adds it to the container itself.
            val view = View.inflate(context, R.layout.base_layout_item_show_image, null)
            val imageView = view.findViewById<WelderexZoomImageView>(R.id.iv_image)

            val flControll: LinearLayout = view.findViewById(R.id.ll_zoom_controls)
            val btnZoomIn: ImageView = view.findViewById(R.id.iv_zoom_in)
            val btnZoomOut: ImageView = view.findViewById(R.id.iv_zoom_out)

            val image: AppImageInfo? = images?.get(position)
            image?.let {
                var bitmap: Bitmap? = null
                if (it.path?.startsWith("https://") == true) {
                    com.welderex.framework.api.WelderexAppUiApi.loadNetImage(imageView, it.path, R.drawable.base_image_show_default)
                } else if (it.path?.startsWith("content://") == true) {
                    com.welderex.framework.api.WelderexAppUiApi.loadFileImage(imageView, it.path, R.drawable.base_image_show_default)
                } else if (com.welderex.framework.api.WelderexAppFileApi.isFileExist(it.path)) {
                    bitmap = if (bitmapCache.containsKey(it.path)) {
                        bitmapCache[it.path]
                    } else {
                        var tempBitmap = BitmapFactory.decodeFile(it.path)
                        if (tempBitmap != null) {
                            // Example: a 4000x3000 file on a 1080x1920 screen gives ratios 3.70
                            // and 1.56, so the larger, 3.70, exceeds 3 and becomes maxScale.
                            val scaleWRatio = tempBitmap.width.toFloat() / screenWidth.toFloat()
                            val scaleHRatio = tempBitmap.height.toFloat() / screenHeight.toFloat()

                            val maxLengthScale =
                                if (scaleWRatio >= scaleHRatio) scaleWRatio else scaleHRatio
                            if (maxLengthScale > maxScale) {
                                maxScale = maxLengthScale
                                WelderexLogApi.nLog("$logTag->adapter MAXIMUM_SCALE=$maxScale")
                            }

                            // Only successful decodes are cached, so a file that failed to decode
                            // is tried again when its page is rebuilt.
                            bitmapCache[it.path!!] = tempBitmap
                        }
                        tempBitmap
                    }
                    // A failed decode falls back to the default placeholder drawable.
                    if (bitmap == null) imageView.setImageResource(R.drawable.base_image_show_default)
                    else imageView.setImageBitmap(bitmap)
                } else {
                    // A path that matches neither prefix nor an existing file leaves the image
                    // empty.
                    imageView.setImageBitmap(null)
                }

                // count is this adapter's page count; the touch listener consumes events until
                // ACTION_UP, then finishes the activity and returns false.
                if (count > 1 || com.welderex.framework.api.WelderexAppUiApi.isWearDevice()) {
                    imageView.setZoomable(false)
                    flControll.setVisible(false)
                    imageView.setOnTouchListener(if (it.touchDisappear) object : View.OnTouchListener {
                        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                            if (event?.action == MotionEvent.ACTION_UP) {
                                finish()
                                return false
                            }
                            return true
                        }
                    } else null)
                } else if (bitmap != null) {
                    imageView.setZoomable(true)// 确保图片可以缩放
                    imageView.setAllowParentInterceptOnEdge(false)// 防止滑动与缩放冲突
                    // With the default maxScale of 3 the limits are 1, 0.75, 1.5 and 6.
                    imageView.setScaleLimits(
                        minScale,
                        maxScale / 4,
                        maxScale / 2,
                        maxScale * 2
                    )
                    imageView.setOnClickListener(null)

                    flControll.setVisible(isLandscape)

                    // At exactly maxScale zoom-in stays enabled, but a click is then capped back
                    // to maxScale.
                    btnZoomIn.isEnabled = imageView.getScale() <= maxScale
                    btnZoomOut.isEnabled = imageView.getScale() > minScale

                    btnZoomIn.setOnClickListener {
                        // Doubling is capped, e.g. 2.5 with maxScale 3 becomes 3; zoom-out halves
                        // and is floored at minScale 1.
                        imageView.setScale((imageView.getScale() * 2).coerceAtMost(maxScale), true)
                    }// 放大/缩小按钮控制
                    btnZoomOut.setOnClickListener {
                        imageView.setScale((imageView.getScale() / 2).coerceAtLeast(minScale), true)
                    }

                    // 缩放比例变化时的监听器
                    imageView.setOnScaleChangeListener { _, _, _ ->
                        btnZoomIn.isEnabled = imageView.getScale() <= maxScale
                        // Re-evaluated after any scale change, including pinch gestures, so button
                        // states follow the current scale.
                        btnZoomOut.isEnabled = imageView.getScale() > minScale
                    }
                }
            }

            // The returned view is the key object, matched in isViewFromObject by equality with
            // the page view.
            container.addView(view, DEFAULT_INDEX)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // Only the view is removed; its bitmap stays cached until onDestroy.
            container.removeView(`object` as View)
        }

    }

    companion object{

        /**
         * Serves as the container insertion index and as the empty threshold for the cache check.
         */
        const val DEFAULT_INDEX = 0

    }

}
