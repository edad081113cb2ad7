/*
 * Shows the signed-in user's name, avatar and a hint on the "mine" screen, or a sign-on prompt
 * when no account is signed in. onLayoutReady sets up the static parts once. onFirstViewShown
 * reads the account and fills the header, and onResume calls it again so edits made in the account
 * module show on return.
 */
package cn.telleto.android.digitize.module.account.ui

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppUiApi
import welderex.hub.CharSequenceHelper
import welderex.hub.SensitiveDataUtils
import welderex.hub.StringCompareHelper

class ModuleMineUserInfoFragment : BaseFragment(), View.OnClickListener {

    override fun getLayoutResId(): Int {
        return R.layout.fragment_mine_user_info
    }

    /**
     * The profile row opens the account module. It is hidden on the educational-devices free
     * variant.
     */
    override fun onLayoutReady() {
        requireView().findViewById<TextView>(R.id.tv_user_sub_info).text = getString(R.string.click_to_edit_my_info);
        requireView().findViewById<RelativeLayout>(R.id.rl_more_profile).setOnClickListener(this)
        if (WelderexAppEnvApi.isEducationalDevicesFreeApp()) {
            requireView().findViewById<RelativeLayout>(R.id.rl_more_profile).visibility = View.GONE
        } else {
            requireView().findViewById<RelativeLayout>(R.id.rl_more_profile).visibility = View.VISIBLE
        }

    }

    override fun onFirstViewShown() {
        val loginUserInfo = WelderexAppAccountApi.getLoginUserInfo()
        // signed in when the account has an auth value other than "-1"
        var isLogin = false
        if (loginUserInfo != null) {
            val auth = loginUserInfo.auth
            // A null or empty auth, or an auth matching "-1" under the case setting passed as
            // false, counts as signed out even when a user object exists.
            isLogin = !auth.isNullOrEmpty() && !StringCompareHelper.matchText(auth, "-1", false)
        }
        var userName: String? = null
        var iconUrl: String? = null
        if (isLogin) {
            // prefer the real name, then the nickname, then the masked user name
            val trimmedName = loginUserInfo?.name?.let { CharSequenceHelper.trimWhitespace(it).toString() }
            // Whitespace is trimmed only for the check, and the untrimmed name is shown. For
            // example, a name of "  " trims to empty, so the nickname is used instead. If both are
            // empty, the username is shown masked.
            userName = if (!trimmedName.isNullOrEmpty()) {
                loginUserInfo?.name
            } else if (!loginUserInfo?.nickname.isNullOrEmpty()) {
                loginUserInfo?.nickname
            } else {
                SensitiveDataUtils.Masker.maskSensitive(loginUserInfo?.username)
            }
            iconUrl = loginUserInfo?.iconUrl
        }
        if (isLogin) {
            // A null userName is shown as an empty string, not the text "null".
            requireView().findViewById<TextView>(R.id.tv_user_info).text = userName ?: ""
            requireView().findViewById<TextView>(R.id.tv_user_sub_info).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_user_sub_info).text = getString(R.string.click_to_edit_my_info)
            WelderexAppUiApi.loadNetImage(
                requireView().findViewById<ImageView>(R.id.iv_user_icon),
                iconUrl,
                R.drawable.icon_user_default
            )
        } else {
            requireView().findViewById<TextView>(R.id.tv_user_info).text = getString(R.string.title_sign_on)
            requireView().findViewById<TextView>(R.id.tv_user_sub_info).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_user_sub_info).text = getString(R.string.user_info_hint)
            // Passing a null URL shows the default avatar, replacing any icon left from an earlier
            // signed-in session.
            WelderexAppUiApi.loadNetImage(
                requireView().findViewById<ImageView>(R.id.iv_user_icon),
                null,
                R.drawable.icon_user_default
            )
        }
    }

    /**
     * Only the profile row has this fragment as its listener. Other ids fall through with no
     * action.
     */
    override fun onClick(v: View?) {
        v?.run {
            when (id) {
                R.id.rl_more_profile -> {
                    BaseApplication.instance.openAccountModule(activity, null, null)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // 刷新头像信息
        onFirstViewShown()
    }
}
