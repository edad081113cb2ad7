/*
 * Binds a phone number with its verification code and then refreshes user info, both on the IO
 * dispatcher, before reporting success to the bind activity.
 */
package welderex.hub

import com.welderex.account.ui.WelderexBindMobileActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BindMobileCoroutine2(
    private val activity: WelderexBindMobileActivity,
    private val phone: String,
    private val code: String,
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            AccountRequests.bindPhoneRequest(null, phone, code)
            AccountRequests.queryUserInfoRequest()
        }

        // Runs back on the caller's dispatcher and is reached only if neither request throws,
        // since an exception propagates out of withContext.
        WelderexBindMobileActivity.onBindSuccess(activity)
    }
}
