/*
 * Writes the DNS data version, read for the application instance, into a given JSON object under
 * the key dnsVer.
 */
package welderex.hub

import com.welderex.framework.base.AppBaseApplication
import com.welderex.request.api.WelderexRequestDns
import org.json.JSONObject

object DnsParamsInjector : (JSONObject) -> Unit {

    override fun invoke(cdata: JSONObject) {
        cdata.put("dnsVer", WelderexRequestDns.getInstance().getDnsDataVer(AppBaseApplication.getInstance()))
    }
}
