/*
 * Lets the user photograph a page, shows it in a zoomable view, crops part of it by drawing on an
 * overlay canvas, and runs OCR on that crop. onCreate inflates the binding and builds the
 * OcrEngine before initViews wires the buttons, so both lateinit fields are set before any click
 * can reach them. The camera path runs launchCamera, then takePictureLauncher, which has the
 * camera write into imageUri and then decodes that file into the zoom view. CropTouchListener
 * fills pointList and sourceBitmap from the canvas, and startRecognition reads sourceBitmap and
 * writes the text report and boxed image back to the layout.
 */
package com.welderex.lib.ocr

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ImageDecoder
import android.graphics.Paint
import android.graphics.PointF
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.util.Log
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import com.welderex.framework.base.AppBaseActivity
import com.welderex.framework.base.AppBaseApplication
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.ActivityOcrRecognitionBinding
import com.welderex.lib.ocr.bean.OcrResult
import welderex.hub.AppIdResolver
import welderex.hub.CropTouchListener
import welderex.hub.OcrCallback
import welderex.hub.OcrEngine
import welderex.hub.OcrTextBlock
import java.io.File
import java.io.IOException
import java.util.ArrayList

class OcrRecognitionActivity : AppBaseActivity() {
    lateinit var mDataBinding: ActivityOcrRecognitionBinding
    lateinit var ocr: OcrEngine
    /** The cropped part of the photo being recognized (hub CropTouchListener sets it). */
    @JvmField
    var sourceBitmap: Bitmap? = null


    //保存拍照的路径
    private var imageUri: Uri? = null

    private val paint = Paint()
    /** Points of the current crop stroke, in canvas coordinates (filled by CropTouchListener). */
    @JvmField
    val pointList = ArrayList<android.graphics.Point>()

    /** The view binding (same as mDataBinding; Java callers use getBinding()). */
    val binding: ActivityOcrRecognitionBinding
        get() = mDataBinding

    companion object {
        /** Default flag read by CropTouchListener. */
        const val DEFAULT_FLAG = 0
    }

    /**
     * Returns 0 because onCreate inflates the view binding and sets its root as the content view
     * itself.
     */
    override fun getLayoutId(): Int = 0

    override fun initData4() {
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initViews() {
        paint.color = Color.RED
        paint.strokeWidth = 50f
        paint.strokeCap = Paint.Cap.ROUND
        paint.style = Paint.Style.STROKE

        mDataBinding.takePhotoBtn.setOnClickListener {
            launchCamera()
        }

        mDataBinding.initModelBtn.setOnClickListener {
            startRecognition()
        }

        // Re-enables touches on the crop canvas and clears it so a new stroke can start; the log
        // records the source view's current zoom rectangle.
        mDataBinding.startModelBtn.setOnClickListener {
            mDataBinding.fullCanvas.isClickable = true
            Log.d(TAG, ">>> binding.source.getZoomRectF() = ${mDataBinding.source.getZoomRectF()}")
            mDataBinding.fullCanvas.clear()
        }

        //允许ImageView对图片进行缩放，默认为true
        val attacher = mDataBinding.zoomImageView.attacher
        attacher.zoomEnabled = true
        attacher.update()

        // Touches on the overlay go to CropTouchListener along with the activity and binding,
        // which is how pointList and sourceBitmap get filled before recognition.
        mDataBinding.fullCanvas.setOnTouchListener(CropTouchListener(this, mDataBinding))
    }


    //创建相机请求的注册器
    internal val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            if (isGranted) {
                //获取到相机权限之后启动相机
                launchCamera()
            }
        }

    /**
     * Builds a content URI for a fresh temp PNG and hands it to the camera app, which writes the
     * photo there; the URI is only created on API 29 and up, and the launch is skipped while
     * imageUri is null.
     */
    internal fun launchCamera() {
        val context: Context = this

        //判断是否大于Android 10，适配Scope storage
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            //创建一个临时文件
            val photoFile = File.createTempFile(
                    "tmp_image_file",
                    ".png",
                    if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                        // External cache when storage is mounted, otherwise internal cache; the
                        // camera app reaches the file through the FileProvider URI, not its path.
                        getExternalCacheDir()
                    } else {
                        getCacheDir()
                    }
            )
            // The URI below uses the authority "<appId>.provider", and getUriForFile throws
            // IllegalArgumentException unless a provider with that authority covers this cache
            // directory.
            photoFile.createNewFile()

