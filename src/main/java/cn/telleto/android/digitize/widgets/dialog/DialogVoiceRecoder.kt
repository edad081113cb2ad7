/*
 * Shows a dialog sized from the screen width that holds a waveform view and passes taps on it to
 * clickCallback.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.view.View
import android.widget.TextView
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseDialogFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.asr.widget.AppWaveformView
import welderex.hub.DeviceUtils
import kotlin.Triple

class DialogVoiceRecoder : BaseDialogFragment(), View.OnClickListener {


    /**
     * Set by the caller; while it is null, taps on the waveform do nothing.
     */
    var clickCallback: (() -> Unit)? = null


    override fun getWindowParams(): Triple<Int, Int, Float>? {
        val screenWidth = resources.displayMetrics.widthPixels
        // Example: on a 1080-pixel-wide phone the width is 864 and the height 576; on a tablet the
        // width is 70% of the screen instead of 80%.
        val width = if (DeviceUtils.isTablet(BaseApplication)) {
            screenWidth * 70 / 100
        } else {
            screenWidth * 80 / 100
        }
        return Triple(width, width * 2 / 3, 0.7f)
    }

    override fun initData() {
        // Hides this text view every time the base class initializes the data.
        getContentView().findViewById<TextView>(R.id.tv_dialog_itfk).visibility = View.GONE
    }


    override fun getLayoutId(): Int {
        return R.layout.layout_dialog_recoder
    }

    override fun initViews() {
        getContentView().findViewById<AppWaveformView>(R.id.waveform_view).setOnClickListener(this)
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.waveform_view -> {
                clickCallback?.invoke()
            }
        }
    }
}
