/*
 * Gathers unrelated view and data helpers in one singleton: click-listener wiring, a reflective
 * change to the touch slop of a ViewPager2's inner RecyclerView, drawable tinting, a SHA-256
 * digest of a string, ChannelPipe construction, and Glide's encoder that writes a ByteBuffer to a
 * file. Apart from the algorithm list read by sha256Hex, the methods share no state and can be
 * called in any order. Most failures are absorbed: setTint and encode catch and log, and sha256Hex
 * falls back to an empty string or empty bytes instead of throwing.
 */
package welderex.hub

import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.bumptech.glide.load.Encoder
import com.bumptech.glide.load.Options
import com.bumptech.glide.util.ByteBufferUtil as ByteBufferUtils

import com.welderex.log.api.WelderexLogApi

import java.io.File
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.lang.reflect.Field
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

import kotlinx.coroutines.CoroutineScope

object HubViewUtils : Encoder<ByteBuffer> {
    /**
     * sha256Hex checks that SHA-256 is in this list before it hashes anything.
     */
    val SAFE_ALGORITHMS = arrayOf("SHA-256", "SHA-384", "SHA-512")

    fun setClickListener(view: View, xn: (View) -> Unit) {
        view.setOnClickListener(SwitchClickListener2(xn, 2))
    }
    fun setDebouncedClickListener(view: TextView, xn: (View) -> Unit){
        // Stores 600L on the view under tag key 1123461123 before the listener is attached, so the
        // value is already there for the first click.
        view.setTag(1123461123, 600L)
        view.setOnClickListener(DispatchingClickListener2(view, xn, 1))
    }

    /**
     * Reads ViewPager2.mRecyclerView and RecyclerView.mTouchSlop by reflection and multiplies the
     * slop by six, e.g. 8 px becomes 48 px, so a drag must travel that far before paging starts. A
     * missing field throws NoSuchFieldException, which is not caught here. Calling this twice
     * compounds the slop to 36 times its original value.
     */
    fun increaseSwipeSensitivity(viewPager2: ViewPager2) {
        val recyclerViewField: Field = ViewPager2::class.java.getDeclaredField("mRecyclerView")
        recyclerViewField.isAccessible = true
        val recyclerView = recyclerViewField.get(viewPager2) as RecyclerView
        val touchSlopField: Field = RecyclerView::class.java.getDeclaredField("mTouchSlop")
        touchSlopField.isAccessible = true
        val touchSlop = touchSlopField.get(recyclerView) as Int
        touchSlopField.set(recyclerView, touchSlop * 6)
    }
    // （原为分段字节串（SegmentTable：offsets/segments）按偏移二分查找段号的库代码副本；SegmentTable 在树中不存在且无人调用，已去掉）
    fun setTint(imageView: ImageView, color: Int?) {
        // A null color leaves the drawable untouched, and a null drawable is skipped by the safe
        // call.
        if(color == null) {
            return
        }
        try {
            val drawable = imageView.drawable
            drawable?.let { DrawableCompat.setTint(it, color) }
        } catch (e: Exception) {
            WelderexLogApi.exception("ImageView Tint", e)
        }
    }

    fun sha256Hex(s: String?): String {
        return if (TextUtils.isEmpty(s) || TextUtils.isEmpty("SHA-256")) {
            LogUtil.log("SHA", "content or algorithm is null.")
            ""
        } else if (!SAFE_ALGORITHMS.contains("SHA-256")) {
            LogUtil.log("SHA", "algorithm is not safe or legal")
            ""
        } else {
            val data: ByteArray = try {
                // s cannot be null here, because TextUtils.isEmpty(null) is true and would have
                // taken the first branch.
                s!!.toByteArray(charset("UTF-8"))
            } catch (e: UnsupportedEncodingException) {
                LogUtil.log("SHA", "Error in generate SHA UnsupportedEncodingException")
                ByteArray(0)
            }
            val bytes: ByteArray = if (TextUtils.isEmpty("SHA-256")) {
                LogUtil.log("SHA", "content or algorithm is null.")
                ByteArray(0)
            } else if (!SAFE_ALGORITHMS.contains("SHA-256")) {
                LogUtil.log("SHA", "algorithm is not safe or legal")
                ByteArray(0)
            } else try {
                val messageDigest: MessageDigest = MessageDigest.getInstance("SHA-256")
                messageDigest.digest(data)
            } catch (e: NoSuchAlgorithmException) {
                LogUtil.log("SHA", "Error in generate SHA NoSuchAlgorithmException")
                ByteArray(0)
            }
            bytes.encodeToString()
        }
    }


    fun createChannelPipe(coroutineScope: CoroutineScope, destinationFunction: (String) -> Unit): ChannelPipe {
        val first = ValueHolder3<Any?>()
        val second = ValueHolder3<Any?>()
        return ChannelPipe(second, first, coroutineScope, destinationFunction)
    }
    // （原为 ML Kit 文字识别组件工厂的 convert：取 TextRecognizerFactory2 与执行器选择组装识别器；无人把本对象当组件工厂用，已去掉）
    override fun encode(data: ByteBuffer, file: File, options: Options): Boolean {
        return try {
            ByteBufferUtils.toFile(data, file)
            true
        } catch (e: IOException) {
            // Level 3 is Log.DEBUG, so the failure is logged only when debug logging is enabled
            // for this tag. The caller gets false either way.
            if (Log.isLoggable("ByteBufferEncoder", 3)) {
                Log.d("ByteBufferEncoder", "Failed to write data", e)
            }
            false
        }
    }
}
