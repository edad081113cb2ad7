/*
 * Runs a back-camera QR scanner screen: startCamera binds a CameraX preview and an image analyser
 * to the view lifecycle, and each decoded string reaches onScanResult, which switches to the UI
 * thread and opens the guide or a page result, or hands the raw text back to a caller waiting for
 * a result. A one-stream SoundPool plays a cue on page hits; it is stopped on pause and released
 * when the view is destroyed. The latest history page labels a shortcut button and is refreshed on
 * first show, after a user-type sync, and on every resume.
 */
package cn.telleto.android.digitize.module.camera.ui

import android.content.Intent
import android.media.SoundPool
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.camera.view.PreviewView
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.repo.network.NetworkApiRepo
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.log.api.WelderexLogApi
import welderex.hub.ActionRunnable3
import welderex.hub.BarcodeAnalyzer
import welderex.hub.DictionaryPurchases
import welderex.hub.PrefDelegate
import welderex.hub.TextScanViewModel
import welderex.hub.ViewModelFactory
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class QrCodeXFragment : BaseFragment(), View.OnClickListener {

    companion object {
    }

    override fun onFirstViewShown() {
        // 放声音
        // streamId stays 0 until the sound plays, and the pause and destroy paths skip stop while
        // it is 0.
        ensureSoundPool()
        // The label is refreshed from local history first so it appears at once, then again after
        // syncUserTypes finishes on the IO dispatcher, so it also matches the history as it stands
        // after the sync.
        launch {
            refreshHistoryLast()

            withContext(Dispatchers.IO){
                NetworkApiRepo.syncUserTypes(intArrayOf(12))
            }

            refreshHistoryLast()
        }
    }

    /**
     * Whether the torch was last switched on here; it drives the button colours and whether
     * onDestroyView turns the torch off.
     */
    private var flashOn = false

    /**
     * Wall-clock milliseconds of the last scan that opened a screen. It is set only for page
     * codes, so other codes never restart the 2 second gate.
     */
    private var lastClickTime = 0L

    /**
     * Set only when startCamera binds successfully; while it is null, the flash toggle cannot turn
     * the torch on.
     */
    private var camera: Camera? = null

    private var soundPool: SoundPool? = null

    /**
     * Id returned by load; reset to 0 when the pool is released.
     */
    private var soundId = 0

    private var streamId = 0

    /**
     * Created on demand in startCamera and shut down in onDestroyView; it runs BarcodeAnalyzer off
     * the main thread.
     */
    private lateinit var cameraExecutor: ExecutorService

    override fun getLayoutResId(): Int = R.layout.fragment_qrcode_collection_scan

    /**
     * Both onFirstViewShown and onLayoutReady call this, and the null check keeps a second call
     * from building another pool. With one max stream, a new play replaces a cue that is still
     * sounding.
     */
    private fun ensureSoundPool() {
        if (soundPool != null) return
        soundPool = SoundPool.Builder().setMaxStreams(1).build()
        soundId = soundPool!!.load(context, R.raw.count_notif, 1)
    }

    override fun onLayoutReady() {
        ensureSoundPool()
        // 显示使用帮助指南
        if (!hasShowGuide) {
            // The guide opens automatically only while the flag reads false; it is then set, so
            // later views skip it unless the help icon is tapped.
            DictionaryPurchases.showBookScanGuide(activity)
            hasShowGuide = true
        }
        (findCachedView(R.id.tv_touch_light) as TextView).setOnClickListener(this)
        (findCachedView(R.id.iv_flashlight) as ImageView).setOnClickListener(this)
        (findCachedView(R.id.iv_back) as ImageView).setOnClickListener(this)
        (findCachedView(R.id.iv_help) as ImageView).setOnClickListener(this)
        (findCachedView(R.id.tv_history_last) as TextView).setOnClickListener(this)
        (findCachedView(R.id.ll_history_all) as LinearLayout).setOnClickListener(this)

        // 取景框布局完成后执行
        (findCachedView(R.id.view_finder) as PreviewView?)?.post(ActionRunnable3(this, 1))
    }


    /**
     * Views are looked up once per id and cached. If there is no view yet, null is returned and
     * nothing is cached, so a later call can still find the view.
     */
    override fun findCachedView(viewId: Int): View? {
        var cached = viewCache[viewId]
        if (cached == null) {
            cached = view?.findViewById<View>(viewId) ?: return null
            viewCache[viewId] = cached
        }
        return cached
    }

    private val viewCache = mutableMapOf<Int, View>()


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_touch_light, R.id.iv_flashlight -> {
                // Turning on succeeds only if a camera is bound and reports a flash unit;
                // otherwise flashOn stays false and the colours stay white.
                flashOn = if (!flashOn) { // 开启
                    val currentCamera = camera
                    if (currentCamera?.cameraInfo?.hasFlashUnit() == true) {
                        currentCamera.cameraControl.enableTorch(true)
                        true
                    } else {
                        false
                    }
                } else { // 关闭
                    // flashOn becomes false only when turnOffTorch returns true; otherwise it
                    // stays on.
                    !viewModel.turnOffTorch(camera)
                }
                (findCachedView(R.id.tv_touch_light) as TextView).setTextColor(resolveColor(if (flashOn) R.color.color_flashlight_open else R.color.base_white))
                (findCachedView(R.id.iv_flashlight) as ImageView).setColorFilter(resolveColor(if (flashOn) R.color.color_flashlight_open else R.color.base_white))
            }
            R.id.iv_back -> {
                finishHostActivity()
            }
            R.id.iv_help ->{
                DictionaryPurchases.showBookScanGuide(activity)
                hasShowGuide = true
            }
            R.id.tv_history_last -> {
                // lastPage is -1 until history supplies a page, so the shortcut does nothing
                // before then.
                if (lastPage >= 0) {
                    val intent = Intent(context, BookScanResultActivity::class.java)
                    intent.putExtra("extra_key_page", lastPage)
                    startActivity(intent)
                }
            }
            R.id.ll_history_all -> { // 扫描历史记录
                val intent = Intent(context, BookScanHistoryActivity::class.java)
                startActivity(intent)
            }
        }
    }

    /**
     * The pool is nulled after release so ensureSoundPool builds a fresh one for the next view.
     * The cache is cleared so lookups in a new view hierarchy never return views from the
     * destroyed one.
     */
    override fun onDestroyView() {
        WelderexLogApi.error(getLogTag(),"onDestroyView()")
        // 释放声音资源
        soundPool?.run {
            if (streamId > 0) stop(streamId)
            release()
        }
        soundPool = null
        soundId = 0
        if (flashOn && camera != null) {viewModel.turnOffTorch(camera)}
        // 分析线程随页面一起结束
        if (this::cameraExecutor.isInitialized) cameraExecutor.shutdown()
        viewCache.clear()
        super.onDestroyView()
    }

    /**
     * Only the playing stream is stopped; the pool and its loaded sound stay ready for resume.
     */
    override fun onPause() {
        WelderexLogApi.error(getLogTag(),"onPause()")
        super.onPause()
        WelderexLogApi.error(getLogTag(),"stopCameraPreview")
        // 停止声音
        soundPool?.run {
            if (streamId > 0) stop(streamId)
        }
    }

    /**
     * Delegated to PrefDelegate with a default of false; it is read in onLayoutReady and set after
     * the guide is shown.
     */
    private var hasShowGuide by PrefDelegate("042", false)

    /**
     * Refreshing here lets the label reflect a page saved while another screen was in front.
     */
    override fun onResume() {
        WelderexLogApi.error(getLogTag(),"onResume()")
        super.onResume()
        WelderexLogApi.error(getLogTag(),"startCameraPreview")
        refreshHistoryLast()
    }


    /**
     * Scoped to the host activity, so fragments in the same activity get the same
     * TextScanViewModel instance.
     */
    val viewModel: TextScanViewModel by lazy {
        ViewModelProvider(requireActivity() , ViewModelFactory()).get(TextScanViewModel::class.java)
    }



    private var lastPage = -1

    /**
     * 取景框布局完成后启动相机：预览 + 分析（BarcodeAnalyzer 识别二维码），相机绑定到本页面的生命周期。
     * 识别到书页码后（同 QrCodeScanFragment）：0 打开扫码指南，正数打开该页并记入扫描历史；其它码交还给等待结果的调用方，否则忽略。
     */
    fun startCamera() {
        // If the finder or the context is already gone, nothing is bound and camera stays as it
        // was.
        val previewView = findCachedView(R.id.view_finder) as PreviewView? ?: return
        val ctx = context ?: return
        // The executor is rebuilt after onDestroyView has shut it down, so a recreated view still
        // gets a live analysis thread.
        if (!this::cameraExecutor.isInitialized || cameraExecutor.isShutdown) {
            cameraExecutor = Executors.newSingleThreadExecutor()
        }
        val providerFuture = ProcessCameraProvider.getInstance(ctx)
        // The listener runs on the main executor, so binding and the camera assignment happen on
        // the UI thread.
        providerFuture.addListener({
            try {
                val provider = providerFuture.get()
                val preview = Preview.Builder().build().also {
                    it.setSurfaceProvider(previewView.surfaceProvider)
                }
                // KEEP_ONLY_LATEST drops frames that arrive while the analyser is busy, so results
                // never queue behind old frames.
                val analysis = ImageAnalysis.Builder()
                    .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                    .build()
                    .also { it.setAnalyzer(cameraExecutor, BarcodeAnalyzer { text -> onScanResult(text) }) }
                // Everything already bound is unbound first, so calling startCamera again rebinds
                // cleanly instead of adding a second set of use cases.
                provider.unbindAll()
                // Tying the binding to viewLifecycleOwner stops the camera when the view is
                // destroyed, even though the fragment itself may live on.
                camera = provider.bindToLifecycle(viewLifecycleOwner, CameraSelector.DEFAULT_BACK_CAMERA, preview, analysis)
            } catch (e: Exception) {
                // Any failure, from the future or from binding, is only logged; no preview appears
                // and the torch stays unavailable.
                WelderexLogApi.exception(getLogTag(), e)
            }
        }, ContextCompat.getMainExecutor(ctx))
    }

    // 识别结果在分析线程上回调，切回主线程处理；两次打开之间至少隔 2 秒
    private fun onScanResult(text: String) {
        // If the fragment has no activity, the result is dropped.
        activity?.runOnUiThread {
            if (!isAdded) return@runOnUiThread
            val now = System.currentTimeMillis()
            // Example: a page opened at 10000 ms blocks a scan at 11500 ms (1500 < 2000); a scan
            // at 12100 ms goes through.
            if (now - lastClickTime < 2000) return@runOnUiThread
            val page = TextScanViewModel.decodeScanCode(text)
            when {
                page == 0 -> {
                    lastClickTime = now
                    startActivity(Intent(context, BookScanGuideActivity::class.java))
                }
                page > 0 -> {
                    lastClickTime = now
                    // streamId falls back to 0 when there is no pool or play fails, which the
                    // pause and destroy paths treat as nothing to stop.
                    streamId = soundPool?.play(soundId, 0.8f, 0.8f, 1, 0, 1.0f) ?: 0
                    lastPage = page
                    TextScanViewModel.saveHistoryPage(page)
                    startActivity(Intent(context, BookScanResultActivity::class.java).apply {
                        putExtra("extra_key_page", page)
                    })
                }
                // 其它二维码：网页扫码（action.dict.qrcode.scanning，等待结果）取回原文
                activity?.callingActivity != null -> {
                    activity?.setResult(android.app.Activity.RESULT_OK, Intent().putExtra("extra_qr_code_content", text))
                    finishHostActivity()
                }
            }
        }
    }

    /**
     * Uses the first entry of getScanHistory. The label stays visible but its text is not updated
     * when that entry is negative, and lastPage takes that value, so the shortcut does nothing.
     */
    private fun refreshHistoryLast(){
          // 最近保存的扫描历史记录
        val scanHistory = TextScanViewModel.getScanHistory()
        if (scanHistory.isNotEmpty()) {
            (findCachedView(R.id.tv_history_last) as TextView).isVisible = true
            lastPage = scanHistory[0]
            if (lastPage >= 0) {
                (findCachedView(R.id.tv_history_last) as TextView?)?.text =
                    WelderexAppStringApi.text2Html(getString(R.string.scan_history_last, lastPage))
            }
        } else {
            (findCachedView(R.id.tv_history_last) as TextView).isVisible = false
        }

    }
}
