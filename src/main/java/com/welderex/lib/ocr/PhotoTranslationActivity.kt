/*
 * Runs a Camera2 capture screen that shows a live preview on a TextureView, takes one JPEG still,
 * writes it to a timestamped file under the image/ storage directory, and passes that file's Uri
 * to PhotoLoadTask on the UI thread. Control runs from onCreate through initViews and initData4 to
 * requestCameraPermission, then openCamera, whose cameraStateCallback starts the preview session.
 * takePicture replaces that session with one that feeds an ImageReader. captureCallback closes the
 * camera, and imageAvailableListener posts an ImagePathSaveTask to the background thread that
 * onResume creates and onPause stops. The saving LiveData switches the layout between camera
 * controls and the retake control.
 */
package com.welderex.lib.ocr

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.TotalCaptureResult
import android.media.Image
import android.media.ImageReader
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import android.util.Size
import android.util.SparseIntArray
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.widget.ImageView

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import androidx.transition.TransitionManager

import cn.telleto.android.digitize.oxford_learnerdict_17204.R

import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.api.WelderexAppPermissionApi
import com.welderex.framework.base.AppBaseActivity
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.ActivityPhotoTranslationBinding
import com.welderex.lib.ocr.api.OcrSharedPreferenceApi
import com.welderex.lib.ocr.api.PaddleOcrModelBuilder
import com.welderex.log.api.WelderexLogApi

import welderex.hub.ActionClickDispatcher
import welderex.hub.DeferredUiTask
import welderex.hub.DialogClickListener3
import welderex.hub.FlashmobClickListener
import welderex.hub.MultiClickListener
import welderex.hub.OcrEngine
import welderex.hub.PhotoEditViewModel
import welderex.hub.PhotoLoadTask
import welderex.hub.SwitchClickListener2
import welderex.hub.TranslationOverlayClickListener
import welderex.hub.UserPrefsHelper

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore

class PhotoTranslationActivity : AppBaseActivity() {

    /**
     * Inflated in onCreate before initViews and initData4 run, because both dereference it at
     * once.
     */
    lateinit var mDataBinding: ActivityPhotoTranslationBinding

    val viewModel: PhotoEditViewModel by viewModels()

    companion object {
        /** Read by hub DialogClickListener3 (Java); no reflective delegate data is needed. */
        @JvmField
        val DELEGATED_PROPERTIES: Array<kotlin.reflect.KProperty<Any>> = arrayOf()
    }

    /**
     * Set by openCamera to the first entry of cameraIdList; takePicture reads it with toString to
     * query the same camera's JPEG sizes.
     */
    var cameraId: String? = null

    /**
     * Non-null only from onOpened until closeCamera, onDisconnected or onError clears it.
     * takePicture and handlePostedTask treat null as "camera closed" and reopen it.
     */
    var cameraDevice: CameraDevice? = null
    var captureSession: CameraCaptureSession? = null
    /**
     * Built in onOpened and read again in the session's onConfigured callback, so it must outlive
     * that asynchronous gap.
     */
    var captureRequestBuilder: CaptureRequest.Builder? = null

    /**
     * The first size openCamera finds for SurfaceTexture output; onOpened uses it as the texture's
     * buffer size and falls back to 0 by 0 when it is null.
     */
    var previewSize: Size? = null

    /**
     * Created in onResume only when camera permission is held, and cleared in onPause after the
     * thread is joined; posts through it are skipped while it is null.
     */
    var backgroundHandler: Handler? = null
    var backgroundThread: HandlerThread? = null

    var photoTaken: Boolean = false
    var photoUri: Uri? = null
    var photoBitmap: Bitmap? = null
    lateinit var ocr: OcrEngine

    private val constraintSet = ConstraintSet()

    val captureLock: Semaphore = Semaphore(1)

