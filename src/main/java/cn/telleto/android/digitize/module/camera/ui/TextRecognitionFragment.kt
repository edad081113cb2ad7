/*
 * Runs live text recognition on the back camera: the preview goes to a SurfaceView, and while
 * ocrRunning is set, frames are sampled and passed to OcrRecognitionTask. On first show it checks
 * for the recognition data file. If the file is missing, it reads the package info from the local
 * resource table and opens a non-cancelable download dialog that calls loadTessData when it
 * finishes; otherwise it calls loadTessData at once. The surface callbacks own the camera:
 * surfaceCreated opens it, surfaceChanged sets orientation and preview size, starts the preview
 * and maps focusRect into preview pixels, and surfaceDestroyed releases it. resetOcrUi and onPause
 * stop recognition and restore the idle controls.
 */
package cn.telleto.android.digitize.module.camera.ui

import android.content.pm.PackageManager
import android.content.res.Configuration
import android.database.Cursor
import android.graphics.Rect
import android.hardware.Camera
import android.os.Bundle
import android.text.format.Formatter
import android.util.DisplayMetrics
import android.view.Surface
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.OffLinePackageInfo
import cn.telleto.android.digitize.widgets.dialog.DialogResourceDownload

import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.log.api.WelderexLogApi

import welderex.hub.DensityUtils
import welderex.hub.DeviceUtils
import welderex.hub.ExamFeedbackPopup
import welderex.hub.FileHelpers
import welderex.hub.ImageUtils
import welderex.hub.OcrRecognitionTask
import welderex.hub.PressToCaptureListener
import welderex.hub.ProductResourceStore
import welderex.hub.ScanProviderFactory
import welderex.hub.TextScanViewModel

import kotlinx.android.synthetic.main.fragment_text_recognition.*
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.sqlite.database.sqlite.SQLiteDatabase

