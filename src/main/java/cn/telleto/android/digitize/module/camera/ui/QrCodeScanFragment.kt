/*
 * Scans QR codes with the camera, turns a read that lies inside the viewfinder into a page number
 * and opens the matching page screen, while handling preview, torch, a beep and a shortcut to the
 * last scanned page. onLayoutReady starts the camera preview and registers this fragment as the
 * read listener, so each decoded code reaches onQRCodeRead. That method filters repeated reads by
 * time and drops reads outside the viewfinder of qr_covor_view. It then decodes the page through
 * TextScanViewModel and either opens the guide or beeps, saves history and opens the result
 * screen. onPause and onResume stop and restart the preview, and onDestroyView releases the sound
 * pool and switches the torch off.
 */
package cn.telleto.android.digitize.module.camera.ui

import android.content.Intent
import android.graphics.PointF
import android.media.SoundPool
import android.view.View

import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider

import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.repo.network.NetworkApiRepo
import cn.telleto.android.digitize.widgets.qrcodereader.view.QRCodeReaderView

import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.log.api.WelderexLogApi

import welderex.hub.DialogHelper
import welderex.hub.PrefDelegate
import welderex.hub.TextScanViewModel
import welderex.hub.ViewModelFactory

import kotlinx.android.synthetic.main.fragment_qrcode_scan.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class QrCodeScanFragment : BaseFragment(), View.OnClickListener, QRCodeReaderView.OnQRCodeReadListener {

    /**
     * Assumed torch state, flipped in onClick and checked in onDestroyView to switch the torch
     * off.
     */
    private var flashlightOn: Boolean = false
    /**
     * Time in ms of the last read that passed the 2000 ms filter.
     */
    private var lastScanTime: Long = 0

    private var soundPool: SoundPool? = null
    private var beepSoundId = 0
    /**
     * Stream of the last beep, 0 when none played, stopped on pause and destroy when above 0.
     */
    private var beepStreamId = 0
    /**
     * Page for the history shortcut; -1 means none, and a click on the shortcut ignores negative
     * values.
     */
    private var lastPageNumber = -1

    /**
     * Stored preference, false by default, so the guide dialog opens by itself only once.
     */
    private var hasShowGuide by PrefDelegate("042", false)

    override fun onQRCodeRead(text: String, points: Array<PointF?>) {
        //防止短时间内重复识别
        val currentTime = System.currentTimeMillis()
        WelderexLogApi.error(
            TAG,
            "onQRCodeRead start: result= $text" + "tm--" + currentTime
        )
        // Example: an accepted read at 9000 and a new one at 10000 differ by 1000 < 2000, so the
        // new one is dropped and lastScanTime stays 9000.
        if (currentTime - lastScanTime < 2000L) {
            return
        }
        // Set before the bound check, so a read outside the viewfinder also starts the 2 s window.
        lastScanTime = currentTime
        // True if any non-null corner point lies in the viewfinder rect; an empty or all-null
        // array gives false and the toast.
        val inBound = qr_covor_view.getViewFinderRect().run {
            points.any { it != null && contains(it.x, it.y) }
        }
        if (inBound) {
            val pageNumber = TextScanViewModel.decodeScanCode(text)
            // A page of 0 opens the guide, a positive page opens the result, and a negative page
            // does nothing.
            when {
                pageNumber == 0 -> startActivity(
                    Intent(
                        context,
                        BookScanGuideActivity::class.java
                    )
                )
                pageNumber > 0 -> synchronized(this) {
                    WelderexLogApi.error(TAG, "showPageContent()")
                    if (qrcode_view != null) {
                        // Cancels the pending frame decode so no further frame is decoded before
                        // the result screen opens.
                        qrcode_view.decodeFrameTask?.let {
                            it.cancel(true)
                            qrcode_view.decodeFrameTask = null
                        }
                    }
                    // Falls back to 0 when there is no sound pool or play fails, so later stop
                    // calls are skipped.
                    beepStreamId = soundPool?.play(beepSoundId, 0.8f, 0.8f, 1, 0, 1.0f) ?: 0
                    lastPageNumber = pageNumber
                    TextScanViewModel.saveHistoryPage(pageNumber)
                    startActivity(Intent(context, BookScanResultActivity::class.java).apply {
                        putExtra("extra_key_page", pageNumber)
                    })
                }
            }
        } else {
            WelderexAppUiApi.showToast(R.string.please_enable_qrcode)
        }
        WelderexLogApi.error(TAG, "onQRCodeRead: end tm--" + System.currentTimeMillis())
    }

    override fun onFirstViewShown() {
        // At most one beep stream plays at a time.
        soundPool = SoundPool.Builder().setMaxStreams(1).build()
        beepSoundId = soundPool!!.load(context, R.raw.count_notif, 1)
        // Shows the locally stored last page first, then syncs off the main thread and refreshes
        // again with the synced history.
        launch {
            updateHistoryLast()
            withContext(Dispatchers.IO) {
                NetworkApiRepo.syncUserTypes(intArrayOf(12))
            }
            updateHistoryLast()
        }
    }

    override fun getLayoutResId() = R.layout.fragment_qrcode_scan

    override fun onLayoutReady() {
        // Autofocus runs every 10000 ms.
        qrcode_view.setAutofocusInterval(10000L)
        qrcode_view.setOnQRCodeReadListener(this)
        qrcode_view.initCamera()
        // 开始预览
        qrcode_view.cameraManager!!.startPreview()
        qrcode_view.isPreviewing = true

        // Only the first layout shows the guide; the help button can show it again later.
        if (!hasShowGuide) {
            DialogHelper.showBookScanGuide(activity)
            hasShowGuide = true
        }
        tv_touch_light.setOnClickListener(this)
        iv_flashlight.setOnClickListener(this)
        iv_back.setOnClickListener(this)
        iv_help.setOnClickListener(this)
        tv_history_last.setOnClickListener(this)
        ll_history_all.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_touch_light, R.id.iv_flashlight -> {
                // Leaves the state unchanged when no camera is open.
                val camera = qrcode_view.getCurrentCamera() ?: return
                flashlightOn = if (!flashlightOn) {
                    TextScanViewModel.turnOnTorch(camera)
                } else {
                    // turnOffFlash reports success, so the state becomes false only when the torch
                    // was turned off.
                    !TextScanViewModel.turnOffFlash(camera)
                }
                tv_touch_light.setTextColor(
                    resolveColor(if (flashlightOn) R.color.color_flashlight_open else R.color.base_white)
                )
                iv_flashlight.setColorFilter(
                    resolveColor(if (flashlightOn) R.color.color_flashlight_open else R.color.base_white)
                )
            }
            R.id.iv_back -> {
                finishHostActivity()
            }
            R.id.iv_help -> {
                DialogHelper.showBookScanGuide(activity)
                hasShowGuide = true
            }
            R.id.tv_history_last -> {
                // Opens the result screen only after updateHistoryLast has loaded a page.
                if (lastPageNumber >= 0) {
                    startActivity(Intent(context, BookScanResultActivity::class.java).apply {
                        putExtra("extra_key_page", lastPageNumber)
                    })
                }
            }
            R.id.ll_history_all -> {
                startActivity(Intent(context, BookScanHistoryActivity::class.java))
            }
        }
    }

    private val viewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ViewModelFactory()
        )[TextScanViewModel::class.java]
    }

    override fun onDestroyView() {
        WelderexLogApi.error(TAG, "onDestroyView()")
        // Stops any playing beep before the pool is released.
        soundPool?.let {
            if (beepStreamId > 0) {
                it.stop(beepStreamId)
            }
            it.release()
        }
        val camera = qrcode_view.getCurrentCamera()
        // Switches the torch off while the camera is still reachable, before super tears the view
        // down.
        if (flashlightOn && camera != null) {
            TextScanViewModel.turnOffFlash(camera)
        }
        super.onDestroyView()
    }

    override fun onPause() {
        WelderexLogApi.error(TAG, "onPause()")
        super.onPause()
        WelderexLogApi.error(TAG, "stopCameraPreview")
        // Synthetic views are null when the fragment has no view, so each is checked first.
        if (qrcode_view != null) {
            qrcode_view.cameraManager!!.stopPreview()
            qrcode_view.isPreviewing = false
        }
        if (qr_covor_view != null) {
            qr_covor_view.isScanning = false
        }
        soundPool?.let {
            if (beepStreamId > 0) {
                it.stop(beepStreamId)
            }
        }
    }

    override fun onResume() {
        WelderexLogApi.error(TAG, "onResume()")
        super.onResume()
        WelderexLogApi.error(TAG, "startCameraPreview")
        if (qrcode_view != null) {
            qrcode_view.cameraManager!!.startPreview()
            qrcode_view.isPreviewing = true
            qrcode_view.setOnQRCodeReadListener(this)
        }
        if (qr_covor_view != null) {
            qr_covor_view.isScanning = true
        }
        // Refreshes the shortcut on every resume, so a page saved on the result screen shows after
        // returning.
        updateHistoryLast()
    }

    private fun updateHistoryLast() {
        val history = TextScanViewModel.getScanHistory()
        if (history.isNotEmpty()) {
            tv_history_last.isVisible = true
            // The first history entry is used as the last page; the text is set only when it is
            // not negative.
            lastPageNumber = history[0]
            if (lastPageNumber >= 0) {
                tv_history_last?.run {
                    text = WelderexAppStringApi.text2Html(getString(R.string.scan_history_last, lastPageNumber))
                }
            }
        } else {
            tv_history_last.isVisible = false
        }
    }
}
