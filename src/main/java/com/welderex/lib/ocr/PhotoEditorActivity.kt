/*
 * Runs a camera-to-text screen. A Camera2 preview is shown on tvScan and the user paints over it
 * with a brush in the photo editor view. One JPEG still is then taken, decoded on a background
 * HandlerThread, shown as the editor source and passed to an HMS ML text analyzer, whose result is
 * stored in the view model. The view model's LiveData flags drive the layout through three
 * observers: saving true means preview mode, false means a captured photo is shown, editing
 * toggles the scan animation container, and loading marks recognition in progress. The camera
 * device is opened on permission grant or resume and closed after every image the reader delivers,
 * so each new shot passes through openCamera first.
 */
package com.welderex.lib.ocr

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.TotalCaptureResult
import android.media.Image
import android.media.ImageReader
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import android.util.Size
import android.util.SparseIntArray
import android.view.Surface
import android.view.TextureView
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.transition.TransitionManager
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.api.WelderexAppPermissionApi
import com.welderex.framework.base.AppBaseActivity
import com.welderex.lib.welderex_lib_ocr_recognition.R
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.ActivityPhotoEditorBinding
import com.welderex.lib.ocr.api.WelderexOcrPpModule
import com.welderex.lib.ocr.api.HmsAnalyzerBuilder
import com.welderex.lib.ocr.api.OcrSharedPreferenceApi
import com.welderex.lib.ocr.photoeditor.PhotoEditorView
import com.welderex.log.api.WelderexLogApi
import com.huawei.hms.mlsdk.common.MLFrame
import welderex.hub.ActionCallback2
import welderex.hub.ActivityClickListener
import welderex.hub.ShadowStyleType
import welderex.hub.CameraSessionStateCallback
import welderex.hub.ClickDispatcher6
import welderex.hub.ClickHandler8
import welderex.hub.EditorCallbacks
import welderex.hub.ImageUtils
import welderex.hub.PhotoEditViewModel
import welderex.hub.PhotoEditorImpl
import welderex.hub.PhotoEditorClickListener
import welderex.hub.ShadowStyle
import welderex.hub.UserPrefsHelper
import welderex.hub.ViewClickHandler3
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.ByteArrayInputStream
import java.io.FileNotFoundException
import java.io.IOException

/**
 * ActionCallback2 is served by onToggled, onConfirm, onCancel and onRetry below; several fields
 * are internal so the listener classes built with this activity can reach them.
 */
class PhotoEditorActivity : AppBaseActivity(), ActionCallback2 {
    /**
     * Maps a Surface.ROTATION_* constant to degrees; it is filled by the init block at the end of
     * the class and read in createCaptureSession.
     */
    private val orientationMap = SparseIntArray()

    internal val viewModel: PhotoEditViewModel by viewModels()

    /**
     * Equals 40f and is used as the brush blur radius in initData4.
     */
    private val strokeWidth = 10 * 4.toFloat()

    private lateinit var photoEditorView: PhotoEditorView

    private lateinit var photoEditor: EditorCallbacks

    internal lateinit var binding: ActivityPhotoEditorBinding

    //相机id
    private var cameraId: String? = null

    //相机设备
    internal var cameraDevice: CameraDevice? = null

    //预览会话
    internal var cameraCaptureSession: CameraCaptureSession? = null

    //捕获请求构建器
    internal var captureRequestBuilder: CaptureRequest.Builder? = null

    //图像处理子线程
    private var backgroundThread: HandlerThread? = null

    //图像子线程发生器
    internal var backgroundHandler: Handler? = null

    /**
     * Holds the first size the camera reports for SurfaceTexture output, set in openCamera;
     * onOpened sizes the preview buffer from it and uses 0 by 0 while it is null.
     */
    private var previewSize: Size? = null

    private var isCaptureEnabled = false

    /**
     * Set by onConfirm and cleared by onRetry.
     */
    internal var isProcessing = false

    /**
     * Only the latest job started by onRetry is kept; onRetry cancels it while it is active before
     * starting another.
     */
    private var ocrJob: Job? = null

    /**
     * Bitmap shown in the editor after a capture; it is written on the UI thread by the decode
     * callback, read by processCapturedImage and recycled in onDestroy.
     */
    @JvmField
    var currentBitmap: Bitmap? = null

    /**
     * The HMS text analyzer is built on the first access to value, which happens on the UI thread
     * in processCapturedImage, not at activity creation.
     */
    private val ocrModuleLazy = lazy {
        HmsAnalyzerBuilder.initOcrModel()
    }

