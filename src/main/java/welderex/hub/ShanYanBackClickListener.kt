package welderex.hub

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.log.api.WelderexLogApi

/**
 * 一键登录页左上角按钮：页面处于“绑定手机”状态且不是为绑定而打开时，切回登录状态（标题、关闭图标、其他登录方式）；
 * 否则关闭一键登录页。
 */
class ShanYanBackClickListener(
    private val mobileBinding: Boolean,
    private val nextIntent: Intent?,
    private val context: Activity,
    private val titleTv: TextView,
    private val pageTitle: String?,
    private val navBack: ImageView,
    private val llOtherLogin: FrameLayout,
    private val tvBind: TextView
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!mobileBinding && llOtherLogin.visibility != View.VISIBLE) {
            titleTv.text = if (pageTitle.isNullOrEmpty()) "" else pageTitle
            navBack.setImageResource(R.drawable.account_ic_title_close)
            llOtherLogin.visibility = View.VISIBLE
            tvBind.visibility = View.GONE
            return
        }
        WelderexLogApi.uLog("shanyan page closed by user activity=${context.javaClass.simpleName} next=${nextIntent != null}")
        OtherLoginState.signInActions.resetLoginState()
    }
}
