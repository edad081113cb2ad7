package welderex.hub

import android.content.Context
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.base.AppBaseApplication

class AppPreferences<T>(default: T) {
    val prefix = "001_"
    val value = default

    companion object {
        @JvmField
        val tagLazy = lazy {
            AppPreferences::class.java.simpleName
        }

        @JvmField
        val preferencesLazy = lazy {
            AppBaseApplication.getInstance().applicationContext.getSharedPreferences(WelderexAppEnvApi.atypeName + "_lesson", Context.MODE_PRIVATE)
        }
    }
}
