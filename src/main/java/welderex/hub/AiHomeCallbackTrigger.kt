/*
 * Function object whose invocation only reads WelderexOcrPpModule.aiHomeCallback and discards the
 * value.
 */
package welderex.hub

import android.content.Context
import com.welderex.lib.ocr.api.WelderexOcrPpModule

class AiHomeCallbackTrigger(context: Context) : () -> Unit {
    override fun invoke() {
        WelderexOcrPpModule.aiHomeCallback
    }
}
