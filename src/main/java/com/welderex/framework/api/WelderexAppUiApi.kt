/*
 * Static Android UI helpers for the app: fragment transactions, bitmap decoding, sampling,
 * rotation, stitching and saving, Glide image loading, screen and device metrics, window and
 * status-bar styling, and toasts, snackbars and dialogs. Every member lives in the companion
 * object, and the only mutable field is lastSnackbar. Many helpers resolve resources through the
 * AppBaseApplication singleton, so that application must exist before they are called. Several
 * methods delegate to welderex.hub helpers and log through WelderexLogApi, while toast and
 * snackbar work is posted through WelderexAppThreadApi.executeUiTask. The fragment lookups and
 * switchFragment decide what counts as shown in a container by the parent of each fragment's root
 * view.
 */
package com.welderex.framework.api

import android.app.Activity
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.net.Uri
import android.provider.MediaStore
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialog
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.google.android.material.snackbar.Snackbar
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.framework.ui.dialog.BaseLoadingDialog
import com.welderex.log.api.WelderexLogApi
import welderex.hub.BitmapUtils
import welderex.hub.BlurTransformation
import welderex.hub.CommonDialogs
import welderex.hub.ConfigFlag
import welderex.hub.ImageLoaders
import welderex.hub.NotificationHelper
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import welderex.hub.StatusBarStyleCoroutine
import welderex.hub.StatusBarTools
import welderex.hub.StatusBarUtils
import java.io.File
import kotlinx.coroutines.launch

/**
 * Holds no instance state; callers use the companion members statically.
 */
class WelderexAppUiApi {

