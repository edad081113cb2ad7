package welderex.hub

import com.welderex.collection.ui.collection.ui.QrCodeXFragment

/** 相机每一帧的识别结果（识别不到为 null，在分析线程上）转到主线程交给 [QrCodeXFragment.onQrCodeRead] */
class QrCodeScanCallback(private val fragment: QrCodeXFragment) : (String?) -> Unit {
    override fun invoke(result: String?) {
        fragment.activity?.runOnUiThread {
            if (fragment.isAdded) QrCodeXFragment.onQrCodeRead(fragment, result)
        }
    }
}
