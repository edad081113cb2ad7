/*
 * Runs a full-screen camera dialog that previews the first camera on a TextureView, takes one JPEG
 * still, decodes and rotates it on a background thread, and hands the bitmap to
 * recognizeBitmapCoroutine on the main thread. A gallery picker sends picked images to a clip
 * dialog instead. The preview path runs from openCamera to stateCallback, which starts a
 * preview-only session. The still path runs from createCaptureSession through
 * CameraSessionStateCallback, the ImageReader listener and ImageDecodeTask, and CaptureListener
 * closes the device after the capture. onResume starts the background HandlerThread before opening
 * the camera, and onPause quits it before closing the device; cameraDevice, requestBuilder and
 * flashEnabled are shared across these steps.
 */
package com.welderex.lib.ocr

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Point
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.media.Image
import android.media.ImageReader
import android.net.Uri
import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import android.util.Size
import android.util.SparseIntArray
import android.view.Surface
import android.view.TextureView
import android.view.WindowManager
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.exifinterface.media.ExifInterface
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppPermissionApi
import com.welderex.framework.base.AppBaseViewBindingDialogFragment
import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.FragmentPhotoRecognizeBinding
import com.welderex.lib.ocr.api.WelderexOcrPpModule
import com.welderex.lib.ocr.api.HmsAnalyzerBuilder
import com.welderex.lib.ocr.widget.clip.dialog.PictureClipDialog
import com.welderex.log.api.WelderexLogApi
import com.huawei.hms.mlsdk.text.MLText
import welderex.hub.BackClickListener
import welderex.hub.BitmapUtils
import welderex.hub.CaptureClickListener
import welderex.hub.ClipCallbackRunnable
import welderex.hub.FlashClickListener
import welderex.hub.GalleryClickListener
import welderex.hub.OcrResultListener
import welderex.hub.PhotoEditViewModel
import welderex.hub.PreviewSessionCallback
import kotlin.Triple
import welderex.hub.ImageUtils.chooseOptimalSize
import welderex.hub.ImageUtils.decodeUriBitmap
import welderex.hub.toast
import java.io.ByteArrayInputStream
import java.io.IOException
import java.util.ArrayList
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OcrTextRecognitionDialogFragment : AppBaseViewBindingDialogFragment<FragmentPhotoRecognizeBinding>() {

    /**
     * The model is created the first time something reads .value, not when the fragment is built.
     */
    internal val ocrModel = lazy { HmsAnalyzerBuilder.initOcrModel() }

    internal val viewModel : PhotoEditViewModel by viewModels ()
    internal var cachedBitmap : Bitmap? = null
    /**
     * createCaptureSession reads this to choose torch or off for the still request, and
     * turnOffFlash resets it to false.
     */
    internal var flashEnabled = false
    /**
     * Set in stateCallback.onOpened and cleared by closeCamera and onError; createCaptureSession
     * treats null as a reason to reopen the camera.
     */
    internal var cameraDevice: CameraDevice? = null
    internal var captureSession: CameraCaptureSession? = null
    /**
     * Preview request builder created in onOpened; turnOffFlash changes its flash mode and
     * resubmits it as the repeating request.
     */
    internal var requestBuilder: CaptureRequest.Builder? = null

    /**
     * Chosen in openCamera before the device opens, then used in onOpened as the SurfaceTexture
     * buffer size.
     */
    private var previewSize: Size? = null
    /**
     * Non-null only between onResume (with camera permission) and onPause; image decoding and
     * still-capture callbacks run on its looper.
     */
    internal var backgroundHandler: Handler? = null
    private var backgroundThread: HandlerThread? = null
    /**
     * Exposed as a plain field so Java callers can assign it without a setter.
     */
    @JvmField
    var resultCallback: ((MLText) -> Unit)? = null
    /**
     * Sensor rotation in degrees, read in openCamera and set to 0 when the characteristic is
     * missing.
     */
    private var sensorOrientation = 0

    /**
     * Upper bounds for the preview size; openCamera shadows these names with locals and reaches
     * these fields through this.
     */
    private val maxPreviewWidth: Int = 1920
    private val maxPreviewHeight: Int = 1080
    /**
     * Maps the display rotation to the JPEG orientation set on the still request: for example,
     * ROTATION_90 gives 0 degrees and ROTATION_0 gives 90.
     */
    private val orientations = SparseIntArray().apply {
        append(Surface.ROTATION_0, 90)
        append(Surface.ROTATION_90, 0)
        append(Surface.ROTATION_180, 270)
        append(Surface.ROTATION_270, 180)
    }

    /**
     * Registered in a property initializer because result launchers must be registered before the
     * fragment is created; if there is no context, the bitmap is null and no clip dialog appears.
     */
    internal var pickMediaLauncher = registerForActivityResult(ActivityResultContracts.PickVisualMedia(), ActivityResultCallback<Uri?> { uri ->
        if (uri != null) {
            showPictureClip(this, context?.let { decodeUriBitmap(it, uri) })
        }else{
            WelderexLogApi.info("PhotoPicker", "No media selected")
        }
    })
    /**
     * Set from the first camera in the list by openCamera and reused by createCaptureSession.
     */
    private var cameraId: String? = null
    override fun getWindowParams(): Triple<Int, Int, Float> {
        return Triple(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT,
            0.5f
        )
    }

    /**
     * Starts with the permission request, whose success path reaches openCamera through
     * restartCapture.
     */
    override fun initViews() {
        requestCameraPermission()
        binding.setViewModel(viewModel)
        WelderexOcrPpModule.moduleThemeProvider
        binding.ivBack.setOnClickListener(BackClickListener(this, 4))

        binding.ivTakePicture.setOnClickListener(GalleryClickListener(this, 3))
        binding.ivFlashlight.setOnClickListener(FlashClickListener(this, 6))
        binding.ivGallery.setOnClickListener(CaptureClickListener(this, 4))

    }

    override fun initData() {

    }
    /**
     * 重启拍照
     */
    internal fun restartCapture() {
        // Marks the view model as saving and clears the previous recognition result before the
        // camera reopens.
        viewModel.saving.postValue(true)
        viewModel.recognizedText = ""
        viewModel.mlText = null
        openCamera()
    }
    private fun requestCameraPermission() {
        // The cast requires the host to be an AppDispatcherActivity; any other host throws
        // ClassCastException.
        val activity = activity as AppDispatcherActivity
        // Request code 1003; the lambda passed here calls restartCapture, which resets the result
        // and reopens the camera.
        WelderexAppPermissionApi.doSomethingWithCheckPermissionInActivity(activity, Manifest.permission.CAMERA, 1003, {
            restartCapture()
        })
    }
    internal fun closeCamera(){
        try {
            // The field is nulled after closing, so createCaptureSession sees no device and
            // reopens the camera instead of using a closed one.
            cameraDevice?.let {
                it.close()
                cameraDevice = null
            }
        }catch (e: Exception){
            WelderexLogApi.exception(tag2, e)
        }
    }

    // 定义纹理监听器

    private val surfaceTextureListener: TextureView.SurfaceTextureListener = object : TextureView.SurfaceTextureListener {
        // Reached only when onResume found the texture unavailable and installed this listener, so
        // the camera opens once a surface exists.
        override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
            openCamera()
        }

        override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}

        // Returning false leaves releasing the SurfaceTexture to the app rather than to the view.
        override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
            return false
        }

        override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
    }

    @SuppressLint("MissingPermission")
    private fun openCamera() {
        val manager = activity?.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        Log.e(tag2, "is camera open")
        try {
            // Use the first camera in the list. Camera facing isn't currently handled. All cameras
            // are treated equivalent.
            cameraId = manager.cameraIdList[0] ?: return

            // Choose the sizes for camera preview
            val characteristics = manager.getCameraCharacteristics(cameraId ?: "")
            val activity = activity as? Activity
            val rotation = activity?.windowManager?.defaultDisplay?.rotation
            // True when the sensor and display axes are perpendicular, for example ROTATION_0 with
            // a 90-degree sensor, so width and height are swapped before sizing.
            val swappedDimensions : Boolean = run {
                sensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION) ?: 0
                when (rotation) {
                    Surface.ROTATION_0, Surface.ROTATION_180 -> sensorOrientation == 90 || sensorOrientation == 270
                    Surface.ROTATION_90, Surface.ROTATION_270 -> sensorOrientation == 0 || sensorOrientation == 180
                    else -> {
                        Log.e(tag2, "Display rotation is invalid: $rotation")
                        false
                    }
                }
            }

            val map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
                ?: throw IllegalStateException("Required value was null.")
            // Largest JPEG output size according to SizeComparator, passed to chooseOptimalSize as
            // its last argument.
            val largest = Collections.max(
                map.getOutputSizes(ImageFormat.JPEG).asList(),
                PhotoHmsTranslationActivity.SizeComparator()
            )

            val displaySize = Point()
            activity?.windowManager?.defaultDisplay?.getSize(displaySize)

            var rotatedPreviewWidth = binding.textureCamera.width
            var rotatedPreviewHeight = binding.textureCamera.height
            var maxPreviewWidth = displaySize.x
            var maxPreviewHeight = displaySize.y

            // Example: with a 90-degree sensor at ROTATION_0, a 1080x2000 texture and a 1080x2340
            // display become a 2000x1080 target with a 2340x1080 bound, which the caps below cut
            // to 1920x1080.
            if (swappedDimensions) {
                rotatedPreviewWidth = binding.textureCamera.height
                rotatedPreviewHeight = binding.textureCamera.width
                maxPreviewWidth = displaySize.y
                maxPreviewHeight = displaySize.x
            }

            if (maxPreviewWidth > this.maxPreviewWidth) {
                maxPreviewWidth = this.maxPreviewWidth
            }

            if (maxPreviewHeight > this.maxPreviewHeight) {
                maxPreviewHeight = this.maxPreviewHeight
            }

            // previewSize has to be set before the device opens, because onOpened sizes the
            // texture buffer from it.
            previewSize = chooseOptimalSize(
                map.getOutputSizes(SurfaceTexture::class.java),
                rotatedPreviewWidth,
                rotatedPreviewHeight,
                maxPreviewWidth,
                maxPreviewHeight,
                largest
            )

            // With a null handler, stateCallback events arrive on the calling thread's looper
            // rather than on the background thread.
            manager.openCamera(cameraId!!, stateCallback, null)
        } catch (e: CameraAccessException) {
            e.printStackTrace()
        }
        Log.e(tag2, "openCamera X")
    }

    /**
     * Synchronized on the fragment, so two calls cannot build sessions at once; without a device,
     * the call only starts openCamera and returns without building a still session.
     */
    @Synchronized
    private fun createCaptureSession() {
        if (cameraDevice == null) {
            WelderexLogApi.info(tag2 , "cameraDevice is null")
            openCamera()
            return
        }
        WelderexOcrPpModule.translationListener
        val cameraManager = activity?.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        var captureStillBuilder: CaptureRequest.Builder?=null
        try {
            val characteristics = cameraManager.getCameraCharacteristics(cameraId.toString())
            val map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)!!
            val format = ImageFormat.JPEG
            // 640x480 is used only when the JPEG size list is null or empty; otherwise the first
            // listed size is taken, whatever order the list has.
            var width = 640
            var height = 480
            val choices = map.getOutputSizes(format)
            if (choices != null && choices.isNotEmpty()) {
                width = choices[0].width
                height = choices[0].height
            }

            // With maxImages set to 1, a new image can be acquired only after ImageDecodeTask has
            // closed the previous one.
            val reader: ImageReader = ImageReader.newInstance(
                width,
                height,
                format,  /*maxImages*/1
            )
            // The session is built with both the reader and the preview surface, but the still
            // request below targets only the reader.
            val surfaces: MutableList<Surface> = ArrayList(2)
            surfaces.add(reader.surface)
            val textureView = binding.textureCamera
            val surfaceTexture = textureView.surfaceTexture
            surfaces.add(Surface(surfaceTexture))
            // Image callbacks run on backgroundHandler, so decoding stays off the calling thread.
            reader.setOnImageAvailableListener(imageAvailableListener, backgroundHandler)
            captureStillBuilder = cameraDevice?.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE)
            captureStillBuilder?.addTarget(reader.surface)
            captureStillBuilder?.set(
                CaptureRequest.CONTROL_MODE,
                CaptureRequest.CONTROL_MODE_AUTO
            )
            // Torch while flash is enabled, otherwise off.
            if (flashEnabled) {
                captureStillBuilder?.set(
                    CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_TORCH
                )
            } else {
                captureStillBuilder?.set(
                    CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF
                )
            }
            // Orientation
            var rotation = 0
            // If there is no activity or display, rotation stays 0 (ROTATION_0), which maps to 90
            // degrees.
            activity?.windowManager?.defaultDisplay?.let {
                rotation = it.rotation
            }

            captureStillBuilder?.set(
                CaptureRequest.JPEG_ORIENTATION,
                orientations.get(rotation)
            )
            // The session callback submits the still request once the session is configured, and
            // CaptureListener closes the camera when that capture completes.
            cameraDevice?.createCaptureSession(surfaces, CameraSessionStateCallback(
                captureStillBuilder,
                this@OcrTextRecognitionDialogFragment
            ), backgroundHandler
            )
        } catch (e: CameraAccessException) {
            e.printStackTrace()
            // An access error restarts the permission flow, which reopens the camera through
            // restartCapture.
            requestCameraPermission()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    internal fun showPictureClip(ocrTextRecognitionDialogFragment: OcrTextRecognitionDialogFragment, bitmap: Bitmap?) {
        try {
            val bottomBitmapDialog = PictureClipDialog()
            // A null bitmap shows nothing and reports no error.
            if (bitmap != null) {
                bottomBitmapDialog.bitmap = bitmap
                bottomBitmapDialog.show(
                    ocrTextRecognitionDialogFragment.childFragmentManager, null
                )
                bottomBitmapDialog.callback = OcrResultListener(ocrTextRecognitionDialogFragment)
            }
        } catch (e: IOException) {
            WelderexLogApi.error(ocrTextRecognitionDialogFragment.tag2, e.message)
            ocrTextRecognitionDialogFragment.toast("图片不存在，请重新拍摄")
            ocrTextRecognitionDialogFragment.requestCameraPermission()
        }
    }
    internal fun turnOffFlash(){
        try {
            binding.ivFlashlight.setImageResource(R.drawable.ic_flash_on)
            requestBuilder?.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF)
            // The preview is resubmitted as a repeating request with no capture callback; if any
            // step throws, the error is logged and flashEnabled keeps its old value, because it is
            // cleared last.
            requestBuilder?.build()?.let { captureSession?.setRepeatingRequest(it, null, null) }
            flashEnabled = false
        } catch (e: Exception) {
            WelderexLogApi.error(tag2, e.message)
        }
    }

    override fun onDestroy() {
        // Recycled before super.onDestroy; cachedBitmap must not be used afterwards.
        cachedBitmap?.recycle()
        super.onDestroy()
    }

    override fun onPause() {

        // quitSafely lets already queued decode tasks finish, and join waits for them before the
        // handler is dropped and the camera closed.
        backgroundThread?.quitSafely()
        try {
            backgroundThread?.join()
            backgroundThread = null
            backgroundHandler = null
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
        closeCamera()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        viewModel.editing.postValue(false)
        // Without the camera permission, no thread starts and the camera stays closed; the
        // permission callback reopens it later through restartCapture.
        if (WelderexAppPermissionApi.isPermissionGranted(Manifest.permission.CAMERA)
        ) {
            WelderexLogApi.error(tag2, "onResume")
            // The thread and handler are created before openCamera, so decode tasks and capture
            // callbacks have a looper to run on.
            backgroundThread = HandlerThread("Camera Background").also { it.start() }
            backgroundHandler = backgroundThread?.looper?.let { Handler(it) }

            // 判断 SurfaceTexture 是否可用
            if (binding.textureCamera.isAvailable) {
                openCamera()
            } else {
                binding.textureCamera.surfaceTextureListener = surfaceTextureListener
            }
        }
    }
    /**
     * Decodes the JPEG in plane 0 and rotates it by its EXIF orientation. The image is always
     * closed and the callback always invoked, with null on IOException. It runs on the thread that
     * executes the task.
     */
    private class ImageDecodeTask(
        private val image: Image,
        private val callback: (Bitmap?) -> Unit
    ) : Runnable {
        override fun run() {
            // For a JPEG image, plane 0 holds the whole compressed file; the bytes are copied out
            // because the image is closed in finally.
            val buffer = image.planes[0].buffer
            val bytes = ByteArray(buffer.remaining())
            buffer[bytes]

            // Decoding together with rotation.
            var bitmap: Bitmap? = null
            var exifStream: ByteArrayInputStream? = null
            try {
                exifStream = ByteArrayInputStream(bytes)
                val decodedBitmap = BitmapFactory.decodeStream(exifStream)


                // 解码已读完 exifStream，EXIF 从同一份字节重新读取
                val exif = ExifInterface(ByteArrayInputStream(bytes))
                // rotationDegrees turns the EXIF orientation tag into 0, 90, 180 or 270.
                val orientation = exif.rotationDegrees

                bitmap = BitmapUtils.rotateBitmap(decodedBitmap, orientation)
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                // Closing the image frees the reader's single slot, and this happens even when
                // decoding throws.
                image.close()
                try {
                    exifStream?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                WelderexLogApi.info("PhotoEditActivity", "存照片完成：" + System.currentTimeMillis())
                // The callback runs on the background thread, so any UI work must switch threads,
                // as the listener does with Dispatchers.Main.
                callback(bitmap)
            }
        }
    }

    private val stateCallback = object : CameraDevice.StateCallback() {

        // Runs after manager.openCamera succeeds: it starts a preview-only session on the texture
        // and keeps the builder for turnOffFlash; without a SurfaceTexture the device is stored
        // but no session is created.
        override fun onOpened(cameraDevice: CameraDevice) {
            this@OcrTextRecognitionDialogFragment.cameraDevice = cameraDevice
            try {
                val surfaceTexture = binding.textureCamera.surfaceTexture
                if (surfaceTexture != null) {
                    // If previewSize was never set, the buffer is sized 0x0.
                    surfaceTexture.setDefaultBufferSize(
                        previewSize?.width ?: 0,
                        previewSize?.height ?: 0
                    )
                    val surface = Surface(surfaceTexture)
                    requestBuilder =
                        this@OcrTextRecognitionDialogFragment.cameraDevice?.createCaptureRequest(
                            CameraDevice.TEMPLATE_PREVIEW
                        )
                    requestBuilder!!.addTarget(surface)

                    this@OcrTextRecognitionDialogFragment.cameraDevice?.createCaptureSession(
                        mutableListOf(surface),
                        PreviewSessionCallback(this@OcrTextRecognitionDialogFragment),
                        null
                    )
                }
            } catch (e: CameraAccessException) {
                e.printStackTrace()
            }
        }


        override fun onDisconnected(cameraDevice: CameraDevice) {
            // The device is closed here without clearing the field, unlike onError.
            cameraDevice.close()

        }

        override fun onError(cameraDevice: CameraDevice, error: Int) {
            cameraDevice.close()
            this@OcrTextRecognitionDialogFragment.cameraDevice = null
        }
    }
    private val imageAvailableListener = ImageReader.OnImageAvailableListener { imageReader ->
        WelderexLogApi.info(tag2, "开始存照片：" + System.currentTimeMillis())
        try {
            // acquireLatestImage drops any older queued images and returns the newest one.
            val image = imageReader.acquireLatestImage()
            // Do not do very time costing things here. Otherwise, the ImageReader will be flooded with backed up images, so that we have to drop old ones.
            backgroundHandler?.post(
                ImageDecodeTask(
                    image
                ) { bitmap ->
                    if (bitmap != null) {
                        // Recognition runs on the main dispatcher within the fragment's
                        // lifecycleScope, so it is cancelled when the fragment is destroyed.
                        lifecycleScope.launch(
                            Dispatchers.Main,
                            block = { recognizeBitmapCoroutine(this@OcrTextRecognitionDialogFragment, bitmap) }
                        )
                        WelderexLogApi.info(tag2, "图片加载完成:"+System.currentTimeMillis())
                    } else {
                        // A failed decode restarts the camera through the permission flow and
                        // posts ClipCallbackRunnable on the background handler 300 ms later.
                        requestCameraPermission()
                        backgroundHandler?.postDelayed(ClipCallbackRunnable(this@OcrTextRecognitionDialogFragment, 4), 300)
                    }

                })
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
    /**
     * One instance is shared by every still capture and passed to session.capture by
     * CameraSessionStateCallback.
     */
    internal val captureCallback = CaptureListener(this@OcrTextRecognitionDialogFragment)

    companion object {
        const val DEFAULT_CODE = 0
    }
}