    companion object {

        /**
         * Lazily built constant used as the prefix of this object's log lines.
         */
        private val logTag by lazy { "WelderexAppUiApi" }

        // SnackbarManager holds a queued snackbar only weakly; the last one is kept here so it is not collected before it shows.
        private var lastSnackbar: Snackbar? = null

        /**
         * 未传 fragmentTag 时使用 fragment 的类名作为标签
         */
        fun addFragment(fragmentManager: FragmentManager, containerViewId: Int, fragment: Fragment?, fragmentTag: String?) {
            // Null fragments and fragments already added are ignored. The tag falls back to the
            // class name when none is given, and duplicate tags from different instances are not
            // checked.
            if (fragment == null || fragment.isAdded) return
            val tag = if (fragmentTag.isNullOrEmpty()) fragment.javaClass.name else fragmentTag
            WelderexLogApi.nLog("[fragment] ${logTag}->addFragment() id=$containerViewId fragmentTag=$tag")
            // commitAllowingStateLoss schedules the add asynchronously and does not throw after
            // the state is saved, but the add can be lost if the activity is later restored from
            // saved state.
            fragmentManager.beginTransaction().apply {
                add(containerViewId, fragment, tag)
            }.commitAllowingStateLoss()
        }

        /**
         * Cancels the notification posted under the same id given to sendNotification.
         */
        fun cancelNotification(context: Context, id: Int) {
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(id)
        }

        /**
         * Passes content, size and codeVer unchanged to BitmapUtils.encodeQrBitmap.
         */
        fun createQrCodeBitmap(content: String?, width: Int, height: Int, codeVer: Int): Bitmap? {
            return BitmapUtils.encodeQrBitmap(content, width, height, codeVer)
        }

        /**
         * Decodes in two passes. The first, with inJustDecodeBounds, only reads the image size,
         * and the second decodes with a power-of-two inSampleSize chosen so that each side stays
         * at least the requested size. Null data returns null.
         */
        fun decodeBitmapFromBuffer(data: ByteArray?, width: Int, height: Int): Bitmap? {
            if (data == null) return null
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeByteArray(data, 0, data.size, options)
            // 按目标尺寸计算采样率
            var inSampleSize = 1
            // When the bytes cannot be decoded, BitmapFactory leaves outWidth and outHeight at -1,
            // no sampling is applied and the second decode returns null.
            val outWidth = options.outWidth
            val outHeight = options.outHeight
            if (outHeight > height || outWidth > width) {
                val halfHeight = outHeight / 2
                val halfWidth = outWidth / 2
                // Doubles the sample size while halving again still keeps both sides at or above
                // the target. Example: a 4000x3000 image with target 1000x750 gives halves
                // 2000x1500; sizes 1 and 2 pass, 4 gives 500x375 and stops, so inSampleSize is 4
                // and the result is 1000x750.
                while (halfWidth / inSampleSize >= width && halfHeight / inSampleSize >= height) {
                    inSampleSize *= 2
                }
            }
            // inJustDecodeBounds must be reset here, otherwise the second call would again return
            // no pixels.
            options.inSampleSize = inSampleSize
            options.inJustDecodeBounds = false
            return BitmapFactory.decodeByteArray(data, 0, data.size, options)
        }

        /**
         * Uses the same two-pass sampling as decodeBitmapFromBuffer, reading a drawable resource
         * by id instead of a byte array.
         */
        fun decodeBitmapFromResource(resources: Resources, resId: Int, width: Int, height: Int): Bitmap {
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeResource(resources, resId, options)
            // 按目标尺寸计算采样率
            var inSampleSize = 1
            val outWidth = options.outWidth
            val outHeight = options.outHeight
            if (outHeight > height || outWidth > width) {
                val halfHeight = outHeight / 2
                val halfWidth = outWidth / 2
                while (halfWidth / inSampleSize >= width && halfHeight / inSampleSize >= height) {
                    inSampleSize *= 2
                }
            }
            options.inSampleSize = inSampleSize
            options.inJustDecodeBounds = false
            return BitmapFactory.decodeResource(resources, resId, options)
        }

        /**
         * Returns the EXIF rotation from BitmapUtils.getExifRotation. getRotatedUri uses the same
         * value, where 0 means the file is used as it is.
         */
        fun getBitmapDegree(path: String?): Int {
            return BitmapUtils.getExifRotation(path)
        }

        /**
         * Compares the configured device type string. The wear, phone and ink screen checks below
         * read the same source, matching "wear", "phone" and "ink_screen".
         */
        fun isPenDevice(): Boolean = getDeviceType() == "pen"

        /**
         * JvmName renames the getter because its default JVM name, getDeviceType, would clash with
         * the function of that name below.
         */
        @get:JvmName("deviceTypeProperty")
        val deviceType: String
            get() = getDeviceType()

        fun getDeviceType(): String {
            // Reads the value through a local delegated property backed by ConfigFlag, with
            // "phone" as the default. A new delegate is created on each call.
            val deviceType: String by ConfigFlag("0065", "phone")
            return deviceType
        }

        /**
         * Uses the 600dp smallest-width threshold from the application's current configuration. It
         * does not depend on the configured device type, so a device flagged "phone" can still be
         * a tablet here.
         */
        fun isTabletDevice(): Boolean {
            return AppBaseApplication.getInstance().resources.configuration.smallestScreenWidthDp >= 600
        }

        fun isWearDevice(): Boolean = getDeviceType() == "wear"

        fun isPhoneDevice(): Boolean = getDeviceType() == "phone"

        fun isInkScreenDevice(): Boolean = getDeviceType() == "ink_screen"

        /**
         * True only for tablets whose long-to-short side ratio is below 1.2, that is, near-square
         * displays. Example: 1800x1600 gives 1.125 and returns true, while 2560x1600 gives 1.6 and
         * returns false. Non-tablets get ratio 0, which the 0.1 lower bound rejects.
         */
        fun isFoldingScreenDevice(): Boolean {
            val metrics = AppBaseApplication.getInstance().resources.displayMetrics
            val ratio = if (isTabletDevice()) {
                val width = metrics.widthPixels
                val height = metrics.heightPixels
                width.coerceAtLeast(height) * 1.0F / width.coerceAtMost(height)
            } else 0F
            return ratio >= 0.1F && ratio < 1.2F
        }

        /**
         * Resolves the color against the application context, so theme-dependent colors follow the
         * application theme rather than an activity's.
         */
        fun getCompatColor(@ColorRes colorId: Int): Int {
            return ContextCompat.getColor(AppBaseApplication.getInstance(), colorId)
        }

        /**
         * The extension functions below compile to the same JVM signatures as these wrappers, so
         * JvmName gives the wrappers distinct names to avoid the clash.
         */
        @JvmName("currentFragmentOf")
        fun getCurrentFragment(activity: FragmentActivity, contentId: Int?): Fragment? = activity.getCurrentFragment(contentId)

        @JvmName("currentChildFragmentOf")
        fun getCurrentFragment(fragment: Fragment, contentId: Int?): Fragment? = fragment.getCurrentFragment(contentId)

        /**
         * Without a container id, returns the first fragment in the activity's manager that is
         * added, visible and attached to some parent view. With an id, only fragments whose view
         * sits directly in that container qualify. Null means none matched.
         */
        fun FragmentActivity.getCurrentFragment(contentId: Int?): Fragment? {
            return if (contentId == null) {
                supportFragmentManager.fragments.find { it.isCurrentVisible() }
            } else {
                getVisibleFragmentInContainer(contentId)
            }
        }

        /**
         * Applies the same rules to the fragment's child manager. With an id, the container is
         * looked up inside this fragment's own view.
         */
        fun Fragment.getCurrentFragment(contentId: Int?): Fragment? {
            return if (contentId == null) {
                childFragmentManager.fragments.find { it.isCurrentVisible() }
            } else {
                getVisibleFragmentInContainer(contentId)
            }
        }

        /**
         * Reads only the image header, so no pixel memory is allocated. An unreadable file yields
         * Point(-1, -1) rather than null. Null is returned for a null or empty path, or after a
         * logged exception.
         */
        fun getFileImageSize(imagePath: String?): Point? {
            if (!imagePath.isNullOrEmpty()) {
                try {
                    val options = BitmapFactory.Options().apply {
                        inJustDecodeBounds = true
                    }
                    BitmapFactory.decodeFile(imagePath, options)
                    return Point(options.outWidth, options.outHeight)
                } catch (ex: Exception) {
                    WelderexLogApi.exception(ImageLoaders.tagLazy.value, ex)
                }
            }
            return null
        }

        fun getNavigationBarHeight(activity: Activity?): Int {
            // Returns 0 when the activity is null or the platform defines no navigation_bar_height
            // dimension.
            val resourceId: Int = activity?.resources?.getIdentifier("navigation_bar_height", "dimen", "android") ?: 0
            return if (resourceId > 0) {
                var hasNavigationBar = false
                // The framework's config_showNavigationBar boolean gives the default answer, and
                // the system property below may override it.
                val resourceBooleanId = activity?.resources?.getIdentifier("config_showNavigationBar", "bool", "android") ?: 0
                if (resourceBooleanId > 0) {
                    hasNavigationBar = activity?.resources?.getBoolean(resourceBooleanId) == true
                }
                try {
                    // SystemProperties is not public API, so it is reached by reflection. Any
                    // failure is swallowed and the config value stands.
                    val c = Class.forName("android.os.SystemProperties")
                    //获取SystemProperties的方法
                    val get = c.getMethod("get", String::class.java)
                    //调用get方法
                    val navBarOverride = get.invoke(c, "qemu.hw.mainkeys") as String
                    // A qemu.hw.mainkeys value of "1" means hardware keys and no on-screen bar,
                    // while "0" forces the bar. Any other value leaves the config answer.
                    if ("1" == navBarOverride) {
                        hasNavigationBar = false
                    } else if ("0" == navBarOverride) {
                        hasNavigationBar = true
                    }
                } catch (e: Exception) {
                }
                // The dimension is reported only when a bar is judged present; this does not say
                // whether the bar is currently shown.
                if (hasNavigationBar && activity != null) activity.resources.getDimensionPixelSize(resourceId) else 0
            } else 0
        }

        /**
         * For an image with non-zero EXIF rotation, decodes it at full size, rotates it, inserts
         * the result into MediaStore as a new gallery image and returns that Uri. Otherwise
         * returns a file Uri to the original, and a null path gives null.
         */
        fun getRotatedUri(activity: Activity, path: String?): Uri? {
            var uri: Uri? = null
            if (path != null) {
                val degree = BitmapUtils.getExifRotation(path)
                if (degree != 0) {
                    val bitmap = BitmapUtils.rotateBitmap(BitmapFactory.decodeFile(path), degree)
                    val path = MediaStore.Images.Media.insertImage(activity.contentResolver, bitmap, null, null)
                    uri = Uri.parse(path)
                } else {
                    uri = Uri.fromFile(File(path))
                }
            }
            return uri
        }

        /**
         * Reads the default display's metrics through WindowManager. With isDp the pixel height is
         * divided by density and truncated, so 2400px at density 3.0 gives 800dp.
         */
        fun getScreenHeight(context: Context, isDp: Boolean): Int {
            val manager: WindowManager? = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
            val dm = DisplayMetrics()
            manager?.defaultDisplay?.getMetrics(dm)
            val height = dm.heightPixels
            return if (isDp) (height / dm.density).toInt() else height
        }

        /**
         * Works like getScreenHeight for the width: 1080px at density 2.75 gives 392.7, truncated
         * to 392dp.
         */
        fun getScreenWidth(context: Context, isDp: Boolean): Int {
            val manager: WindowManager? = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
            val dm = DisplayMetrics()
            manager?.defaultDisplay?.getMetrics(dm)
            val width = dm.widthPixels
            return if (isDp) (width / dm.density).toInt() else width
        }

        /**
         * Delegates to StatusBarUtils, which also handles a null context.
         */
        fun getStatusBarHeight(context: Context?): Int {
            return StatusBarUtils.getStatusBarHeight(context)
        }

        /**
         * Looks up the framework view with id statusBarBackground inside the window. Returns null
         * when the activity is null or no such view is found.
         */
        fun getStatusBarView(activity: Activity?): View? {
            val resourceId = activity?.resources?.getIdentifier("statusBarBackground", "id", "android")
            var statusBarView: View? = null
            try {
                statusBarView = resourceId?.let {
                    activity?.window?.findViewById<View>(it)
                }
            } catch (ex: Exception) {
                WelderexLogApi.exception(StatusBarTools.tagLazy.value, ex)
            }
            return statusBarView
        }

        /**
         * Renders the view into a new ARGB_8888 bitmap of its measured size. Exceptions are
         * logged, and whatever bitmap was created by then, or null, is returned.
         */
        fun getViewScreenShot(view: View?): Bitmap? {
            var bitmap: Bitmap? = null
            if (view != null) {
                try {
                    if (view is WebView) {
                        // A WebView is first measured with UNSPECIFIED specs and laid out at that
                        // size, so the capture covers its whole content height. This layout stays
                        // in effect on the view afterwards.
                        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
                        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
                        view.isDrawingCacheEnabled = true
                        view.buildDrawingCache()
                        bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
                        val canvas = Canvas(bitmap)
                        val paint = Paint()
                        canvas.drawBitmap(bitmap, 0f, view.measuredHeight.toFloat(), paint)
                        view.draw(canvas)
                        view.isDrawingCacheEnabled = false
                        view.destroyDrawingCache()
                    } else {
                        view.isDrawingCacheEnabled = true
                        view.buildDrawingCache()
                        // Other views use their current measured size, so they must already have
                        // been measured. A zero size makes createBitmap throw, and the catch logs
                        // it.
                        bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
                        val canvas = Canvas(bitmap)
                        val paint = Paint()
                        canvas.drawBitmap(bitmap, 0f, view.measuredHeight.toFloat(), paint)
                        view.draw(canvas)
                        view.isDrawingCacheEnabled = false
                        view.destroyDrawingCache()
                    }
                } catch (ex: Exception) {
                    WelderexLogApi.exception(BitmapUtils.tag, ex)
                }
            }
            return bitmap
        }

        /**
         * Finds the container in the activity's layout. A fragment matches only when its root
         * view's direct parent is that container, so views nested deeper do not count.
         */
        fun FragmentActivity.getVisibleFragmentInContainer(contentId: Int): Fragment? {
            val container = findViewById<ViewGroup>(contentId)
            if (container == null) {
                WelderexLogApi.wLog("$logTag->Container view not found for id: $contentId")
                return null
            }
            return supportFragmentManager.fragments.find { it.isCurrentVisible(container) }
        }

        /**
         * Searches inside this fragment's own view, so it returns null before that view is created
         * or after it is destroyed.
         */
        fun Fragment.getVisibleFragmentInContainer(contentId: Int): Fragment? {
            val container = view?.findViewById<ViewGroup>(contentId)
            if (container == null) {
                WelderexLogApi.wLog("$logTag->Container view not found for id: $contentId")
                return null
            }
            return childFragmentManager.fragments.find { it.isCurrentVisible(container) }
        }

        /**
         * Shared visibility test: the fragment must be added and visible, and Fragment.isVisible
         * itself requires that it is not hidden and its view is attached to a window. Its view
         * must also be a direct child of the given container, or attached to any parent when no
         * container is given.
         */
        private fun Fragment.isCurrentVisible(targetContainer: ViewGroup? = null): Boolean {
            return this.isAdded && isVisible && view != null &&
                    if (targetContainer != null) {
                        // 检查视图是否属于指定容器且可见
                        view?.parent == targetContainer
                    } else {
                        // 检查视图是否附加到任何父容器且可见
                        view?.parent != null
                    }
        }

        /**
         * Uses the same ratio test as isFoldingScreenDevice, so both return the same answer for
         * the same display metrics.
         */
        fun isFoldableDevice(): Boolean {
            val metrics = AppBaseApplication.getInstance().resources.displayMetrics
            val ratio: Float = if (isTabletDevice()) {
                val width = metrics.widthPixels
                val height = metrics.heightPixels
                width.coerceAtLeast(height) * 1.0f / width.coerceAtMost(height)
            } else 0f
            return ratio >= 0.1f && ratio < 1.2f
        }

        /**
         * Based on the application's current configuration rather than an activity's.
         */
        fun isScreenLandscape(): Boolean {
            return AppBaseApplication.getInstance().resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        }

        /**
         * Overload without an output size; it passes 0 for both pixel dimensions to ImageLoaders.
         */
        fun loadBitmapImage(view: ImageView?, bitmap: Bitmap?, placeholderResId: Int, skipMemoryCache: Boolean = false,
                            isCircle: Boolean = false, radiusDp: Int = 0, isBlur: Boolean = false) {
            ImageLoaders.ImageLoader.loadBitmap(view, bitmap, placeholderResId, skipMemoryCache, isCircle, radiusDp, isBlur, 0, 0)
        }

        fun loadBitmapImage(view: ImageView?, bitmap: Bitmap?, placeholderResId: Int, skipMemoryCache: Boolean = false,
                            isCircle: Boolean = false, radiusDp: Int = 0, isBlur: Boolean = false, optWidthPx: Int = 0, optHeightPx: Int = 0) {
            ImageLoaders.ImageLoader.loadBitmap(view, bitmap, placeholderResId, skipMemoryCache, isCircle, radiusDp, isBlur, optWidthPx, optHeightPx)
        }

        /**
         * Loads a file path with Glide, using the placeholder as the error and fallback image as
         * well; fallback shows for a null path. Only one transform is applied: circle wins over
         * rounded corners, which win over blur. radiusDp goes to RoundedCorners unchanged.
         */
        fun loadFileImage(view: ImageView?, filePath: String?, placeholderResId: Int, skipMemoryCache: Boolean = false,
                          isCircle: Boolean = false, radiusDp: Int = 0, isBlur: Boolean = false) {
            if (view == null) return
            val requestManager = Glide.with(view.context)
            val requestBuilder = requestManager.load(filePath).placeholder(placeholderResId).error(placeholderResId).fallback(placeholderResId)
            if (skipMemoryCache) {
                requestBuilder.skipMemoryCache(true)
            }
            when {
                isCircle -> requestBuilder.transform(CircleCrop())
                radiusDp > 0 -> requestBuilder.transform(RoundedCorners(radiusDp))
                isBlur -> requestBuilder.transform(BlurTransformation(30))
            }
            requestBuilder.into(view)
        }

        /**
         * Loads the file as a bitmap resized to an overSize by overSize box, with the same
         * placeholder handling and transform precedence as loadFileImage but no memory-cache
         * option. A null view does nothing.
         */
        fun loadFileThumbnail(view: ImageView?, filePath: String?, overSize: Int, placeholderResId: Int,
                              isCircle: Boolean = false, radiusDp: Int = 0, isBlur: Boolean = false) {
            view?.apply {
                val requestBuilder = Glide.with(context).asBitmap().load(filePath).placeholder(placeholderResId).error(placeholderResId).fallback(placeholderResId)
                        .override(overSize, overSize)
                when {
                    isCircle -> requestBuilder.transform(CircleCrop())
                    radiusDp > 0 -> requestBuilder.transform(RoundedCorners(radiusDp))
                    isBlur -> requestBuilder.transform(BlurTransformation(30))
                }
                requestBuilder.into(this)
            }
        }

        /**
         * Passes every option unchanged to ImageLoaders.ImageLoader.loadUrl.
         */
        fun loadNetImage(view: ImageView?, url: String?, placeholderResId: Int, skipMemoryCache: Boolean = false,
                         isCircle: Boolean = false, radiusDp: Int = 0, isBlur: Boolean = false, optWidthPx: Int = 0, optHeightPx: Int = 0) {
            ImageLoaders.ImageLoader.loadUrl(view, url, placeholderResId, skipMemoryCache, isCircle, radiusDp, isBlur, optWidthPx, optHeightPx)
        }

        /**
         * Resource ids of zero or below clear the image directly, without a Glide request. Other
         * ids load with the same transform precedence and no placeholder.
         */
        fun loadResImage(view: ImageView?, drawableResId: Int, skipMemoryCache: Boolean = false,
                         isCircle: Boolean = false, radiusDp: Int = 0, isBlur: Boolean = false) {
            if (view == null) return
            if (drawableResId <= 0) {
                view.setImageBitmap(null)
            } else {
                val requestManager = Glide.with(view.context)
                val requestBuilder = requestManager.load(drawableResId)
                if (skipMemoryCache) {
                    requestBuilder.skipMemoryCache(true)
                }
                when {
                    isCircle -> requestBuilder.transform(CircleCrop())
                    radiusDp > 0 -> requestBuilder.transform(RoundedCorners(radiusDp))
                    isBlur -> requestBuilder.transform(BlurTransformation(30))
                }
                requestBuilder.into(view)
            }
        }

        /**
         * Pauses the Glide requests of this context's RequestManager; pair it with
         * resumeImageLoad. A null context is ignored.
         */
        fun pauseImageLoad(context: Context?) {
            if (context != null) {
                Glide.with(context).onStop()
            }
        }

        /**
         * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
         */
        fun dip2px(dp: Float, context: Context? = AppBaseApplication.getInstance()): Int {
            // The default context is the application, and StatusBarUtils does the conversion.
            return StatusBarUtils.dpToPx(context, dp)
        }

        /**
         * 转成dp
         */
        fun px2dip(px: Float, context: Context? = AppBaseApplication.getInstance()): Int {
            // A null context falls back to density 1. Adding 0.5 before truncating rounds to the
            // nearest value, so 5px at density 2 gives 2.5 + 0.5, which is 3dp.
            val scale = context?.resources?.displayMetrics?.density ?: 1f
            return (px / scale + 0.5f).toInt()
        }

        /**
         * 转成sp
         */
        fun px2sp(px: Float, context: Context? = AppBaseApplication.getInstance()): Float {
            // Not rounded, unlike px2dip and sp2px, so 42px at scaledDensity 3.0 returns 14.0.
            val fontScale = context?.resources?.displayMetrics?.scaledDensity ?: 1f
            return px / fontScale
        }

        /**
         * 转成px
         */
        fun sp2px(sp: Float, context: Context? = AppBaseApplication.getInstance()): Int {
            val fontScale = context?.resources?.displayMetrics?.scaledDensity ?: 1f
            // 14sp at scaledDensity 3.3 gives 46.2 + 0.5, truncated to 46px.
            return (sp * fontScale + 0.5f).toInt()
        }

        fun quitFullScreen(activity: Activity?) {
            // 退出全屏
            activity?.apply {
                // Reassigning the attributes object makes the window apply the cleared
                // FLAG_FULLSCREEN. FLAG_LAYOUT_NO_LIMITS is cleared as well.
                window.attributes = window.attributes.apply {
                    flags = flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()
                }
                window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            }
        }

        fun recycleBitmap(bitmap: Bitmap?) {
            // The guard stops a second call on the same bitmap from recycling it twice; after
            // recycling, the bitmap must not be drawn.
            if (bitmap != null && !bitmap.isRecycled) {
                bitmap.recycle()
            }
        }

        fun removeFragment(fragmentManager: FragmentManager, fragment: Fragment?) {
            // Only a fragment that is currently added is removed. The commit is asynchronous and
            // tolerates saved state.
            if (fragment == null || !fragment.isAdded) return
            WelderexLogApi.nLog("[fragment] $logTag->removeFragment() fragmentTag=${fragment.javaClass.name}")
            fragmentManager.beginTransaction().apply {
                remove(fragment)
            }.commitAllowingStateLoss()
        }

        /**
         * @param fragmentTag 若传了 fragmentTag 则标签是确定的 最好在界面上只保持唯一性的标签，
         * @param containerViewId 容器控件 id
         */
        fun replaceFragment(fragmentManager: FragmentManager, containerViewId: Int, fragment: Fragment?, fragmentTag: String?) {
            // A null tag is passed through, so such a fragment cannot be found by tag later.
            // commitNow runs the replace synchronously and throws IllegalStateException if the
            // manager's state is already saved.
            if (fragment == null) return
            WelderexLogApi.nLog("[fragment] $logTag->replaceFragment() id=$containerViewId fragmentTag=$fragmentTag")
            fragmentManager.beginTransaction().apply {
                replace(containerViewId, fragment, fragmentTag)
            }.commitNow()
        }

        /**
         * Restarts the requests that pauseImageLoad paused for the same context.
         */
        fun resumeImageLoad(context: Context?) {
            if (context != null) {
                Glide.with(context).onStart()
            }
        }

        /**
         * 根据角度进行图片的翻转得到新的图片
         */
        fun rotateBitmapByDegree(bitmap: Bitmap?, degree: Int): Bitmap? {
            // Passes the bitmap and angle to BitmapUtils.rotateBitmap.
            return BitmapUtils.rotateBitmap(bitmap, degree)
        }

        /**
         * Writes the bitmap as a PNG named by the current millisecond time under the app's image
         * storage path, then inserts a copy into MediaStore and broadcasts a media scan for the
         * file. Returns true only when the PNG write succeeded.
         */
        fun saveImageToGallery(bitmap: Bitmap?): Boolean {
            if (bitmap == null) return false
            var success = false
            try {
                val savePath = WelderexAppFileApi.getFileStoragePath("image/") + System.currentTimeMillis() + ".png"
                val file = File(savePath)
                WelderexLogApi.error(BitmapUtils.tag, "saveImageToGallery file=${file.absoluteFile}")
                if (BitmapUtils.saveBitmapAsPng(bitmap, file.absolutePath)) {
                    MediaStore.Images.Media.insertImage(AppBaseApplication.getInstance().contentResolver, bitmap, file.name, null)
                    // 通知系统文件已更新
                    val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                    val uri = Uri.fromFile(file)
                    intent.data = uri
                    AppBaseApplication.getInstance().sendBroadcast(intent)
                    success = true
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(BitmapUtils.tag, e)
            } finally {
                // The bitmap is recycled on success and on failure alike, so the caller must not
                // use it after this call.
                if (!bitmap.isRecycled) {
                    bitmap.recycle() // 确保Bitmap被释放
                }
            }
            return success
        }

        fun saveShareBitmap(bitmap: Bitmap?, imagePath: String): Boolean {
            // Passes the bitmap and path to BitmapUtils.saveBitmapAsPng and returns its result.
            return BitmapUtils.saveBitmapAsPng(bitmap, imagePath)
        }

        /**
         * 将当前屏幕的 density 按照指定的比例进行缩放
         */
        fun scaleScreenDisplay(activity: Activity?, normalDensityScaleTimes: Float, screenDirection: Int = Configuration.ORIENTATION_LANDSCAPE) {
            // A null activity returns without touching any metrics.
            activity ?: return
            val displayMetrics = AppBaseApplication.getInstance().resources.displayMetrics
            var density = displayMetrics.density
            var scaledDensity = displayMetrics.scaledDensity
            val widthPixels = displayMetrics.widthPixels
            val heightPixels = displayMetrics.heightPixels
            val targetPixels: Int = if (screenDirection == Configuration.ORIENTATION_LANDSCAPE) heightPixels else widthPixels
            val normalWidth: Float = heightPixels * normalDensityScaleTimes
            // In landscape, targetPixels equals heightPixels, so targetDensity reduces to
            // widthPixels / normalDensityScaleTimes: 2560 wide with 1280 gives 2.0. Otherwise it
            // is widthPixels squared divided by (heightPixels times the scale), so 1600x2560 with
            // 640 gives 1.5625.
            val targetDensity: Float = targetPixels / (normalWidth / widthPixels)
            // Keeps the user's font scale by preserving the scaledDensity-to-density ratio.
            // densityDpi is density times 160, so 2.0 gives 320.
            val targetScallDensity: Float = targetDensity * (scaledDensity / density)
            val targetDensityDpi: Float = targetDensity * DisplayMetrics.DENSITY_DEFAULT
            // Changes the application's DisplayMetrics in place, then the activity's below, so dp
            // and sp conversions through either Resources use the new values.
            displayMetrics.density = targetDensity
            displayMetrics.scaledDensity = targetScallDensity
            displayMetrics.densityDpi = targetDensityDpi.toInt()
            WelderexLogApi.nLog("scaleScreenDisplay() targetDensity=$targetDensity targetScallDensity=$targetScallDensity targetDensityDpi=$targetDensityDpi")

            density = targetDensity
            scaledDensity = targetScallDensity
            val systemDisplayMetrics = activity.resources.displayMetrics
            systemDisplayMetrics.density = density
            systemDisplayMetrics.scaledDensity = scaledDensity
            systemDisplayMetrics.densityDpi = targetDensityDpi.toInt()
        }

        /**
         * 发送系统通知
         * @param ongoing 是否常驻
         * @param autoCancel 点击后是否自动移除
         */
        fun sendNotification(context: Context, id: Int, title: String, msg: String, smallIcon: Int,
                             pIntent: PendingIntent?, ongoing: Boolean, autoCancel: Boolean) {
            // Posts through NotificationHelper; the same id later lets cancelNotification remove
            // it.
            NotificationHelper.showNotification(context, id, title, msg, smallIcon, pIntent, ongoing, autoCancel)
        }

        fun setNavigationBarColor(activity: Activity?, navigationBarColor: Int) {
            activity?.apply {
                // Sets the window's navigation bar color directly. A null activity is ignored.
                window.navigationBarColor = navigationBarColor
            }
        }

        fun setStatusBarColor(activity: Activity?, @ColorInt statusBarColor: Int) {
            // Delegates to StatusBarUtils.setStatusBarColor2 with the color value unchanged.
            StatusBarUtils.setStatusBarColor2(activity, statusBarColor)
        }

        /**
         * 沉浸式状态栏
         */
        fun setStatusBarTranslucent(activity: AppDispatcherActivity?) {
            // Uses AppDispatcherActivity as the coroutine scope, so StatusBarStyleCoroutine runs
            // in a coroutine launched from that activity. A null activity does nothing.
            activity?.launch { StatusBarStyleCoroutine(activity) }
        }

        /**
         * 设置图片的着色
         */
        fun setTint(image: ImageView?, colorId: Int?) {
            // Tints the ImageView's current drawable in place. When no drawable is set yet nothing
            // happens, so call this after the image is set.
            try {
                if (image != null && colorId != null) {
                    val drawable = image.drawable
                    if (drawable != null) {
                        DrawableCompat.setTint(drawable, colorId)
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(ImageLoaders.tagLazy.value, e)
            }
        }

        fun showWelderexCommonDialog(context: Context?, title: String?, content: String?, positiveText: String?, positiveClickListener: ((dialogInterface: DialogInterface) -> Unit)?,
                                   negativeText: String? = null, negativeClickListener: ((dialogInterface: DialogInterface) -> Unit)? = null, @ColorRes negativeTextColor: Int? = null,
                                   gravity: Int? = null): AlertDialog? {
            // CommonDialogs 的回调参数可为空：为空时不回调
            val onPositive = positiveClickListener?.let { l -> { d: DialogInterface? -> if (d != null) l(d) } }
            // Wraps the negative listener the same way as onPositive.
            val onNegative = negativeClickListener?.let { l -> { d: DialogInterface? -> if (d != null) l(d) } }
            return CommonDialogs.showDialog(context, title, content, positiveText, onPositive, negativeText, onNegative, negativeTextColor, gravity)
        }

        /**
         * @param messageId 文本的资源 id
         */
        fun showLoadingDialog(activity: Activity?, messageId: Int?, cancelable: Boolean = true): AppCompatDialog? {
            // Non-positive or null ids are rejected before lookup. A valid id is resolved through
            // the application and handed to the String overload, which also needs a non-null
            // activity.
            if (messageId == null || messageId <= 0) {
                WelderexLogApi.eLog("showLoadingDialog() activity=${activity?.javaClass?.simpleName} messageId=${messageId} exception!")
                return null
            }
            return showLoadingDialog(activity, AppBaseApplication.getInstance().getString(messageId), cancelable)
        }

        fun showNativeCommonDialog(context: Context?, title: String?, msg: String?, positiveText: String, onPositiveClick: DialogInterface.OnClickListener, negtiveText: String? = null, negativeClickListener: DialogInterface.OnClickListener? = null): AlertDialog? {
            // A null context returns null without building a dialog.
            if (context == null) return null
            return AlertDialog.Builder(context).apply {
                setTitle(title ?: "")
                // The message goes through WelderexAppStringApi.text2Html, and a null title
                // becomes empty.
                setMessage(WelderexAppStringApi.text2Html(msg))
                setPositiveButton(positiveText, onPositiveClick)
                // A negative button is always created, even without text, and it is hidden below
                // when negtiveText is empty. Without a listener it only dismisses the dialog.
                setNegativeButton(negtiveText, negativeClickListener ?: DialogInterface.OnClickListener { dialog, _ ->
                    // 取消操作 默认点击按钮就取消 dialog
                    dialog?.dismiss()
                })
            }.show().apply {
                // AlertDialog buttons exist only after show(), so the color and visibility are set
                // on the dialog that show() returned.
                getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getCompatColor(R.color.font_color_negative))
                getButton(DialogInterface.BUTTON_NEGATIVE).visibility = if (!negtiveText.isNullOrEmpty()) View.VISIBLE else View.GONE
            }
        }

        fun showSnackbar(window: Window?, messageId: Int) {
            // Resolves the text through the application and defers to the String overload.
            showSnackbar(window, AppBaseApplication.getInstance().getString(messageId))
        }

        /**
         * Null or empty text shows nothing. The toast is built and shown inside a task posted with
         * WelderexAppThreadApi.executeUiTask, using the application context.
         */
        fun showToast(toastMsg: String?) {
            try {
                if (!toastMsg.isNullOrEmpty()) {
                    WelderexAppThreadApi.executeUiTask {
                        Toast.makeText(AppBaseApplication.getInstance(), toastMsg, Toast.LENGTH_SHORT).apply {
                            // Pen devices enlarge the first child of the toast's view when it is a
                            // TextView, and wear devices center the toast and its message. The
                            // safe calls skip these changes when the toast has no view.
                            if (isPenDevice()) {
                                (view as? ViewGroup)?.getChildAt(0)?.run {
                                    if (this is TextView) {
                                        this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24F)
                                    }
                                }
                            } else if (isWearDevice()) {
                                setGravity(Gravity.CENTER, 0, 0)
                                view?.run {
                                    findViewById<TextView>(android.R.id.message)?.let { tv ->
                                        tv.gravity = Gravity.CENTER
                                        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20F)
                                    }
                                }
                            }
                        }.show()
                    }
                }
            } catch (ex: Exception) {
                WelderexLogApi.exception("", ex)
            }
        }

        fun showToast(toastMsgResId: Int) {
            // The string is resolved before showToast is entered, so an invalid id throws
            // Resources.NotFoundException outside that method's try.
            showToast(AppBaseApplication.getInstance().getString(toastMsgResId))
        }

        fun smartGenerateQrCode(content: String?): Bitmap? {
            // Passes the content to BitmapUtils.createQrCodeBitmap2.
            return BitmapUtils.createQrCodeBitmap2(content)
        }

        fun startAlphaAnimation(view: View?, duration: Long, transition: Int) {
            view ?: return
            // A transition of 0 fades in from transparent, and any other value fades out.
            // fillAfter keeps the final alpha once the animation ends, but the view's alpha
            // property and visibility stay unchanged.
            val alphaAnimation = if (transition == 0) AlphaAnimation(0F, 1F) else AlphaAnimation(1F, 0F)
            alphaAnimation.duration = duration
            alphaAnimation.fillAfter = true
            view.startAnimation(alphaAnimation)
        }

        /**
         * 将多张图片纵向拼接
         * @param bitmaps Bitmap Object List
         * @return the complete Bitmap Object
         */
        fun stitchingAnyBitmap(vararg bitmaps: Bitmap): Bitmap? {
            // The width comes from the last bitmap and the height is the sum of all heights, so
            // the inputs are expected to share one width.
            var width = 0
            var height = 0
            for (bitmap in bitmaps) {
                width = bitmap.width
                height += bitmap.height
            }
            val mergedImage = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(mergedImage)
            var top = 0
            // Each bitmap is drawn directly below the previous one. Example: 720x100, 720x200 and
            // 720x50 give a 720x350 result with tops at 0, 100 and 300.
            for (bitmap in bitmaps) {
                canvas.drawBitmap(bitmap, 0f, top.toFloat(), null)
                top += bitmap.height
            }
            return mergedImage
        }

        /**
         * 拼接图片 Bitmap
         * @param headerBitmap 顶部图
         * @param contentBitmap 内容图
         * @param bottomBitmap 底部图
         */
        fun stitchingBitmap(headerBitmap: Bitmap?, contentBitmap: Bitmap?, bottomBitmap: Bitmap?): Bitmap? {
            val context = AppBaseApplication.getInstance()
            var mergedImage: Bitmap? = null
            // The content and bottom images are required, and without either the result is null.
            // The header is optional.
            if (contentBitmap == null || bottomBitmap == null) return mergedImage
            val width: Int = contentBitmap.width
            val height: Int = contentBitmap.height
            // 为合并图像创建一个新位图
            val mergedHeight = height + bottomBitmap.height + if (headerBitmap == null) 0 else StatusBarUtils.dpToPx(context, 80F)
            // Example at density 2: 80dp is 160px, so content 1080x1500 and a 1080x300 bottom with
            // a header give 1080x1960, with the content at y=160 and the bottom at y=1660. Without
            // a header the result is 1080x1800.
            mergedImage = Bitmap.createBitmap(width, mergedHeight, Bitmap.Config.ARGB_8888)
            // Fills the whole image with white first, so any area the three images do not cover
            // stays white instead of transparent.
            mergedImage.eraseColor(ContextCompat.getColor(context, android.R.color.white)) // 默认背景色
            // 在画布上绘制顶部图像和底部图像
            val canvas = Canvas(mergedImage)
            val contentTopSpaceHeight = StatusBarUtils.dpToPx(context, 80F)
            // 有 headerBitmap 时内容下移 80dp
            canvas.drawBitmap(contentBitmap, 0f, if (headerBitmap == null) 0f else contentTopSpaceHeight.toFloat(), null)
            val mLogoSize = StatusBarUtils.dpToPx(context, 8F)
            if (headerBitmap != null) {
                // The header is right-aligned with an 8dp inset from the top-right corner. A
                // 200px-wide header at density 2 is drawn at x = 1080 - 200 - 16 = 864, y = 16.
                canvas.drawBitmap(headerBitmap, (width - headerBitmap.width - mLogoSize).toFloat(), mLogoSize.toFloat(), null)
            }
            // 底部图放在内容图的下方
            canvas.drawBitmap(bottomBitmap, 0f, (mergedHeight - bottomBitmap.height).toFloat(), null)
            return mergedImage
        }

        /**
         * 设置全屏并且隐藏 状态栏 & 底下的系统导航栏
         */
        fun switch2FullScreen(activity: Activity?) {
            activity?.apply {
                // Sets the window flag and also hides the status and navigation bars through
                // systemUiVisibility. Without an immersive flag, the navigation bar returns on the
                // next user touch.
                window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN)
                window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
            }
        }