    /**
     * Returns 0 because the content view comes from the binding inflated in onCreate.
     */
    override fun getLayoutId(): Int = 0

    /** Asks for the camera permission again and reopens the camera (scan button, via hub ViewClickHandler3). */
    class PermissionRetryRef(private val activity: PhotoEditorActivity) : () -> Unit {
        override fun invoke() = activity.capturePhotoAfterPermission()
    }

    /**
     * Uses request code 1003. When the camera permission is granted, the first lambda clears the
     * drawing and reopens the camera in preview mode; when it is refused, the second lambda
     * finishes the activity. Besides startup, this also runs after a camera access failure in
     * createCaptureSession and when decoding yields no bitmap.
     */
    private fun capturePhotoAfterPermission() {
        WelderexAppPermissionApi.doSomethingWithCheckPermissionInActivity(
            this,
            Manifest.permission.CAMERA,
            1003,
            {
                resetDrawing(this)
            },
            {
                finish()
            }
        )
    }

    /**
     * Closes the device and clears the field. If close throws, the exception is logged and
     * cameraDevice keeps its value. Called from onPause and after every image reaches
     * imageAvailableListener.
     */
    private fun closeCamera() {
        try {
            cameraDevice?.apply {
                close()
                cameraDevice = null
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(logTag, e)
        }
    }

    /**
     * photoEditorView is found by id while the other views come from the binding; setting
     * binding.viewModel lets the layout read the same view model. Only deleteDrawing's handler is
     * written here, and it returns to preview mode through resetDrawing.
     */
    override fun initViews() {
        photoEditorView = findViewById(R.id.photoEditorView)
        binding.viewModel = viewModel

        WelderexOcrPpModule.moduleThemeProvider

        binding.ivDelete.setOnClickListener(ClickDispatcher6(this, 5))
        binding.scanImage.setOnClickListener(ViewClickHandler3(this, 5))
        binding.scanDrawing.setOnClickListener(ClickHandler8(this, 3))
        binding.deleteDrawing.setOnClickListener { resetDrawing(this) }
        binding.cvScanContainer.setOnClickListener(ActivityClickListener(this, 4))
    }

    /**
     * Passed to each still capture; it adds nothing to the base callback, so the captured data is
     * handled only through imageAvailableListener.
     */
    class PhotoCaptureCallback : CameraCaptureSession.CaptureCallback() {
        override fun onCaptureCompleted(
            session: CameraCaptureSession,
            request: CaptureRequest,
            result: TotalCaptureResult
        ) {
            super.onCaptureCompleted(session, request, result)
        }
    }

    private val captureCallback: PhotoCaptureCallback = PhotoCaptureCallback()

    /**
     * Installed in onResume when tvScan has no surface yet, so the camera opens as soon as one
     * exists. Returning false from onSurfaceTextureDestroyed leaves releasing the SurfaceTexture
     * to the app, under the TextureView contract.
     */
    private val stopTextureListener = object : TextureView.SurfaceTextureListener {
        override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
            openCamera()
        }

        override fun onSurfaceTextureSizeChanged(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
        }

        override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
            return false
        }

