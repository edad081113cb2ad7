/*
 * Reports the outcome of a share started by QqShareHelper, which passes its single shared
 * instance. Every event is logged at error level, and every event except onConfirm also shows a
 * toast.
 */
package welderex.hub

import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.log.api.WelderexLogApi

class QqShareCallback : SelectionCallback {

    override fun onSelected(error: NamedColorSpaceEntry?) {
        // A null error throws here before anything is logged.
        WelderexLogApi.error(QqShareHelper.tag(), "onError() errorCode=" + error!!.errorCode + " errorMessage=" + error.errorMessage)
        WelderexAppUiApi.showToast(R.string.hub_share_error)
    }

    override fun onConfirm() {
        WelderexLogApi.error(QqShareHelper.tag(), "onWarning() -19")
    }

    override fun onChanged(response: Any?) {
        WelderexLogApi.error(QqShareHelper.tag(), "onComplete() " + response)
        WelderexAppUiApi.showToast(R.string.hub_share_success)
    }

    override fun onCancel() {
        WelderexLogApi.error(QqShareHelper.tag(), "onCancel()")
        WelderexAppUiApi.showToast(R.string.hub_share_cancle)
    }
}