        /**
         * @param group The fragment container view.
         * @param addFragment The fragment to be switched to.
         * @param toFragmentTag The tag of the target fragment, defaults to its class name.
         * @param isToBackStack Whether a newly added fragment should be added to the back stack.
         * @param transactionConfig An optional lambda to apply additional transaction configurations (e.g., setCustomAnimations, setTransition).
         * @param commitNow 是否同步执行
         */
        fun switchFragment(fragmentManager: FragmentManager, group: ViewGroup?, addFragment: Fragment?, toFragmentTag: String?, isToBackStack: Boolean,
                           transactionConfig: (FragmentTransaction.() -> Unit)? = null, commitNow: Boolean = false) {
            // Checks the inputs first; each failure is logged and the call returns without
            // creating a transaction.
            if (addFragment == null) {
                WelderexLogApi.eLog("$logTag->switchFragment() Target fragment is null")
                return
            }
            if (group == null) {
                WelderexLogApi.eLog("$logTag->switchFragment() Container view not found")
                return
            }
            if (group.id == View.NO_ID) {
                WelderexLogApi.eLog("$logTag->switchFragment() Container view must have a valid ID")
                return
            }

            // The default tag is the class name, so two instances of one class without explicit
            // tags resolve to the same existing fragment.
            val targetTag = toFragmentTag ?: addFragment.javaClass.name
            WelderexLogApi.nLog("[fragment] $logTag->switchFragment() id=${group.id} fragmentTag=$targetTag isToBackStack=$isToBackStack")

            try {
                // 允许事务重排序
                fragmentManager.beginTransaction().apply {
                    setReorderingAllowed(true)
                    // 应用调用方提供的动画或其他转场配置
                    transactionConfig?.invoke(this)

                    // 查找是否已存在该tag的Fragment
                    val existingFragment = fragmentManager.findFragmentByTag(targetTag)
                    val targetFragment: Fragment
                    // When a fragment with this tag already exists, addFragment is ignored and the
                    // existing one is shown. isToBackStack applies only to a newly added fragment.
                    if (existingFragment != null) {
                        // 若已存在，则显示
                        show(existingFragment)
                        WelderexLogApi.debug(logTag, "switchFragment() showed existing: $targetTag")
                        targetFragment = existingFragment
                    } else {
                        // 若不存在则添加并可选择加入返回栈
                        add(group.id, addFragment, targetTag)
                        WelderexLogApi.debug(logTag, "switchFragment() added new: $targetTag")
                        if (isToBackStack) addToBackStack(targetTag)
                        targetFragment = addFragment
                    }

                    // 仅对 group 容器下当前可见、且不是目标 fragment 的 sibling 进行 hide。
                    // 利用 isHidden 判断避免对已经隐藏的 fragment 重复执行 hide。
                    fragmentManager.fragments.forEach { f ->
                        if (f != null && f != targetFragment && f.isAdded && !f.isHidden) {
                            // Only direct children of group are hidden, and fragments in other
                            // containers are untouched. The newly added fragment is not in the
                            // manager's list yet, and as the target it would be skipped anyway.
                            val fParent = f.view?.parent
                            if (fParent == group) {
                                WelderexLogApi.debug(logTag, "switchFragment() hide: $f")
                                hide(f)
                            }
                        }
                    }
                }.run {
                    // commitNowAllowingStateLoss runs the transaction synchronously, while the
                    // default only schedules it. Both tolerate saved state, and exceptions are
                    // logged rather than rethrown.
                    if (commitNow) commitNowAllowingStateLoss() else commitAllowingStateLoss()
                }
            } catch (ex: Exception) {
                WelderexLogApi.exception(logTag, ex)
            }
        }

