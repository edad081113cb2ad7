/*
 * Replaces the stored session with a newly logged-in account. It always quits the current account
 * first. Then, only if the response carries a user, it saves that user's identity and credentials
 * and records a due time derived from the user's refresh value.
 */
package welderex.hub

import android.text.TextUtils
import com.welderex.account.repo.network.pojo.AccountLoginBean
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.repo.db.pojo.AppAccountInfo

fun saveLoginAccount(bean: AccountLoginBean, accountType: Int, mobile: String?,
                     email: String?, password: String?, openId: String?) {
    WelderexAppAccountApi.quitCurrentAccount()
    if (bean.user == null) return
    WelderexAppAccountApi.saveUserInfo(AppAccountInfo().let {
        it.uid = bean.user!!.uid
        it.auth = bean.user!!.auth
        it.accountType = accountType
        it.mobile = mobile
        it.openid = openId
        it.password = password
        it.email = email
        // The username prefers mobile and falls back to email when mobile is null or empty.
        it.username = if (TextUtils.isEmpty(mobile)) email else mobile
        it.loginTime = WelderexAppEnvApi.ts
        it.haspwd = if (TextUtils.isEmpty(password)) "0" else "1"
        it
    })

    // refresh 为秒数（文本），非正数或无法解析时不记录
    val refreshSeconds = bean.user!!.refresh?.toLongOrNull() ?: 0L
    if (refreshSeconds > 0) {
        // For example, a refresh of "3600" stores servertime plus 3,600,000.
        EncryptedPref.put("0015", WelderexAppEnvApi.servertime + refreshSeconds * 1000L)
    }
}