    /**
     * Delegated to OcrSharedPreferenceApi with a default of false; the saving observer reads it to
     * decide whether to show the tutorial overlay.
     */
    var tutorialShown: Boolean by OcrSharedPreferenceApi("00001", false)

    // Maps display rotation to JPEG orientation
    val sensorOrientations = SparseIntArray()

    /**
     * Registered as a property initializer, so registration happens at construction, before the
     * activity starts. A denial does nothing, so the camera stays closed and saving keeps its
     * value.
     */
    val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            if (isGranted) {
                viewModel.saving.postValue(true)
                openCamera()
            }
        }

    override fun getLayoutId(): Int = 0

    /**
     * Each control gets a hub listener built from the activity or the binding plus an int
     * argument; what a click does is decided inside those classes.
     */
    override fun initViews() {
        var photoEditorView: ImageView = findViewById(R.id.photoEditorView)
        // Binds the view model into the layout, so layout expressions can read its LiveData;
        // onCreate has already set the lifecycle owner they need.
        mDataBinding.setViewModel(viewModel)
        mDataBinding.closeButton.setOnClickListener(DialogClickListener3(this, 3))
        mDataBinding.captureButton.setOnClickListener(FlashmobClickListener(this, 5))
        mDataBinding.retakeButton.setOnClickListener(SwitchClickListener2(mDataBinding, 7))
        mDataBinding.cameraActionButton.setOnClickListener(ActionClickDispatcher(this, 5))
        mDataBinding.scanLoadingView.setOnClickListener(MultiClickListener(this, 9))
    }

    /**
     * Loads the OCR engine on the calling thread, then registers observers that turn the view
     * model's LiveData into visibility changes. Because it runs before requestCameraPermission,
     * the observers see the first saving value.
     */
    override fun initData4() {
        ocr = PaddleOcrModelBuilder.initOcrModel(this)
        viewModel.saved.observe(this) { saved ->
            TransitionManager.beginDelayedTransition(mDataBinding.rootView)
            mDataBinding.resultView.visibility = if (saved) View.VISIBLE else View.GONE
        }
        viewModel.editing.observe(this) { editing ->
            mDataBinding.scanLoadingView.apply {
                // The scan animation is cancelled and restarted on every emission, including
                // false, just before the view is hidden.
                animator?.cancel()
                startAnimation()
            }
            mDataBinding.scanLoadingView.visibility = if (editing) View.VISIBLE else View.GONE
        }
        // True means camera mode: capture button, preview, overlay and action button are shown and
        // retake is hidden. False reverses this and also shows the tutorial overlay while
        // tutorialShown is still false.
        viewModel.saving.observe(this) { saving ->
            mDataBinding.apply {
                captureButton.visibility = if (saving) View.VISIBLE else View.GONE
                retakeButton.visibility = if (saving) View.GONE else View.VISIBLE
                textureView.visibility = if (saving) View.VISIBLE else View.GONE
                previewOverlay.visibility = if (saving) View.VISIBLE else View.GONE
                cameraActionButton.visibility = if (saving) View.VISIBLE else View.GONE
                if (!saving && !tutorialShown) {
                    tutorialView.visibility = View.VISIBLE
                    tutorialView.setOnClickListener(
                        TranslationOverlayClickListener(
                            this@PhotoTranslationActivity, mDataBinding
                        )
                    )
                }
            }
        }
        // Clears earlier captures from the image/ directory on the IO dispatcher, so the main
        // thread does not wait on file deletion.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            WelderexAppFileApi.clearFileDir(WelderexAppFileApi.getFileStoragePath("image/"))
        }
    }

    /**
     * Both branches end in the same state. If permission is already held, camera mode is posted
     * and the camera opens now; otherwise the launcher's callback does the same thing after a
     * grant.
     */
    fun requestCameraPermission() {
        when {
            ContextCompat.checkSelfPermission(
                this, Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED -> {
                viewModel.saving.postValue(true)
                openCamera()
            }

            else -> {
                requestPermissionLauncher.launch(Manifest.permission.CAMERA)
            }
        }
    }

    /** 取图失败后延时执行：提示失败；相机未打开时重新打开 */
    fun handlePostedTask() {
        mDataBinding.tvFailHint.visibility = View.VISIBLE
        // The camera needs reopening here because captureCallback closes it after every still
        // capture.
        if (cameraDevice == null) {
            openCamera()
        }
    }

    /**
     * Nulling the field is what lets takePicture and handlePostedTask detect the closed state; the
     * capture session and any ImageReader are not closed here.
     */
    fun closeCamera() {
        try {
            if (null != cameraDevice) {
                cameraDevice?.close()
                cameraDevice = null
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(logTag, e)
        }
    }

    /**
     * Always uses the first camera id and the first SurfaceTexture output size. The null handler
     * makes cameraStateCallback run on the calling thread's looper, and the device itself arrives
     * asynchronously in onOpened.
     */
    fun openCamera() {
        val cameraManager = getSystemService(Context.CAMERA_SERVICE) as CameraManager
        Log.e(logTag, "is camera open")
        try {
            cameraId = cameraManager.cameraIdList[0] ?: return
            val characteristics = cameraManager.getCameraCharacteristics(cameraId ?: "")
            val map = checkNotNull(characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP))
            previewSize = map.getOutputSizes(SurfaceTexture::class.java)[0]
            cameraManager.openCamera(cameraId!!, cameraStateCallback, null)
        } catch (e: CameraAccessException) {
            e.printStackTrace()
        }
        Log.e(logTag, "openCamera X")
    }

    /**
     * Installed by onResume only when the texture is not ready yet. This defers openCamera until a
     * SurfaceTexture exists, because onOpened skips preview setup without one.
     */
    val surfaceTextureListener = object : TextureView.SurfaceTextureListener {
        override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
            openCamera()
        }

        // Returning false keeps the SurfaceTexture from being released by the view.
        override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
            return false
        }

        override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        }

        override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
        }
    }

    /**
     * onOpened stores the device and, when the texture exists, sizes its buffer to previewSize and
     * starts a preview session on a Surface that wraps it. Without a texture, only the device is
     * stored and no preview starts.
     */
    val cameraStateCallback = object : CameraDevice.StateCallback() {
        override fun onOpened(camera: CameraDevice) {
            cameraDevice = camera
            try {
                val texture = mDataBinding.textureView.surfaceTexture
                if (texture != null) {
                    texture.setDefaultBufferSize(previewSize?.width ?: 0, previewSize?.height ?: 0)
                    val surface = Surface(texture)
                    captureRequestBuilder = cameraDevice?.createCaptureRequest(
                        CameraDevice.TEMPLATE_PREVIEW
                    )
                    captureRequestBuilder!!.addTarget(surface)
                    cameraDevice?.createCaptureSession(
                        listOf(surface), object : CameraCaptureSession.StateCallback() {
                            // 会话准备好后开始预览（自动控制模式）
                            override fun onConfigured(session: CameraCaptureSession) {
                                // The device can be closed while the session is still configuring,
                                // so a stale session must not start repeating requests.
                                if (cameraDevice == null) return
                                captureSession = session
                                val builder = captureRequestBuilder ?: return
                                builder.set(CaptureRequest.CONTROL_MODE, CaptureRequest.CONTROL_MODE_AUTO)
                                try {
                                    session.setRepeatingRequest(builder.build(), null, backgroundHandler)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }

                            override fun onConfigureFailed(session: CameraCaptureSession) {}
                        }, null
                    )
                }
            } catch (e: CameraAccessException) {
                e.printStackTrace()
            }
        }

        override fun onDisconnected(camera: CameraDevice) {
            camera.close()
            // Cleared only when the callback's camera is the stored one, so a device opened later
            // is not dropped by an older callback.
            if (cameraDevice == camera) cameraDevice = null
        }

        override fun onError(camera: CameraDevice, error: Int) {
            camera.close()
            if (cameraDevice == camera) cameraDevice = null
        }
    }

    /**
     * Runs on backgroundHandler, set in takePicture. It takes the newest image and posts its save
     * to the same thread; the callback closes the reader and then checks the file's size. A
     * non-empty file is loaded on the UI thread. An empty or missing file means the save failed,
     * so the camera is reopened in camera mode and DeferredUiTask runs 300 ms later.
     */
    val imageAvailableListener = ImageReader.OnImageAvailableListener { reader ->
        WelderexLogApi.info(logTag, "开始存照片：" + System.currentTimeMillis())
        try {
            val image = reader.acquireLatestImage()
            backgroundHandler?.post(ImagePathSaveTask(
                image,
                File(photoUri?.path ?: "")
            ) {
                reader.close()
                photoUri?.let { uri ->
                    if (WelderexAppFileApi.getFileSize(uri.path) > 0) {
                        runOnUiThread(PhotoLoadTask(this@PhotoTranslationActivity, uri))
                        WelderexLogApi.info(logTag, "图片加载完成:" + System.currentTimeMillis())
                    } else {
                        // Reuses the permission path because it both restores camera mode and
                        // reopens the camera that captureCallback closed.
                        requestCameraPermission()
                        backgroundHandler?.postDelayed(DeferredUiTask(this, 1), 300)
                    }
                }
            })
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Synchronized on the activity, so overlapping calls run one at a time. With no open device,
     * it reopens the camera and returns without capturing. Otherwise it opens a new session whose
     * capture request targets only a one-image JPEG ImageReader.
     */
    @Synchronized
    fun takePicture() {
        if (cameraDevice == null) {
            WelderexLogApi.info(logTag, "cameraDevice is null")
            openCamera()
            return
        }
        // A new path per call, shaped as the storage path plus image/ plus the current
        // milliseconds plus .png, which imageAvailableListener later reads back through photoUri.
        photoUri =
            Uri.parse(WelderexAppFileApi.getFileStoragePath("image/") + System.currentTimeMillis() + ".png")
        val manager = getSystemService(Context.CAMERA_SERVICE) as CameraManager
        try {
            val characteristics = manager.getCameraCharacteristics(cameraId.toString())
            val jpegSizes =
                characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)!!
                    .getOutputSizes(ImageFormat.JPEG)
            // Used only when the camera reports no JPEG sizes; otherwise the first reported size
            // wins.
            var width = 640
            var height = 480
            if (jpegSizes != null && jpegSizes.isNotEmpty()) {
                width = jpegSizes[0].width
                height = jpegSizes[0].height
            }
            val reader = ImageReader.newInstance(width, height, ImageFormat.JPEG, 1)
            val outputSurfaces: MutableList<Surface> = ArrayList(2)
            outputSurfaces.add(reader.surface)
            // The preview surface stays in the new session's outputs beside the reader, although
            // the still request targets only the reader.
            outputSurfaces.add(Surface(mDataBinding.textureView.surfaceTexture))

            reader.setOnImageAvailableListener(imageAvailableListener, backgroundHandler)

            // Create a capture request builder
            val captureBuilder: CaptureRequest.Builder? =
                cameraDevice?.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE)
            captureBuilder?.addTarget(reader.surface)
            captureBuilder?.set(CaptureRequest.CONTROL_MODE, CaptureRequest.CONTROL_MODE_AUTO)

            // Check orientation base on device
            val rotation = windowManager.defaultDisplay.rotation
            captureBuilder?.set(
                CaptureRequest.JPEG_ORIENTATION, sensorOrientations[rotation]
            )
            cameraDevice?.createCaptureSession(outputSurfaces, object : CameraCaptureSession.StateCallback() {
                override fun onConfigured(session: CameraCaptureSession) {
                    try {
                        captureBuilder?.build()?.let { session.capture(it, captureCallback, backgroundHandler) }
                    } catch (e: CameraAccessException) {
                        e.printStackTrace()
                    } catch (e: IllegalStateException) {
                        e.printStackTrace()
                    }
                }

                override fun onConfigureFailed(session: CameraCaptureSession) {
                }
            }, backgroundHandler)
        } catch (e: CameraAccessException) {
            e.printStackTrace()
            requestCameraPermission()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    /**
     * Closes the camera once the still is captured. The JPEG still reaches imageAvailableListener
     * through the reader, separately from this callback.
     */
    val captureCallback = object : CameraCaptureSession.CaptureCallback() {
        override fun onCaptureCompleted(
            session: CameraCaptureSession,
            request: CaptureRequest,
            result: TotalCaptureResult
        ) {
            super.onCaptureCompleted(session, request, result)
            closeCamera()
        }
    }

    /**
     * The binding must exist before initViews and initData4 use it. The permission request comes
     * last, after the observers exist. The registered back callback consumes every back press, so
     * system back never finishes this activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDataBinding = ActivityPhotoTranslationBinding.inflate(layoutInflater)
        mDataBinding.setLifecycleOwner(this)
        setContentView(mDataBinding.root)
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back presses are ignored on this screen
            }
        })
        UserPrefsHelper.instance.logEvent("app_213")
        initViews()
        initData4()
        requestCameraPermission()
    }

    override fun onDestroy() {
        // Frees photoBitmap's pixel memory when one was set, before the base class tears down.
        photoBitmap?.recycle()
        super.onDestroy()
    }

    override fun onPause() {
        // quitSafely lets messages already due, such as a pending save, finish. join waits for the
        // thread to end before the handler is dropped, and the camera is closed after that.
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
        // Hides the scan view on each return to the screen.
        viewModel.editing.postValue(false)
        if (WelderexAppPermissionApi.isPermissionGranted(Manifest.permission.CAMERA)) {
            WelderexLogApi.error(logTag, "onResume")
            // A fresh background thread is created on each resume, matching the teardown in
            // onPause.
            backgroundThread = HandlerThread("Camera Background")
            backgroundThread?.start()
            backgroundHandler = backgroundThread?.looper?.let { Handler(it) }
            if (mDataBinding.textureView.isAvailable) {
                openCamera()
            } else {
                mDataBinding.textureView.surfaceTextureListener = surfaceTextureListener
            }
        }
    }

    /**
     * Writes the JPEG bytes of the captured image to a file, then runs the callback.
     */
    class ImagePathSaveTask(
        private val mImage: Image, private val file: File, private val action: () -> Unit
    ) : Runnable {

        /**
         * Copies plane 0, which holds the encoded JPEG, into a byte array and writes it. The
         * finally block closes the image before the callback, so the reader can be closed safely.
         * It invokes the callback even when writing failed, and the callback detects that case
         * from the file's size.
         */
        override fun run() {
            val buffer = mImage.planes[0].buffer
            val bytes = ByteArray(buffer.remaining())
            buffer.get(bytes)
            var output: FileOutputStream? = null
            try {
                output = FileOutputStream(file)
                output.write(bytes)
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                mImage.close()
                if (null != output) {
                    try {
                        output.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
                WelderexLogApi.info("PhotoEditActivity", "存照片完成：" + System.currentTimeMillis())
                action.invoke()
            }
        }
    }

    /**
     * Runs at construction, after sensorOrientations is initialized above, and fills the
     * rotation-to-degrees table that takePicture reads; for example, ROTATION_180 maps to 270.
     */
    init {
        sensorOrientations.append(Surface.ROTATION_0, 90)
        sensorOrientations.append(Surface.ROTATION_90, 0)
        sensorOrientations.append(Surface.ROTATION_180, 270)
        sensorOrientations.append(Surface.ROTATION_270, 180)
    }
}