        fun rotateBitmapByDegree(path: String?, degree : Int): Bitmap? {
            // Decodes the file at full resolution, without sampling, before rotating. A null path
            // returns null.
            if (path == null) return null
            val bitmap = BitmapFactory.decodeFile(path)// 再进行解码
            return BitmapUtils.rotateBitmap(bitmap, degree)
        }

        /**
         * 使用Snackbar实现toast效果
         */
        fun showSnackbar(window: Window?, snackbarText: String?){
            try {
                // Needs both non-empty text and a window. Inside the posted task, the soft
                // keyboard is hidden for the focused view before the snackbar is made on the
                // window's decor view.
                if (!snackbarText.isNullOrEmpty() && window != null) {
                    WelderexAppThreadApi.executeUiTask {
                        WelderexAppKeyboardApi.hideKeyboard(window.currentFocus)
                        lastSnackbar = Snackbar.make(window.decorView, snackbarText, Snackbar.LENGTH_SHORT).apply { show() }
                    }
                }
            } catch (ex: Exception) {
                WelderexLogApi.exception("", ex)
            }
        }

        fun showLoadingDialog(activity: Activity?,  message: String?, cancelable: Boolean = true): AppCompatDialog? {
            // Needs a non-empty message and a non-null activity, otherwise it logs and returns
            // null. The shown dialog is returned so that the caller can dismiss it.
            return if (!message.isNullOrEmpty() && activity != null) {
                val dialog: AppCompatDialog = BaseLoadingDialog(activity, message, cancelable)
                dialog.show()
                dialog
            } else {
                WelderexLogApi.eLog("showLoadingDialog() activity=${activity?.javaClass?.simpleName} message=$message exception!")
                null
            }
        }
    }
}
