/*
 * Runs a camera QR scanning screen with torch control, decoding from a gallery image, and a
 * stepwise zoom that grows while reads come back empty. Results arrive through onQrCodeRead. An
 * empty result schedules one ZoomLoop step, while a text result stops the loop, finishes the host
 * activity and opens QrImportResultActivity, at most once every two seconds. The loop and the
 * gallery decode both run in the activity-scoped view model's coroutine scope, so onDestroyView
 * cancels the loop, turns the torch off and releases the sound pool.
 */
package com.welderex.collection.ui.collection.ui

import android.content.Intent
import android.media.SoundPool
import android.net.Uri
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.Camera
import androidx.camera.core.ZoomState
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.welderex.lib.welderex_lib_common_base.fragment.BaseViewBindingFragment
import com.welderex.collection.databinding.FragmentQrcodeCollectionScanBinding
import com.welderex.collection.ui.dialog.DialogQrShareGuide
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.log.api.WelderexLogApi
import welderex.hub.DeferredUiTask
import welderex.hub.TextScanViewModel2
import welderex.hub.readQrCodeFromImage
import java.util.concurrent.ExecutorService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 扫描二维码的Fragment
 *
 * 功能：
 * - 扫描二维码
 * - 支持闪光灯开关
 * - 支持从相册选择图片识别
 * - 延时放大功能
 */
