/*
 * Fills a login request's cdata JSON with the app grant and, for a real user, that user's uid and
 * auth.
 */
package welderex.hub

import com.welderex.account.repo.network.pojo.AccountLoginBean
import com.welderex.framework.api.WelderexAppEnvApi
import org.json.JSONArray
import org.json.JSONObject

class LoginCdataWriter(@JvmField val login: AccountLoginBean) : Function1<JSONObject, Unit> {
    override fun invoke(cdata: JSONObject) {
        val grantsNode = JSONArray()
        grantsNode.put(WelderexAppEnvApi.getAppGrant())
        cdata.put("grants", grantsNode)
        // A null, empty or "0" uid leaves out both uid and auth.
        if (!login.user?.uid.isNullOrEmpty() && "0" != login.user?.uid) {
            cdata.put("uid", login.user?.uid)
            cdata.put("auth", login.user?.auth)
        }
    }
}
