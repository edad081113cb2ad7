package com.welderex.lib.ocr

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.media.ImageReader
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.util.Size
import android.view.Surface
import android.view.TextureView
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import com.huawei.hms.mlsdk.common.MLFrame
import com.huawei.hms.mlsdk.text.MLText
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.base.AppBaseActivity
import com.welderex.lib.ocr.api.HmsAnalyzerBuilder
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.ActivityPhotoHmsTranslationBinding
import com.welderex.log.api.WelderexLogApi
import welderex.hub.CallbackAdapter5
import welderex.hub.CameraSessionCallback
import welderex.hub.DeferredLifecycleAction
import welderex.hub.HideOnClickListener
import welderex.hub.ImageUtils
import welderex.hub.OcrBitmapCallback
import welderex.hub.PhotoEditViewModel
import welderex.hub.PlayerSeekCompleteListener
import java.util.Collections
import kotlin.reflect.KProperty
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 拍照翻译（HMS 文字识别）：相机预览 → 拍照 → 识别文字 → 在原图上显示译文
 */
class PhotoHmsTranslationActivity : AppBaseActivity() {

    /** 拍照结果状态 */
    class ResultViewModel : ViewModel() {
        val loading = MutableLiveData(false)
        val hasResult = MutableLiveData(false)
    }

    lateinit var binding: ActivityPhotoHmsTranslationBinding
    val viewModel: PhotoEditViewModel by viewModels()
    val resultViewModel: ResultViewModel by viewModels()

    var cameraId: String? = null
    var cameraDevice: CameraDevice? = null
    var captureSession: CameraCaptureSession? = null
    var previewRequestBuilder: CaptureRequest.Builder? = null
    var previewSize: Size? = null
    var mBackgroundHandler: Handler? = null
    private var backgroundThread: HandlerThread? = null
    private var imageReader: ImageReader? = null
    var photoBitmap: Bitmap? = null
    private var flashOn = false

    private val analyzer by lazy { HmsAnalyzerBuilder.initOcrModel() }