class QrCodeXFragment : BaseViewBindingFragment<FragmentQrcodeCollectionScanBinding>(),
    View.OnClickListener {

    private val viewModel: TextScanViewModel2 by activityViewModels()

    @JvmField
    internal var executor: ExecutorService? = null
    private val zoomStep = 0.05f
    private val maxZoom = 0.85f
    private var zoomLevel = 0f
    private var scanLoop: ZoomLoop? = null
    private var soundPool: SoundPool? = null
    private var soundId = 0
    private var flashOn = false
    private var lastScanTime = 0L
    private var guideShown = true // 是否已显示扫码使用的指南
    @JvmField
    internal var camera: Camera? = null

    companion object {
        fun onQrCodeRead(receiver: QrCodeXFragment, result: String?) {
            if (result.isNullOrEmpty()) {
                // An empty or null read cancels any pending zoom step and schedules a new one 50
                // ms later, so a burst of empty reads produces a single step.
                receiver.scanLoop?.resetAndDelayed()
            } else {
                receiver.scanLoop?.cancel()

                val now = System.currentTimeMillis()
                WelderexLogApi.error(receiver.getLogTag(), "onQRCodeRead() result=$result delta=${now - receiver.lastScanTime}")

                // lastScanTime starts at 0, so the first result always passes. A second result
                // 1500 ms after an accepted one is dropped, while one 2000 ms or more later opens
                // another import screen.
                if (now - receiver.lastScanTime >= 2000) {
                    receiver.lastScanTime = now
                    receiver.finishHostActivity() // 結束当前 Activity

                    val intent = Intent(receiver.context, QrImportResultActivity::class.java)
                    // extra_fid carries the view model's flashOn, not this fragment's flashOn
                    // field.
                    intent.putExtras(
                        bundleOf(
                            "extra_qrcode" to result,
                            "extra_type" to receiver.viewModel.currentScanMode,
                            "extra_fid" to receiver.viewModel.flashOn
                        )
                    )
                    receiver.startActivity(intent)

                    WelderexLogApi.error(receiver.getLogTag(), "onQRCodeRead: end tm--" + System.currentTimeMillis())
                }
            }
        }
    }

    override fun getLayoutResId(): Int = R.layout.fragment_qrcode_collection_scan

    override fun onFirstViewShown() {
        soundPool = SoundPool.Builder().setMaxStreams(1).build()
        soundId = soundPool!!.load(context, R.raw.count_notif, 1)
    }

    override fun initView() {
    }

    override fun onLayoutReady() {
        binding.apply {
            // guideShown starts as true, so the guide opens here only if it has been set to false.
            if (!guideShown) showShareGuide()
            touchLightText.setOnClickListener(this@QrCodeXFragment)
            flashlightButton.setOnClickListener(this@QrCodeXFragment)
            backButton.setOnClickListener(this@QrCodeXFragment)
            helpButton.setOnClickListener(this@QrCodeXFragment)
            scanHelpText.setOnClickListener(this@QrCodeXFragment)
        }

        binding.viewFinder?.post {
            if (activity?.isDestroyed == false) {
                // Resets only the counter that stops zooming; the camera's own zoom is not changed
                // here.
                zoomLevel = 0f
            }
        }

        scanLoop = ZoomLoop(scope = viewModel.viewModelScope) {
            when {
                zoomLevel >= maxZoom -> WelderexLogApi.info(getLogTag(), "已达到最大放大倍数: $zoomLevel")
                else -> {
                    // Each step starts from the camera's reported linear zoom, not from zoomLevel,
                    // and adds 0.05 capped at 0.85. For example, 0.82 becomes 0.85, and the next
                    // run only logs because zoomLevel has reached maxZoom. With no camera, nothing
                    // changes.
                    val zoomState: ZoomState? = camera?.cameraInfo?.zoomState?.value
                    camera?.cameraControl?.let { control ->
                        val current = zoomState?.linearZoom ?: 0f
                        val next = (current + zoomStep).coerceAtMost(maxZoom)
                        WelderexLogApi.info(getLogTag(), "执行放大: $current -> $next")
                        control.setLinearZoom(next)
                        zoomLevel = next
                    }
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_touch_light,
            R.id.iv_flashlight -> {
                // to determine UI color
                flashOn = if (flashOn) {
                    !viewModel.toggleTorch(camera)
                } else {
                    camera?.let { c ->
                        if (c.cameraInfo.hasFlashUnit()) {
                            c.cameraControl.enableTorch(true)
                            true
                        } else false
                    } ?: false
                }

                // The label and icon colors follow the resulting flashOn, so a failed enable keeps
                // them white.
                binding.run {
                    touchLightText.setTextColor(WelderexAppUiApi.getCompatColor(if (flashOn) R.color.color_flashlight_open else R.color.base_white))
                    flashlightButton.setColorFilter(WelderexAppUiApi.getCompatColor(if (flashOn) R.color.color_flashlight_open else R.color.base_white))
                }
            }

            R.id.iv_back -> finishHostActivity()

            R.id.iv_help -> imagePicker.launch("image/*")

            R.id.tv_scan_help -> showShareGuide()
        }
    }

    /**
     * Registered in a property initializer so the launcher exists before the fragment starts, as
     * the Activity Result API requires.
     */
    private val imagePicker: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri: Uri? ->
        uri ?: return@registerForActivityResult
        // Decoding runs on the IO dispatcher in the view model's scope, so it is not tied to this
        // fragment's view lifecycle.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            uri.readQrCodeFromImage(this@QrCodeXFragment)
        }
    }

    override fun onDestroyView() {
        WelderexLogApi.error(getLogTag(), "onDestroyView()")
        soundPool?.apply {
            if (soundId > 0) stop(soundId)
            release()
        }

        // 在 Fragment 销毁时也重置手电筒，防止状态残留
        if (flashOn && camera != null) viewModel.toggleTorch(camera)

        // The loop's jobs live in the view model's scope, so without this a pending step could
        // still drive the camera zoom after the view is gone.
        scanLoop?.cancel()

        super.onDestroyView()
    }

    override fun onPause() {
        WelderexLogApi.error(getLogTag(), "onPause()")
        super.onPause()

        WelderexLogApi.error(getLogTag(), "stopCameraPreview")
        soundPool?.takeIf { soundId > 0 }?.stop(soundId)
    }

    override fun onResume() {
        WelderexLogApi.error(getLogTag(), "onResume()")
        super.onResume()

        WelderexLogApi.error(getLogTag(), "startCameraPreview")
        binding.viewFinder.post(DeferredUiTask(this, 0))
    }

    private fun showShareGuide() {
        DialogQrShareGuide(viewModel.currentScanMode).show(childFragmentManager, "DialogQrShareGuide")
        guideShown = true
    }

    /**
     * 放大动畫
     */
    internal class ZoomLoop(private val scope: CoroutineScope, internal val zoomAction: () -> Unit) {
        internal val delayMs = 50L // 延時後開始放大
        private var job: Job? = null

        /**
         * Cancelling first keeps at most one pending step, so only the last call within 50 ms
         * reaches zoomAction.
         */
        fun resetAndDelayed() {
            job?.cancel()
            job = scope.launch {
                delay(delayMs)
                zoomAction()
            }
        }

        fun cancel() {
            job?.cancel()
            job = null
        }
    }
}