        override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) {
        }

    }

    private val stateCallback = object : CameraDevice.StateCallback() {
        // Stores the device, sizes tvScan's buffer to previewSize and starts a session whose only
        // output is the preview surface. If tvScan has no surface texture at this point, no
        // session is created and the device stays open.
        override fun onOpened(camera: CameraDevice) {
            cameraDevice = camera
            try {
                binding.tvScan.surfaceTexture?.let { texture ->
                    texture.setDefaultBufferSize(previewSize?.width ?: 0, previewSize?.height ?: 0)
                    val surface = Surface(texture)

                    // The preview builder is kept in the captureRequestBuilder field, where code
                    // holding this activity, such as the CameraSessionStateCallback created below,
                    // can reach it.
                    captureRequestBuilder = cameraDevice?.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW)
                    captureRequestBuilder!!.addTarget(surface)

                    cameraDevice?.createCaptureSession(
                        listOf(surface),
                        CameraSessionStateCallback(this@PhotoEditorActivity),
                        null
                    )
                }
            } catch (e: CameraAccessException) {
                e.printStackTrace()
            }
        }

        override fun onDisconnected(camera: CameraDevice) {
            camera.close()
        }

        // Clearing the field here means the next createCaptureSession takes its openCamera branch
        // instead of using a failed device.
        override fun onError(camera: CameraDevice, error: Int) {
            camera.close()
            cameraDevice = null
        }

    }

    /**
     * quitSafely lets messages that are already due, such as a queued decode, run before the
     * looper stops, and join waits for that. The handler fields are cleared only if join is not
     * interrupted. The camera is closed after the thread stops and before the superclass pause.
     */
    override fun onPause() {
        backgroundThread?.quitSafely()

        try {
            backgroundThread?.join()
            backgroundThread = null
            backgroundHandler = null
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
        binding.photoEditorView.drawingView.clear()
        closeCamera()
        super.onPause()
    }

    /**
     * Posting editing false hides the scan container. With the permission granted, a fresh
     * background thread is started on each resume, matching the one onPause stops. The camera
     * opens now if tvScan already has a surface, otherwise when the listener reports one.
     */
    override fun onResume() {
        super.onResume()
        viewModel.editing.postValue(false)
        if (WelderexAppPermissionApi.isPermissionGranted(Manifest.permission.CAMERA)) {
            WelderexLogApi.error(logTag, "onResume")
            backgroundThread = HandlerThread("Camera Background").also { it.start() }
            backgroundHandler = backgroundThread?.looper?.let { Handler(it) }
            if (binding.tvScan.isAvailable) {
                openCamera()
            } else {
                binding.tvScan.surfaceTextureListener = stopTextureListener
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPhotoEditorBinding.inflate(layoutInflater)
        binding.lifecycleOwner = this
        setContentView(binding.root)

        // An enabled callback with an empty body consumes every back press, so back does not leave
        // this screen.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {

            }
        })
        UserPrefsHelper.instance.get()
        UserPrefsHelper.reportEvent("app_213")

        initViews()
        // initData4 must follow initViews because it uses photoEditorView, which initViews
        // assigns.
        initData4()

        // The permission is requested last, once the views and observers exist, because the grant
        // path posts saving and opens the camera.
        capturePhotoAfterPermission()
    }

    private fun resetState() {
        currentBitmap?.recycle()
        WelderexOcrPpModule.photoTextSearchListener
        viewModel.startAutoSave()
        viewModel.editing.postValue(false)
        binding.photoEditorView.drawingView.clear()
    }

    /**
     * Uses the first id in cameraIdList and the first SurfaceTexture output size it reports, then
     * opens that camera; the result arrives in stateCallback.
     */
    private fun openCamera() {
        val manager = getSystemService(Context.CAMERA_SERVICE) as CameraManager
        Log.e(logTag, "is camera open")
        try {
            val backCameraId = manager.cameraIdList[0]
                ?: return

            cameraId = backCameraId

            val characteristics = manager.getCameraCharacteristics(backCameraId)
            val map = checkNotNull(characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP))
            previewSize = map.getOutputSizes(SurfaceTexture::class.java)[0]
            // A null handler makes stateCallback run on the looper of the thread that called
            // openCamera.
            manager.openCamera(cameraId!!, stateCallback, null)
        } catch (e: CameraAccessException) {
            e.printStackTrace()
        }
        Log.e(logTag, "openCamera X")
    }

    /**
     * Takes one still photo and is synchronized on the activity. With no open device, it only
     * starts openCamera and returns without capturing. The new session replaces the preview
     * session, because a camera device has only one active session at a time.
     */
    @Synchronized
    private fun createCaptureSession() {
        if (cameraDevice == null) {
            WelderexLogApi.info(logTag, "cameraDevice is null")
            this.openCamera()
            return
        }
        // This local builder shadows the field, so the preview builder stored in
        // captureRequestBuilder is left untouched.
        var captureRequestBuilder: CaptureRequest.Builder? = null
        val manager = getSystemService(Context.CAMERA_SERVICE) as CameraManager
        try {
            val characteristics = manager.getCameraCharacteristics(cameraId.toString())
            val map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)!!
            //获取拍照尺寸
            val jpegSizes = map.getOutputSizes(ImageFormat.JPEG)
            // These defaults apply only when the camera lists no JPEG sizes; otherwise the first
            // listed size is used, for example 4000 by 3000 if that comes first.
            var width = 640
            var height = 480
            if (jpegSizes != null && 0 < jpegSizes.size) {
                width = jpegSizes[0].width
                height = jpegSizes[0].height
            }
            //创建ImageReader
            val mImageReader =
                ImageReader.newInstance(width, height, ImageFormat.JPEG, 1)
            // The reader holds at most one image, so each image must be closed, as ImageDecodeTask
            // does, before another can be acquired. Both surfaces are session outputs, but the
            // still request below targets only the reader.
            val surfaces: MutableList<Surface?> =
                ArrayList(2)
            // Prepare surfaces we want to use for capture
            surfaces.add(mImageReader.surface) //用于拍照

            surfaces.add(Surface(binding.tvScan.surfaceTexture)) //用于预览

            //设置拍照采集到的图片回调监听
            mImageReader.setOnImageAvailableListener(
                imageAvailableListener,
                backgroundHandler
            )
            //设置自动对焦模式
            captureRequestBuilder = cameraDevice?.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE)
            captureRequestBuilder?.addTarget(mImageReader.surface) //把imageReader的surface作为CaptureRequest.Builder的目标
            captureRequestBuilder?.set(
                CaptureRequest.CONTROL_MODE,
                CameraMetadata.CONTROL_MODE_AUTO
            ) //自动对焦

            //获取设备方向
            val rotation = windowManager.defaultDisplay.rotation
            val sensorOrientation =
                characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION) ?: 0
            val orientationSum: Int = sensorOrientation + orientationMap[rotation] + 270
            val jpegOrientation = orientationSum % 360
            //照片方向固定为0
            captureRequestBuilder?.set(
                CaptureRequest.JPEG_ORIENTATION,
                0
            )

            //创建CameraCaptureSession
            cameraDevice?.createCaptureSession(surfaces,
                object : CameraCaptureSession.StateCallback() {
                    // Once the session is configured, exactly one still request is sent, with its
                    // result reported to captureCallback on the background thread. No repeating
                    // request is set on this session.
                    override fun onConfigured(session: CameraCaptureSession) {
                        try {
                            captureRequestBuilder?.let {
                                it.build()?.let { request ->
                                    session.capture(
                                        request,
                                        captureCallback,
                                        backgroundHandler
                                    )
                                }
                            }
                        } catch (e: CameraAccessException) {
                            e.printStackTrace()
                        } catch (e: IllegalStateException) {
                            e.printStackTrace()
                        }
                    }

                    override fun onConfigureFailed(session: CameraCaptureSession) {
                    }
                }, backgroundHandler
            )
        } catch (e: CameraAccessException) {
            // An access failure restarts through the permission request, whose grant path reopens
            // the camera in preview mode.
            e.printStackTrace()
            capturePhotoAfterPermission()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    /**
     * Boolean persisted through OcrSharedPreferenceApi under the key shown, false until set;
     * ObserverOfSaving reads it to decide whether to show the tutorial.
     */
    var tutorialShown by OcrSharedPreferenceApi<Boolean>("00001", false)

    /**
     * Returns to preview mode. It clears the strokes, resets the paint scale to 1, posts saving
     * true so ObserverOfSaving shows the preview controls, and opens the camera again.
     */
    private fun resetDrawing(activity: PhotoEditorActivity) {
        activity.binding.photoEditorView.drawingView.clear()
        activity.binding.photoEditorView.drawingView.setPaintScaleFactor(1f)
        activity.viewModel.saving.postValue(true)
        activity.openCamera()
    }

    /**
     * Runs on the background thread. For a non-null image, decoding is queued on that same thread
     * and recognition is started behind it; a null image puts the screen back into preview mode.
     * In every case the finally block then closes the camera device.
     */
    private val imageAvailableListener = object : ImageReader.OnImageAvailableListener {
        override fun onImageAvailable(reader: ImageReader) {
            WelderexLogApi.info(logTag, "开始存照片：${System.currentTimeMillis()}")
            try {
                val image = reader.acquireLatestImage()

                if (image != null) {
                    // The callback runs on the background thread. It posts saving false, which
                    // shows the captured-photo layout, and sets the bitmap on the UI thread. A
                    // null bitmap re-requests the permission and resets the drawing 300 ms later.
                    backgroundHandler?.post(ImageDecodeTask(image, callback = { bitmap ->
                        viewModel.saving.postValue(false)
                        if (bitmap != null) {
                            runOnUiThread {
                                photoEditorView.source.setImageBitmap(bitmap.also {
                                    currentBitmap = it
                                })
                            }
                            WelderexLogApi.info(logTag, "图片加载完成:${System.currentTimeMillis()}")
                        } else {
                            capturePhotoAfterPermission()
                            backgroundHandler?.postDelayed({
                                resetDrawing(this@PhotoEditorActivity)
                            }, 300L)
                        }
                    }))

                    // The decode task is already queued when this body runs, so the task
                    // processCapturedImage posts to the same looper runs after it.
                    launch {
                        processCapturedImage(this@PhotoEditorActivity)
                    }
                    // The return still runs the finally block, so the camera is closed on this
                    // path too.
                    return
                }

                resetDrawing(this@PhotoEditorActivity)
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
                return
            } catch (e: IOException) {
                e.printStackTrace()
                return
            } finally {
                closeCamera()
            }
        }
    }

    /**
     * 解码任务
     */
    class ImageDecodeTask(
        private val image: Image,
        private val callback: (Bitmap?) -> Unit
    ) : Runnable {
        /**
         * Copies plane 0, which holds the whole JPEG for an ImageFormat.JPEG image, into an array,
         * decodes it and passes the result through ImageUtils.rotateBitmap90. The Image is always
         * closed and the callback is always called, with null after an IOException, so the
         * reader's single slot is freed either way.
         */
        override fun run() {
            // 将Image中的数据转化为Bitmap
            val buffer = image.planes[0].buffer
            val bytes = ByteArray(buffer.remaining())
            buffer.get(bytes)
            var inputStream: ByteArrayInputStream? = null
            var bitmap: Bitmap? = null
            try {
                inputStream = ByteArrayInputStream(bytes)
                val readBitmap =
                    BitmapFactory.decodeStream(inputStream)
                val exifInterface = ExifInterface(inputStream)
                val orientation = exifInterface.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL
                )
                bitmap = ImageUtils.rotateBitmap90(readBitmap)
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                // 释放资源
                image.close()
                try {
                    inputStream?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                WelderexLogApi.info("PhotoEditActivity", "存照片完成：${System.currentTimeMillis()}")
                // 回调结果
                callback(bitmap)
            }
        }
    }

    /**
     * 识别拍下的照片：解码任务已排在同一后台线程上，其后再回到主线程时照片已显示（currentBitmap）。
     * 识别中提示“正在识别…”（loading），识别结果存入 viewModel 供涂抹取词。
     */
    private fun processCapturedImage(activity: PhotoEditorActivity) {
        // loading goes true at once and back to false on success or failure. If currentBitmap is
        // null when the UI task runs, it returns without analysing and loading is not reset.
        activity.onToggled(true)
        activity.backgroundHandler?.post {
            activity.runOnUiThread {
                val bitmap = activity.currentBitmap ?: return@runOnUiThread
                // The analyzer reports through task listeners; both the full text object and its
                // plain string are stored in the view model.
                activity.ocrModuleLazy.value.asyncAnalyseFrame(MLFrame.fromBitmap(bitmap)).addOnSuccessListener { text ->
                    activity.viewModel.mlText = text
                    activity.viewModel.recognizedText = text.stringValue
                    activity.onToggled(false)
                }.addOnFailureListener {
                    activity.onToggled(false)
                }
            }
        }
    }

    /** 预览中（saving）按识别按钮或涂抹完一笔：拍下照片 */
    private fun checkDrawingState(activity: PhotoEditorActivity) {
        // When a captured photo is shown (saving false or unset), this does nothing.
        if (activity.viewModel.saving.value == true) activity.createCaptureSession()
    }

    /** 识别按钮（scanDrawing）：确认涂抹区域并检查涂抹状态 */
    fun handleActionClick() {
        onConfirm()
        checkDrawingState(this)
    }

    /**
     * Feeds the loading LiveData; postValue lets this be called from any thread.
     */
    override fun onToggled(current: Boolean) {
        viewModel.loading.postValue(current)
    }

    override fun onConfirm() {
        isProcessing = true
    }

    override fun onCancel() {
    }

    /**
     * Clears isProcessing, cancels a still-active earlier job and starts a new one that runs
     * checkDrawingState, so a retry takes a new photo only while in preview mode.
     */
    override fun onRetry() {
        isProcessing = false

        if (ocrJob?.isActive == true) {
            ocrJob?.cancel()
        }

        ocrJob = launch {
            checkDrawingState(this@PhotoEditorActivity)
        }
    }

    /**
     * Recycles the last shown bitmap before teardown; the currentBitmap reference itself is not
     * cleared.
     */
    override fun onDestroy() {
        currentBitmap?.recycle()
        super.onDestroy()
    }

    /**
     * Observes saved. The value is cast to Boolean, so any other type throws. The delayed
     * transition animates the visibility changes below; drawingView is always made visible and
     * clOcrScanner follows the flag.
     */
    class ObserverOfSaved(private val activity: PhotoEditorActivity) : Observer<Any> {
        override fun onChanged(t: Any) {
            val isChanged = t as Boolean
            TransitionManager.beginDelayedTransition(activity.binding.rootView)

            activity.binding.photoEditorView.drawingView.visibility = View.VISIBLE

            activity.binding.clOcrScanner.visibility = if (isChanged) View.VISIBLE else View.GONE
        }
    }

    /**
     * Observes editing. On every change the scan animation is cancelled and started again, even
     * when its container is being hidden; cvScanContainer is shown only while editing is true.
     */
    class ObserverOfEditing(private val activity: PhotoEditorActivity) : Observer<Any> {
        override fun onChanged(t: Any) {
            val isEditing = t as Boolean
            val scope = activity.binding
            // The scan line animation lives in scanLoadingAnimatView inside the cvScanContainer frame.
            val animator = scope.scanLoadingAnimatView.animator
            animator?.cancel()
            scope.scanLoadingAnimatView.startAnimation()
            scope.cvScanContainer.visibility = if (isEditing) View.VISIBLE else View.GONE
        }
    }

    /**
     * Observes saving. True is preview mode: the scan and delete buttons, tvScan and ivPhoto show
     * while scanImage and clEdit hide, and false swaps them. The tutorial overlay appears only on
     * false and only while tutorialShown is false, with a click listener given the activity and
     * this binding.
     */
    class ObserverOfSaving(private val activity: PhotoEditorActivity) : Observer<Any> {
        override fun onChanged(t: Any) {
            activity.binding.apply {
                val savingOCR = t as Boolean
                scanDrawing.visibility = if (savingOCR) View.VISIBLE else View.GONE
                scanImage.visibility = if (savingOCR) View.GONE else View.VISIBLE
                clEdit.visibility = if (savingOCR) View.GONE else View.VISIBLE
                tvScan.visibility = if (savingOCR) View.VISIBLE else View.GONE
                ivPhoto.visibility = if (savingOCR) View.VISIBLE else View.GONE
                deleteDrawing.visibility = if (savingOCR) View.VISIBLE else View.GONE

                if (savingOCR) {
                    return@apply
                }

                if (activity.tutorialShown) {
                    return@apply
                }

                clTutorial.visibility = View.VISIBLE
                WelderexOcrPpModule.photoTextSearchListener
                clTutorial.setOnClickListener(
                    PhotoEditorClickListener(activity, this)
                )
            }
        }
    }

    /**
     * Creates the editor over photoEditorView, enables drawing and sets a white brush with blur
     * radius 40 and alpha 120. It then registers the three observers with this activity as
     * lifecycle owner and clears the image/ directory on the IO dispatcher in the view model's
     * scope.
     */
    override fun initData4() {
        photoEditor = PhotoEditorImpl(
            EditorCallbacks.EditorViews(
                this,
                photoEditorView
            )
        )

        photoEditor.applyDrawing(this)

        val shadowStyle = ShadowStyle().apply {
            type = ShadowStyleType.Brush
            blurRadius = strokeWidth
            alpha = 120
            color = Color.WHITE
        }
        photoEditor.applyTool(shadowStyle)
        photoEditor.onSave()

        viewModel.saved.observe(this, observerOfSaved)
        viewModel.editing.observe(this, observerOfEditing)
        viewModel.saving.observe(this, observerOfSaving)

        viewModel.viewModelScope.launch(Dispatchers.IO) {
            WelderexAppFileApi.clearFileDir(WelderexAppFileApi.getFileStoragePath("image/"))
        }
    }

    /**
     * These observer properties come after initData4 in the source but are initialized during
     * construction, before onCreate, so they exist when initData4 registers them.
     */
    private val observerOfSaved = ObserverOfSaved(this)

    private val observerOfEditing = ObserverOfEditing(this)

    private val observerOfSaving = ObserverOfSaving(this)

    /**
     * Runs during construction after the properties above and fills orientationMap from display
     * rotation to degrees: 0 → 90, 90 → 0, 180 → 270, 270 → 180.
     */
    init {
        orientationMap.append(Surface.ROTATION_0, 90)
        orientationMap.append(Surface.ROTATION_90, 0)
        orientationMap.append(Surface.ROTATION_180, 270)
        orientationMap.append(Surface.ROTATION_270, 180)
    }
}