class TextRecognitionFragment : BaseFragment(), Camera.AutoFocusCallback, Camera.PreviewCallback,
    SurfaceHolder.Callback, View.OnClickListener {

    /**
     * Scoped to the host activity, so every fragment of that activity that asks the same provider
     * gets the same TextScanViewModel instance.
     */
    val viewModel: TextScanViewModel by lazy {
        ViewModelProvider(requireActivity(), ScanProviderFactory()).get(
            TextScanViewModel::class.java
        )
    }
    /**
     * Set in surfaceChanged from the autofocus system feature; when false, triggerAutoFocus never
     * calls the camera.
     */
    var supportsAutoFocus: Boolean = false
    /**
     * Holds the result of the most recent autofocus callback.
     */
    var autoFocused: Boolean = false
    /**
     * Gate for onPreviewFrame; while false, every frame is dropped. resetOcrUi clears it.
     */
    @JvmField var ocrRunning: Boolean = false
    var flashOn: Boolean = false
    var lastFocusTime: Long = 0
    /**
     * Reset to 0 each time triggerAutoFocus issues a focus request; nothing in this class
     * increments it.
     */
    @JvmField var focusAttempts: Int = 0
    /**
     * Time of the last frame that passed the one-second throttle in onPreviewFrame.
     */
    var lastFrameTime: Long = 0
    /**
     * Filled in surfaceChanged, ending in preview-frame pixel coordinates, not view coordinates.
     */
    val focusRect: Rect = Rect()
    var previewWidth: Int = 0 // 预览界面的宽
    var previewHeight: Int = 0 // 预览界面的高

    @JvmField var lastTimeStamp = 0L
    /**
     * The in-flight recognition; onPreviewFrame starts a new one only when this is null or no
     * longer active.
     */
    var ocrJob: Job? = null

    /**
     * Created in onLayoutReady and added to the content layout; hidden on pause and on its own
     * dismiss.
     */
    @JvmField var previewView: ExamFeedbackPopup? = null
    var surfaceHolder: SurfaceHolder? = null
    var camera: Camera? = null

    /**
     * On success, shows the surface, shows a success tip that hides itself, enables the press
     * label and returns. A false result and a thrown error both fall through to a tip that stays
     * and a disabled press label. Thrown errors swap the message for the camera error.
     */
    fun loadTessData() {
        WelderexLogApi.error(logTag, "loadTesserateData onSubscribe")

        var msgText = getString(R.string.ocr_tess_error)
        try {
            if (viewModel.initTesseract()) {
                mySurfaceView.visibility = View.VISIBLE
                msgText = getString(R.string.ocr_tess_success)
                showTip(msgText, true)
                tv_english_press.isEnabled = true
                WelderexLogApi.error(logTag, "loadTesserateData onComplete")
                return
            }
        } catch (e: Exception) {
            msgText = getString(R.string.can_not_open_camera)
        } catch (e: ExceptionInInitializerError) {
            msgText = getString(R.string.can_not_open_camera)
        } catch (e: NoClassDefFoundError) {
            msgText = getString(R.string.can_not_open_camera)
        }
        showTip(msgText, false)
        tv_english_press.isEnabled = false
        WelderexLogApi.error(logTag, "loadTesserateData onError")
    }

    fun triggerAutoFocus() {
        // Requests focus once 3000 ms have passed since the last request. Sooner, it only does so
        // when the last focus failed and focusAttempts is at least 5. Example: last request 1000
        // ms ago, autoFocused false, focusAttempts 5, so a request goes out.
        val timeSinceLastFocus = System.currentTimeMillis() - lastFocusTime
        if ((autoFocused || focusAttempts < 5) && timeSinceLastFocus <= 3000) {
            return
        }

        WelderexLogApi.error(logTag, "callFocus")
        try {
            if (supportsAutoFocus) {
                // The result arrives in onAutoFocus; lastFocusTime and focusAttempts change only
                // when a request is actually issued.
                camera?.autoFocus(this)
                lastFocusTime = System.currentTimeMillis()
                focusAttempts = 0
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(logTag, e)
        }
    }

    /**
     * The facing constant is passed as the camera id argument. The display rotation in degrees is
     * then combined with the sensor orientation.
     */
    fun setCameraDisplayOrientation(activity: FragmentActivity, camera: Camera) {
        val info = Camera.CameraInfo()
        Camera.getCameraInfo(Camera.CameraInfo.CAMERA_FACING_BACK, info)
        val rotation = activity.windowManager.defaultDisplay.rotation
        var degrees = 0
        when (rotation) {
            Surface.ROTATION_0 -> degrees = 0
            Surface.ROTATION_90 -> degrees = 90
            Surface.ROTATION_180 -> degrees = 180
            Surface.ROTATION_270 -> degrees = 270
        }

        var result: Int
        // Front example: sensor 270, rotation 0 gives 270, mirrored to (360 - 270) % 360 = 90.
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (info.orientation + degrees) % 360
            result = (360 - result) % 360  // compensate the mirror
        } else {  // back-facing
            // Back example: sensor 90, rotation 0 gives 90; sensor 90, rotation 90 gives (90 - 90
            // + 360) % 360 = 0. The extra 360 keeps the value non-negative.
            result = (info.orientation - degrees + 360) % 360
        }
        try {
            camera.setDisplayOrientation(result)
        } catch (e: RuntimeException) {
            WelderexLogApi.exception(logTag, e)
        }
    }

    /**
     * 显示提示文字
     */
    fun showTip(text: String, autoHide: Boolean) {
        // 提示信息显示
        tv_tip.text = text
        // Without autoHide the tip stays until something else hides it.
        tv_tip.visibility = View.VISIBLE
        if (autoHide) {
            // Runs in the fragment's own coroutine scope. After 2 seconds it hides the tip only if
            // it is still visible.
            launch {
                delay(2000L)
                if (tv_tip.visibility == View.VISIBLE) {
                    tv_tip.visibility = View.INVISIBLE
                }
            }
        }
    }

    override fun onFirstViewShown() {
        val fileUtil = FileHelpers.FileUtil
        val fileExists = fileUtil.fileExists(viewModel.tessDataFileLazy.value)
        if (!fileExists) {
            // The preview stays hidden until the data loads successfully.
            mySurfaceView.visibility = View.GONE
            // 查询英文识别数据包的离线资源信息
            var offLinePackageInfo: OffLinePackageInfo? = null
            var cursor: Cursor? = null
            try {
                val database: SQLiteDatabase? = BaseApplication.instance.getDatabase(false)
                cursor = database?.rawQuery(
                    "select * from table_app_res_info where dtype=? and packagename=?;",
                    arrayOf("17204", "eng.traineddata")
                )
                // Only the first matching row is read; with no row, offLinePackageInfo stays null
                // and no dialog is shown.
                if (cursor != null && cursor.count > 0) {
                    cursor.moveToFirst()
                    val info = OffLinePackageInfo()
                    info.packagename = cursor.getString(cursor.getColumnIndex("packagename"))
                    info.id = cursor.getString(cursor.getColumnIndex("id"))
                    info.size = cursor.getString(cursor.getColumnIndex("size"))
                    info.v = cursor.getString(cursor.getColumnIndex("v"))
                    info.client_ver = cursor.getString(cursor.getColumnIndex("client_ver"))
                    offLinePackageInfo = info
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(ProductResourceStore.TAG, e)
            } finally {
                // Runs whether the query succeeded, failed or returned nothing; query errors are
                // only logged.
                WelderexAppDBApi.closeCursor(cursor)
            }
            offLinePackageInfo?.let {
                // The stored size is multiplied by 1000 before formatting; for example, "500"
                // becomes 500,000 bytes. A null or empty size becomes 0.
                val totalSize = if (it.size.isNullOrEmpty()) 0L else
                    it.size!!.toLong() * 1000
                val hintStr = Formatter.formatFileSize(context, totalSize)
                val message = getString(R.string.first_use_ocr_eng, hintStr)
                val hostActivity = activity
                if (hostActivity != null) {
                    val dialog = DialogResourceDownload()
                    val args = Bundle()
                    args.putString("extra_description", message)
                    args.putString("extra_package_name", "eng.traineddata")
                    args.putInt("extra_package_type", 7)
                    args.putString("extra_package_ver", it.v)
                    dialog.arguments = args
                    dialog.show(hostActivity.supportFragmentManager, "DialogResourceDownload")
                    // Set after show; when the dialog reports completion, loadTessData runs and
                    // reveals the preview.
                    dialog.onFinished = {
                        loadTessData()
                    }
                    // Not cancelable, so the user cannot dismiss it by back press or an outside
                    // tap.
                    dialog.isCancelable = false
                }
            }
        } else {
            loadTessData()
        }
    }

    override fun getLayoutResId(): Int = R.layout.fragment_text_recognition

    override fun onLayoutReady() {
        // Registering the callback ties the camera's open, configure and release steps to the
        // surface lifecycle.
        surfaceHolder = mySurfaceView.holder
        surfaceHolder?.addCallback(this)
        iv_back.setOnClickListener(this)
        layout_bottom.visibility = View.GONE
        layout_english_bottom.visibility = View.VISIBLE
        iv_english_flash.setOnClickListener(this)
        img_english_press.setOnTouchListener(PressToCaptureListener(this))

        previewView = ExamFeedbackPopup(requireActivity())
        val wmScreen = requireContext().resources.displayMetrics
        // On tablets the result popup is half the screen width; elsewhere it fills the width. Both
        // use wrap-content height.
        if (DeviceUtils.isPad(BaseApplication)) {
            previewView?.layoutParams = ViewGroup.LayoutParams(
                wmScreen.widthPixels / 2,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        else {
            previewView?.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        previewView?.setCoroutineScope(this)
        // Dismissal only hides the popup; it stays attached to content until onDestroyView.
        previewView?.setDismissCallBack {
            previewView?.visibility = View.GONE
        }
        previewView?.visibility = View.GONE
        content.addView(previewView)
    }

    /**
     * 获取摄像头焦点回调
     */
    override fun onAutoFocus(success: Boolean, camera: Camera?) {
        // Read by triggerAutoFocus to decide whether an early refocus is needed.
        autoFocused = success
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_back -> {
                finishHostActivity()
            }
            R.id.iv_flash, R.id.iv_english_flash -> {
                // Does nothing while no camera is open.
                val cameraLocal = camera ?: return
                // Turning on stores the torch call's result. Turning off stores the negation, so a
                // successful turn-off gives false and a failed one keeps true.
                flashOn = if (!flashOn) {
                    TextScanViewModel.turnOnTorch(cameraLocal)
                } else {
                    !TextScanViewModel.turnOffFlash(cameraLocal)
                }
                // Both flash buttons get the new icon whichever one was tapped.
                iv_flash.setImageResource(if (flashOn) R.drawable.ic_ocr_light else R.drawable.ic_ocr_light_off)
                (iv_english_flash as ImageView).setImageResource(if (flashOn) R.drawable.ic_ocr_light else R.drawable.ic_ocr_light_off)
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Reapplies the orientation after rotation, only while a camera is held.
        camera?.let {
            setCameraDisplayOrientation(requireActivity(), it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        // Removes the popup and other children before the base teardown. Afterward, the flash is
        // turned off if it is still marked on and a camera is still held.
        content.removeAllViews()
        super.onDestroyView()
        val cameraLocal = camera
        if (flashOn && cameraLocal != null) TextScanViewModel.turnOffFlash(cameraLocal)
    }

    override fun onPause() {
        super.onPause()
        // Stops recognition and restores idle controls whenever the fragment leaves the
        // foreground.
        resetOcrUi()
        previewView?.visibility = View.GONE
    }

    override fun onPreviewFrame(data: ByteArray?, camera: Camera?) {
        if (!ocrRunning) return
        var thisTime = System.currentTimeMillis()
        // Throttle: frames within 1000 ms of the last accepted frame are dropped.
        if (thisTime - lastFrameTime <= 1000) {
            return
        }

        // Only one recognition runs at a time. The frame bytes go to OcrRecognitionTask along with
        // the coroutine scope and this fragment.
        if (ocrJob == null || !ocrJob!!.isActive) {
            data?.let { d ->
                ocrJob = launch { OcrRecognitionTask.recognize(this, this@TextRecognitionFragment, d) }
            }
        }
        // Updated even when no job was started, so a frame skipped while a job is busy still
        // restarts the one-second wait.
        lastFrameTime = System.currentTimeMillis()
    }

    override fun onStop() {
        super.onStop()
        // Stops any audio started through the view model's player.
        viewModel.audioPlayer.stop()
    }

    /**
     * 当预览区发生改变的时候
     */
    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        WelderexLogApi.error(logTag, "initCamera")

        try {
            // Runs only when surfaceCreated opened a camera; otherwise the run branch shows a
            // lasting no-camera tip.
            camera?.let {
                if (context == null || activity == null) {
                    showTip(getString(R.string.no_camera), false)
                    return
                }

                setCameraDisplayOrientation(requireActivity(), it)
                supportsAutoFocus = context?.packageManager
                    ?.hasSystemFeature(PackageManager.FEATURE_CAMERA_AUTOFOCUS) == true

                // 设置相机参数
                val cameraParameters = it.parameters
                var isVertical = false
                // Camera sizes are landscape. A supported size equal to the surface's height by
                // width means the surface is portrait: a 1080x1920 surface matches 1920x1080. With
                // no match, the camera keeps its current preview size.
                for (size in cameraParameters.supportedPreviewSizes) {
                    if (size.width == mySurfaceView.height && size.height == mySurfaceView.width) {
                        isVertical = true
                        break
                    }
                }
                if (isVertical) {
                    cameraParameters.setPreviewSize(mySurfaceView.height, mySurfaceView.width)
                    it.parameters = cameraParameters
                }
                it.startPreview()

                // The target box is 120 dp wide and a third as high; at density 3 that is 360 by
                // 120 px.
                val focusSize = DensityUtils.dpToPx(requireContext(), 120f)
                val wordHeight = focusSize/3

                // 设置选择区域
                iv_target.setImageResource(R.drawable.ic_ocr_focus_eng)
                val lp = selectView.layoutParams
                    as RelativeLayout.LayoutParams
                lp.width = focusSize
                lp.height = wordHeight
                selectView.layoutParams = lp

                val layoutParams = iv_target.layoutParams as RelativeLayout.LayoutParams
                layoutParams.width = focusSize
                layoutParams.height = wordHeight
                iv_target.layoutParams = layoutParams
                val dm = DisplayMetrics()
                activity?.windowManager?.defaultDisplay?.getMetrics(dm)
                // 选择区域的的X坐标
                val left = dm.widthPixels / 2 - focusSize/2
                // 选择区域的的Y坐标
                val top = selectView.getY().toInt()
                // 预览界面大小
                previewHeight = cameraParameters.previewSize.height
                previewWidth = cameraParameters.previewSize.width
                // The rectangle is built with axes swapped to match the landscape sensor frame.
                // Its left edge comes from cameraLeftView.top, it is centered across the surface
                // width, and it is wordHeight wide and focusSize tall.
                focusRect.left = cameraLeftView.top
                focusRect.top = (mySurfaceView.width - focusSize) / 2
                focusRect.right = focusRect.left + wordHeight
                focusRect.bottom = focusRect.top + focusSize

                // Each edge is scaled from surface to preview pixels: x by previewWidth over
                // surface height, y by previewHeight over surface width. Example: a 1080-wide
                // surface and a 720-high preview map top 360 to 240.
                val scaledLeft = focusRect.left.toFloat() * previewWidth / mySurfaceView.height
                focusRect.left = ImageUtils.roundFloatToInt(scaledLeft)
                val scaledTop = focusRect.top.toFloat() * previewHeight / mySurfaceView.width
                focusRect.top = ImageUtils.roundFloatToInt(scaledTop)
                val scaledRight = focusRect.right.toFloat() * previewWidth / mySurfaceView.height
                focusRect.right = ImageUtils.roundFloatToInt(scaledRight)
                val scaledBottom = focusRect.bottom.toFloat() * previewHeight / mySurfaceView.width
                focusRect.bottom = ImageUtils.roundFloatToInt(scaledBottom)

            } ?: run {
                showTip(getString(R.string.no_camera), false)
            }
        } catch (e: Exception) {
            // Any failure during setup is logged only; no tip is shown.
            WelderexLogApi.exception(logTag, e)
        }
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        try {
            // Camera.open() returns null when there is no back-facing camera; the following !!
            // then throws into the catch. The preview callback set here starts delivering once
            // surfaceChanged starts the preview.
            camera = Camera.open()
            camera!!.setPreviewDisplay(surfaceHolder)
            camera!!.setPreviewCallback(this@TextRecognitionFragment)
        } catch (e: Exception) {
            // Releases a partly opened camera and nulls the field, so surfaceChanged later shows
            // the no-camera tip.
            camera?.let {
                it.release()
                camera = null
            }
            showToast(getString(R.string.can_not_open_camera))
            WelderexLogApi.exception(logTag, e)
        }
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        camera?.let {
            try {
                it.cancelAutoFocus()
                // The callback is removed before stopping and releasing, so no frame reaches
                // onPreviewFrame for a released camera.
                it.setPreviewCallback(null)
                it.stopPreview()
                it.release()

                this.camera = null
                // Cleared along with the camera handle. If a step throws, the field and flag keep
                // their old values.
                flashOn = false
            } catch (e: Exception) {
                WelderexLogApi.exception(logTag, e)
            }
        }
    }

    fun resetOcrUi() {
        // Cancelling the job and clearing the flag together stop the current recognition and keep
        // onPreviewFrame from starting another.
        ocrJob?.cancel()
        ocrRunning = false
        tv_english_press.text = getString(R.string.ocr_2_press)
        tv_english_press.setTextColor(resolveColor(R.color.theme_color))
        img_english_press.setCardBackgroundColor(resolveColor(R.color.base_white))
        iv_english_flash.visibility = View.VISIBLE
        iv_english_switch.visibility = View.VISIBLE
        selectView.setImageResource(R.drawable.ic_lock_outline)
        iv_back.visibility = View.VISIBLE
        if (tv_tip.visibility == View.VISIBLE) tv_tip.visibility = View.INVISIBLE
    }
}
