/*
 * Handles a missing QR code on the fragment by refreshing its host activity, then showing a
 * not-found toast.
 */
package welderex.hub

import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.collection.ui.collection.ui.QrCodeXFragment

internal fun QrCodeXFragment.showQrCodeNotFound() {
   refreshHostActivity()
   showToast(getString(R.string.qr_code_notfound))
}
