package cn.telleto.android.digitize.widgets.qrcodereader.view

import android.content.Context
import android.graphics.PointF
import android.hardware.Camera
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import com.google.zxing.BinaryBitmap
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.welderex.log.api.WelderexLogApi
import java.util.concurrent.Executors
import java.util.concurrent.Future

/**
 * 扫描二维码的相机预览：预览帧在后台线程用 zxing 解码，识别到后在主线程回调 OnQRCodeReadListener
 */
@Suppress("DEPRECATION")
class QRCodeReaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SurfaceView(context, attrs), SurfaceHolder.Callback, Camera.PreviewCallback {

    interface OnQRCodeReadListener {
        /** points 为二维码定位点在本视图中的坐标 */
        fun onQRCodeRead(text: String, points: Array<PointF?>)
    }

    /** 一次帧解码任务 */
    class DecodeFrameTask(private val future: Future<*>) {
        fun cancel(mayInterruptIfRunning: Boolean): Boolean = future.cancel(mayInterruptIfRunning)
    }

    /** 相机的打开、预览与自动对焦 */
    inner class CameraManager {
        var camera: Camera? = null
            private set
        private val focusRunnable = object : Runnable {
            override fun run() {
                try {
                    camera?.autoFocus(null)
                } catch (e: Exception) {
                    WelderexLogApi.exception(TAG, e)
                }
                if (isPreviewing && autofocusIntervalMs > 0) mainHandler.postDelayed(this, autofocusIntervalMs)
            }
        }

        fun open(): Camera? {
            if (camera == null) {
                camera = try {
                    Camera.open()
                } catch (e: Exception) {
                    WelderexLogApi.exception(TAG, e)
                    null
                }
            }
            return camera
        }

        fun startPreview() {
            val c = camera ?: return
            try {
                c.setPreviewCallback(this@QRCodeReaderView)
                c.startPreview()
                mainHandler.removeCallbacks(focusRunnable)
                mainHandler.postDelayed(focusRunnable, autofocusIntervalMs)
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }
        }

        fun stopPreview() {
            mainHandler.removeCallbacks(focusRunnable)
            try {
                camera?.setPreviewCallback(null)
                camera?.stopPreview()
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }
        }

        fun release() {
            stopPreview()
            camera?.release()
            camera = null
        }
    }

    var cameraManager: CameraManager? = null
        private set
    var isPreviewing = false
    var decodeFrameTask: DecodeFrameTask? = null

    private var listener: OnQRCodeReadListener? = null
    private var autofocusIntervalMs = 5000L
    private val mainHandler = Handler(Looper.getMainLooper())
    private var decodeExecutor = Executors.newSingleThreadExecutor()
    private val reader = QRCodeReader()

    init {
        holder.addCallback(this)
    }

    fun setOnQRCodeReadListener(l: OnQRCodeReadListener?) {
        listener = l
    }

    fun setAutofocusInterval(intervalMs: Long) {
        autofocusIntervalMs = intervalMs
    }

    /** 打开相机（预览在 surface 就绪后显示） */
    fun initCamera() {
        if (cameraManager == null) cameraManager = CameraManager()
        cameraManager?.open()?.let { c ->
            try {
                c.setDisplayOrientation(90)
                if (holder.surface?.isValid == true) c.setPreviewDisplay(holder)
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }
        }
    }

    fun getCurrentCamera(): Camera? = cameraManager?.camera

    override fun surfaceCreated(holder: SurfaceHolder) {
        try {
            getCurrentCamera()?.setPreviewDisplay(holder)
            if (isPreviewing) cameraManager?.startPreview()
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        if (holder.surface == null) return
        cameraManager?.stopPreview()
        try {
            getCurrentCamera()?.setPreviewDisplay(holder)
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }
        if (isPreviewing) cameraManager?.startPreview()
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        decodeFrameTask?.cancel(true)
        decodeFrameTask = null
        cameraManager?.release()
        isPreviewing = false
    }

    override fun onPreviewFrame(data: ByteArray?, camera: Camera?) {
        // 上一帧还在解码时丢弃本帧
        if (data == null || camera == null || listener == null || decodeFrameTask != null) return
        val size = try {
            camera.parameters.previewSize
        } catch (e: Exception) {
            return
        }
        val previewWidth = size.width
        val previewHeight = size.height
        val viewWidth = width
        val viewHeight = height
        decodeFrameTask = DecodeFrameTask(decodeExecutor.submit(Runnable {
            val result = try {
                val source = PlanarYUVLuminanceSource(data, previewWidth, previewHeight, 0, 0, previewWidth, previewHeight, false)
                reader.decode(BinaryBitmap(HybridBinarizer(source)))
            } catch (e: Exception) {
                null
            } finally {
                reader.reset()
            }
            mainHandler.post {
                decodeFrameTask = null
                if (result != null) {
                    // 预览帧为横向，显示旋转了 90 度：帧坐标 (x, y) 对应视图 (高 - y, x)
                    val points = result.resultPoints?.map { p ->
                        p?.let {
                            PointF(
                                viewWidth - it.y * viewWidth / previewHeight,
                                it.x * viewHeight / previewWidth
                            )
                        }
                    }?.toTypedArray() ?: emptyArray()
                    listener?.onQRCodeRead(result.text, points)
                }
            }
        }))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (decodeExecutor.isShutdown) decodeExecutor = Executors.newSingleThreadExecutor()
    }

    override fun onDetachedFromWindow() {
        decodeFrameTask?.cancel(true)
        decodeFrameTask = null
        mainHandler.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
        decodeExecutor.shutdownNow()
    }

    companion object {
        private const val TAG = "QRCodeReaderView"
    }
}