            //通过FileProvider获取对应URI
            imageUri = FileProvider.getUriForFile(
                    context, "${AppIdResolver.getAppId(AppBaseApplication.instance)}.provider", photoFile
            )
        }
        // takePictureLauncher is a property initialized at construction, so it is registered
        // before the activity starts, as registerForActivityResult requires.
        imageUri?.let { takePictureLauncher.launch(it) }
    }

    //创建注册器
    private val takePictureLauncher =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { isSuccess ->
            if (isSuccess) {
                //isSuccess为true表示拍照成功，已经有图片内容被写进变量imageUri中
                var image = imageUri ?: return@registerForActivityResult
                // On IOException the zoom view keeps its previous image and the result text
                // shows the failure.
                try {
                    // ImageDecoder needs API 28, and imageUri is only assigned on API 29 and up.
                    // The decoded photo replaces the zoom view's image, but recognition uses the
                    // cropped sourceBitmap, not this bitmap.
                    val source = ImageDecoder.createSource(contentResolver, image)
                    val decode = ImageDecoder.decodeBitmap(source)
                    mDataBinding.zoomImageView.setImageBitmap(decode)
                } catch (e: IOException) {
                    mDataBinding.resultText.text = "图片加载失败：$e"
                    Log.e(TAG, "takePicture: 图片加载失败！", e)
                }
            }
        }

    /**
     * If no crop exists yet, this returns after showing the start message, so that message stays
     * on screen and no callback fires. On success it builds a report of the text and inference
     * time, then one line per block with its index, direction label and score, recognition
     * confidence, word indexes and points; with two blocks those lines start "0:" and "1:".
     */
    fun startRecognition() {
        mDataBinding.resultText.text = "开始识别"

        val bitmap = this.sourceBitmap ?: return
        ocr.recognize(bitmap,
            object : OcrCallback {
                override fun onOcrSuccess(result: OcrResult) {
                    val simpleText: String? = result.simpleText
                    val imgWithBox: Bitmap? = result.imgWithBox
                    val inferenceTime: Float = result.inferenceTime
                    val outputRawResult: List<OcrTextBlock> = result.outputRawResult

                    var strRes = "识别文字=\n$simpleText\n识别时间=$inferenceTime ms\n更多信息=\n"
                    // Each value in a block's wordIndex is a position in the predictor's
                    // wordLabels, so label[it] logs the label stored at that index.
                    val label: List<String> = ocr.predictor.wordLabels
                    for ((i, res) in outputRawResult.withIndex()) {
                        val textBlock = res
                        textBlock.wordIndex.forEach {
                            Log.i(TAG, "onSuccess: text = ${label[it]}")
                        }
                        val orientation: String? = textBlock.directionLabel
                        val orientationScore: Float = textBlock.directionConfidence
                        val recScore: Float = textBlock.confidence
                        val text: List<Int?>? = textBlock.wordIndex
                        val points: List<*>? = textBlock.points
                        strRes += "$i: 文字方向：$orientation；文字方向置信度：$orientationScore；识别置信度 $recScore；文字索引位置 $text；文字位置：$points\n"
                    }

                    mDataBinding.resultText.text = strRes
                    // A null imgWithBox clears the result image.
                    mDataBinding.resultImg.setImageBitmap(imgWithBox)
                }

                override fun onFail(e: Throwable) {
                    val strRes = "识别失败：$e"
                    mDataBinding.resultText.text = strRes
                    Log.e(TAG, "onFail: 识别失败！", e)
                }
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding has to exist before setContentView and initViews, both of which read it.
        mDataBinding = ActivityOcrRecognitionBinding.inflate(layoutInflater) ?: return
        setContentView(mDataBinding.root)
        ocr = OcrEngine(this)
        initViews()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }
}
