/*
 * Displays a set of images full screen in a horizontal list, taking every setting from the
 * launching intent. initViews switches the window to full screen. initData4 reads the extras and
 * passes the images, load mode, scale type and touch-to-finish flag to the adapter. convert then
 * loads each page's image according to the load mode and attaches the click listener and, when
 * asked for, the touch listener.
 */
package cn.telleto.android.digitize.module.set.ui

import android.graphics.BitmapFactory
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.InsideImage
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import welderex.hub.FontManager
import welderex.hub.ImageLoaders
import welderex.hub.setOnDebouncedClickListener
import kotlinx.android.synthetic.main.activity_show_images.*
import kotlinx.android.synthetic.main.item_show_image.view.*

class ImageShowActivity : BaseActivity() {
    var imageAdapter: ImageAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_show_images
    }

    override fun initViews() {
        val fullWindow = getWindow().getAttributes()
        // Adds the full-screen flag to the existing flags rather than replacing them, and the next
        // step lets the layout extend past the window bounds.
        fullWindow.flags = fullWindow.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
        getWindow().setAttributes(fullWindow)
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
    }

    override fun initData4() {
        imageAdapter = ImageAdapter()
        recycle_view.layoutManager = LinearLayoutManager(currentActivity, LinearLayoutManager.HORIZONTAL, false)
        recycle_view.adapter = imageAdapter
        val loadType = intent.getIntExtra("extra_type", 0)
        // Any code other than 0, 1 or 2 falls back to CENTER_INSIDE, including the default -1 when
        // the extra is absent.
        val scaleType = when(intent.getIntExtra("IMAGE_SCALETYPE", -1)) {
            0 -> ImageView.ScaleType.CENTER_INSIDE
            1 -> ImageView.ScaleType.FIT_XY
            2 -> ImageView.ScaleType.FIT_CENTER
            else -> ImageView.ScaleType.CENTER_INSIDE
        }
        val postion = intent.getIntExtra("extra_postion", 0)
        // The extra must hold a serializable list of InsideImage for this cast.
        val images = intent.getSerializableExtra("extra_images") as List<InsideImage>

        // Snapping to one image at a time is attached only when there is more than one image.
        if (images.size > 1) {
            val snapHelper = LinearSnapHelper()
            snapHelper.attachToRecyclerView(recycle_view)
        }

        imageAdapter?.setImages(images, loadType, scaleType, intent.getBooleanExtra("extra_support_touch_finish", false))
        // The start position defaults to 0, the first image.
        recycle_view.scrollToPosition(postion)
        indicator.visibility = View.GONE
    }

    inner class ImageAdapter : BaseQuickAdapter<InsideImage, BaseViewHolder>(R.layout.item_show_image, null) {

        var supportTouchFinish: Boolean = false
        var loadMode: Int = 0
        var scaleType: ImageView.ScaleType? = null

        fun setImages(images: List<InsideImage>?, loadType: Int, scaleType: ImageView.ScaleType, supportTouchFinish: Boolean) {
            super.setNewData(images)
            loadMode = loadType
            this.scaleType = scaleType
            this.supportTouchFinish = supportTouchFinish
        }

        override fun convert(helper: BaseViewHolder, item: InsideImage) {
            // The adapter-wide scale type is applied first. Modes 1 and 2 override it with
            // FIT_CENTER below, so it lasts only for the other modes.
            helper.itemView.iv_pic.setScaleType(scaleType)
            helper.itemView.iv_pic.setScaleLimits(0.7f, 1.0f, 1.5f, 2.0f)
            // 1: app resource, 2: packed ui resources, 3: remote url
            when (loadMode) {
                // Mode 0 loads nothing, so the view keeps whatever image it last showed.
                0 -> {
                }
                1 -> {
                    val localBitmap = BitmapFactory.decodeResource(this@ImageShowActivity.resources, item.res)
                    helper.itemView.iv_pic.setImageBitmap(localBitmap)
                    helper.itemView.iv_pic.setScaleType(ImageView.ScaleType.FIT_CENTER)
                }
                2 -> {
                    val dictionary = FontManager.getInstance().getDictionaryForDevice("17204", ".ui_resources", false)
                    val imgByte = dictionary?.searchByKeyForBuffer2(item.url)
                    // When the key is not found the bitmap is null, and setting null clears the
                    // view's previous image.
                    val localBitmap = if (imgByte != null) BitmapFactory.decodeByteArray(imgByte, 0, imgByte.size) else null
                    helper.itemView.iv_pic.setImageBitmap(localBitmap)
                    helper.itemView.iv_pic.setScaleType(ImageView.ScaleType.FIT_CENTER)
                }
                // cover_module_default is the placeholder drawable for the remote load.
                3 -> ImageLoaders.ImageLoader.loadUrl(helper.itemView.iv_pic, item.url, R.drawable.cover_module_default, false, false, 0, false, 0, 0)
            }
            // Clicks that come within 300 ms of each other are debounced into one.
            helper.itemView.iv_pic.setOnDebouncedClickListener(300L, ShowImageClickAction(this, this@ImageShowActivity))
            // The touch listener is attached only when the launcher asked for touch-to-finish.
            // Because the flag is adapter-wide, every row gets the same choice.
            if (supportTouchFinish) {
                helper.itemView.iv_pic.setOnTouchListener(ImageShowTouchListener(this@ImageShowActivity))
            }
        }

    }

}