    val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            if (isGranted) {
                openCamera()
            }
        }

    /** 布局在 onCreate 中通过 binding 设置 */
    override fun getLayoutId(): Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPhotoHmsTranslationBinding.inflate(layoutInflater)
        binding.setLifecycleOwner(this)
        binding.setViewModel(viewModel)
        setContentView(binding.root)
        initViews()
        initData4()
    }

    override fun initViews() {
        binding.ivBack.setOnClickListener { finish() }
        binding.ivTakePicture.setOnClickListener { takePicture() }
        binding.ivFlashlight.setOnClickListener { switchFlash() }
        binding.tvFailHint.setOnClickListener(HideOnClickListener())
    }

    override fun initData4() {
        resultViewModel.loading.value = false
        resultViewModel.hasResult.value = false
    }

    override fun onResume() {
        super.onResume()
        backgroundThread = HandlerThread("Camera Background").also { it.start() }
        mBackgroundHandler = backgroundThread?.looper?.let { Handler(it) }
        // 等待布局完成后再打开相机
        binding.textureCamera.post(DeferredLifecycleAction(this, 1))
    }

    override fun onPause() {
        closeCamera()
        backgroundThread?.quitSafely()
        try {
            backgroundThread?.join()
        } catch (e: InterruptedException) {
            WelderexLogApi.exception(logTag, e)
        }
        backgroundThread = null
        mBackgroundHandler = null
        super.onPause()
    }

    override fun onDestroy() {
        photoBitmap?.recycle()
        analyzer.stop()
        super.onDestroy()
    }

    /** 延迟执行：有相机权限时打开相机，否则申请权限 */
    fun runDelayedTask() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissionLauncher.launch(Manifest.permission.CAMERA)
            return
        }
        if (binding.textureCamera.isAvailable) {
            openCamera()
        } else {
            binding.textureCamera.surfaceTextureListener = surfaceTextureListener
        }
    }

    private val surfaceTextureListener = object : TextureView.SurfaceTextureListener {
        override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
            openCamera()
        }

        override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}

        override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean = false

        override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
    }

    fun openCamera() {
        val cameraManager = getSystemService(Context.CAMERA_SERVICE) as CameraManager
        try {
            // 后置摄像头优先
            cameraId = cameraManager.cameraIdList.firstOrNull {
                cameraManager.getCameraCharacteristics(it).get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_BACK
            } ?: cameraManager.cameraIdList.firstOrNull() ?: return
            val characteristics = cameraManager.getCameraCharacteristics(cameraId!!)
            val map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP) ?: return
            val largest = Collections.max(map.getOutputSizes(ImageFormat.JPEG).asList(), SizeComparator())
            imageReader = ImageReader.newInstance(largest.width, largest.height, ImageFormat.JPEG, 2).apply {
                setOnImageAvailableListener(imageAvailableListener, mBackgroundHandler)
            }
            val viewWidth = binding.textureCamera.width.coerceAtLeast(1)
            val viewHeight = binding.textureCamera.height.coerceAtLeast(1)
            previewSize = ImageUtils.chooseOptimalSize(
                map.getOutputSizes(SurfaceTexture::class.java), viewHeight, viewWidth, 1920, 1080, largest
            )
            binding.textureCamera.setAspectRatio(previewSize!!.height, previewSize!!.width)
            cameraManager.openCamera(cameraId!!, cameraStateCallback, mBackgroundHandler)
        } catch (e: CameraAccessException) {
            WelderexLogApi.exception(logTag, e)
        } catch (e: SecurityException) {
            WelderexLogApi.exception(logTag, e)
        }
    }

    fun closeCamera() {
        try {
            captureSession?.close()
            captureSession = null
            cameraDevice?.close()
            cameraDevice = null
            imageReader?.close()
            imageReader = null
        } catch (e: Exception) {
            WelderexLogApi.exception(logTag, e)
        }
    }

    private val cameraStateCallback = object : CameraDevice.StateCallback() {
        override fun onOpened(camera: CameraDevice) {
            cameraDevice = camera
            createPreviewSession()
        }

        override fun onDisconnected(camera: CameraDevice) {
            camera.close()
            cameraDevice = null
        }

        override fun onError(camera: CameraDevice, error: Int) {
            camera.close()
            cameraDevice = null
        }
    }

    private fun createPreviewSession() {
        try {
            val texture = binding.textureCamera.surfaceTexture ?: return
            texture.setDefaultBufferSize(previewSize?.width ?: 0, previewSize?.height ?: 0)
            val surface = Surface(texture)
            previewRequestBuilder = cameraDevice?.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW)?.apply {
                addTarget(surface)
            }
            val outputs = listOfNotNull(surface, imageReader?.surface)
            // 会话准备好后由 CameraSessionCallback 开始预览
            cameraDevice?.createCaptureSession(outputs, CameraSessionCallback(this), mBackgroundHandler)
        } catch (e: CameraAccessException) {
            WelderexLogApi.exception(logTag, e)
        }
    }

    /** 重新开始预览，清除上一次的结果 */
    fun restartCamera() {
        runOnUiThread {
            binding.pointsTextView.visibility = View.GONE
            binding.photoEditorView.visibility = View.GONE
            resultViewModel.loading.value = false
            resultViewModel.hasResult.value = false
        }
        val builder = previewRequestBuilder ?: return
        try {
            captureSession?.setRepeatingRequest(builder.build(), null, mBackgroundHandler)
        } catch (e: Exception) {
            WelderexLogApi.exception(logTag, e)
        }
    }

    fun takePicture() {
        val device = cameraDevice ?: return
        val reader = imageReader ?: return
        try {
            resultViewModel.loading.value = true
            val builder = device.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE).apply {
                addTarget(reader.surface)
                set(CaptureRequest.CONTROL_MODE, CaptureRequest.CONTROL_MODE_AUTO)
                if (flashOn) set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_TORCH)
            }
            captureSession?.stopRepeating()
            captureSession?.capture(builder.build(), null, mBackgroundHandler)
        } catch (e: Exception) {
            WelderexLogApi.exception(logTag, e)
            handleFailure()
        }
    }

    private val imageAvailableListener = ImageReader.OnImageAvailableListener { reader ->
        val image = reader.acquireLatestImage() ?: return@OnImageAvailableListener
        val bitmap = try {
            val buffer = image.planes[0].buffer
            val bytes = ByteArray(buffer.remaining())
            buffer.get(bytes)
            // 照片按传感器方向送来，转正后再识别（同 OcrTextRecognitionDialogFragment）
            ImageUtils.rotateBitmap90(BitmapFactory.decodeByteArray(bytes, 0, bytes.size))
        } finally {
            image.close()
        }
        val callback = OcrBitmapCallback(this)
        runOnUiThread {
            if (bitmap != null) callback.onBitmapResult(bitmap) else callback.onFailed()
        }
    }

    private fun switchFlash() {
        val builder = previewRequestBuilder ?: return
        flashOn = !flashOn
        builder.set(
            CaptureRequest.FLASH_MODE,
            if (flashOn) CaptureRequest.FLASH_MODE_TORCH else CaptureRequest.FLASH_MODE_OFF
        )
        binding.ivFlashlight.isSelected = flashOn
        try {
            captureSession?.setRepeatingRequest(builder.build(), null, mBackgroundHandler)
        } catch (e: Exception) {
            WelderexLogApi.exception(logTag, e)
        }
    }

    /** 识别 photoBitmap 中的文字，结果交给 showOcrResult，失败交给 handleFailure */
    fun recognizeImage() {
        val bitmap = photoBitmap ?: return
        binding.photoEditorView.visibility = View.VISIBLE
        resultViewModel.loading.postValue(true)
        analyzer.asyncAnalyseFrame(MLFrame.fromBitmap(bitmap))
            .addOnSuccessListener(PlayerSeekCompleteListener(this))
            .addOnFailureListener(CallbackAdapter5(this))
    }

    /** 显示识别结果，逐块翻译后画在原图上 */
    fun showOcrResult(result: MLText) {
        viewModel.mlText = result
        viewModel.recognizedText = result.stringValue
        val blocks = result.blocks
        lifecycleScope.launch {
            val translated = withContext(Dispatchers.IO) {
                val map = HashMap<String, String>()
                blocks.forEachIndexed { index, block ->
                    val text = runCatching {
                        WelderexAppRequestApi.translateInfo(block.stringValue).data?.TargetText
                    }.getOrNull()
                    map[index.toString()] = if (text.isNullOrEmpty()) block.stringValue else text
                }
                map
            }
            // 将图片坐标映射到视图坐标（ImageView 的 Matrix，同 PhotoOcrCallback）
            val rects: List<Rect> = blocks.map { block ->
                val box = RectF(block.border ?: Rect())
                binding.photoEditorView.imageMatrix.mapRect(box)
                Rect().also { box.round(it) }
            }
            binding.pointsTextView.setResult(result, rects, translated)
            binding.pointsTextView.visibility = View.VISIBLE
            binding.tvFailHint.visibility = if (blocks.isEmpty()) View.VISIBLE else View.GONE
            // 与 recognizeImage 的 postValue(true) 同走投递，不会被其后到的 true 盖掉
            resultViewModel.loading.postValue(false)
        }
    }

    /** 识别失败：提示并允许重新拍照 */
    fun handleFailure() {
        runOnUiThread {
            resultViewModel.loading.value = false
            binding.tvFailHint.visibility = View.VISIBLE
        }
    }

    /** 按面积比较尺寸 */
    class CompareSizesByArea : Comparator<Size> {
        override fun compare(lhs: Size, rhs: Size): Int {
            return java.lang.Long.signum(lhs.width.toLong() * lhs.height - rhs.width.toLong() * rhs.height)
        }
    }

    class SizeComparator : Comparator<Size> by CompareSizesByArea()

    companion object {
        @JvmField
        val delegatedProperties: Array<KProperty<*>> = arrayOf()
    }
}
