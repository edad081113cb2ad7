// Views of layout fragment_qrcode_scan by id, in place of the removed kotlinx.android.synthetic plugin.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.fragment_qrcode_scan

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.widgets.qrcodereader.view.QRCodeReaderView
import cn.telleto.android.digitize.widgets.qrcodereader.view.QRCoverView

val Fragment.iv_back: ImageView get() = requireView().findViewById(R.id.iv_back)
val Fragment.iv_flashlight: ImageView get() = requireView().findViewById(R.id.iv_flashlight)
val Fragment.iv_help: ImageView get() = requireView().findViewById(R.id.iv_help)
val Fragment.ll_history_all: LinearLayout get() = requireView().findViewById(R.id.ll_history_all)
val Fragment.qr_covor_view: QRCoverView get() = requireView().findViewById(R.id.qr_covor_view)
val Fragment.qrcode_view: QRCodeReaderView get() = requireView().findViewById(R.id.qrcode_view)
val Fragment.tv_history_last: TextView get() = requireView().findViewById(R.id.tv_history_last)
val Fragment.tv_touch_light: TextView get() = requireView().findViewById(R.id.tv_touch_light)
