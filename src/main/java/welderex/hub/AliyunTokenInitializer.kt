/*
 * Initializes the Aliyun token on invoke, passing isDevices true only when the channel equals
 * "ydt".
 */
package welderex.hub

import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppRequestApi

object AliyunTokenInitializer : Function0<Unit> {
    override fun invoke() {
        WelderexAppRequestApi.initAliyunToken(
            isDevices = WelderexAppEnvApi.getChannel() == "ydt"
        )
    }
}
