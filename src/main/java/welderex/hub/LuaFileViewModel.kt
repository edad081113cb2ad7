/*
 * A ViewModel holds loading and toolbar LiveData and serves as the Lua API's local-file loader.
 * onLocalFileLoad reads .html files and three named Lua files from the app's assets as streams.
 * Any other name, an empty name or a failed read returns null.
 */
package welderex.hub

import android.content.Context
import androidx.lifecycle.MutableLiveData
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.pojo.BaseToolbarConfig
import com.welderex.log.api.WelderexLogApi
import com.welderex.lua.api.WelderexLuaApi
import com.welderex.lua.listener.OnWelderexLocalFileLoadListener
import java.io.File
import java.io.InputStream

class LuaFileViewModel : BaseViewModel(), OnWelderexLocalFileLoadListener {

    @JvmField
    val loadingState: MutableLiveData<Boolean> = MutableLiveData(false)
    val toolbarConfig: MutableLiveData<BaseToolbarConfig> = MutableLiveData(BaseToolbarConfig())

    init {
        MutableLiveData<Any>()
        // Lazy and never read, so the Lua instance is not created here
        val size by lazy {
            WelderexLuaApi.createWelderexLua(BaseApplication.getApp(), this@LuaFileViewModel)
        }
    }

    override fun onLocalFileLoad(context: Context, dir: String, fileName: String): InputStream? {
        try {
            // An empty name skips the lookup and falls through to the null return.
            if (fileName.isNotEmpty()) {
                WelderexLogApi.error(TAG, "dir: $dir fileName: $fileName")
                // The match is case-sensitive and checks for a substring, so any name containing
                // ".html" takes this branch.
                if (fileName.contains(".html", false)) {
                    return AssetReader.readAssetBytes(
                        context,
                        "$dir/$fileName"
                    ).inputStream()
                } else if (fileName == "json.lua" || fileName == "main4Android.lua" || fileName == "template.lua") {
                    // On Android File.separator is "/", so dir "lua" and "json.lua" give the asset
                    // path "lua/json.lua", the same form as the html branch.
                    return AssetReader.readAssetBytes(
                        context,
                        "$dir${File.separator}$fileName"
                    ).inputStream()
                }
            }
        } catch (e: Exception) {
            // Read failures are logged and swallowed, so the caller sees null just as for an
            // unmatched name.
            WelderexLogApi.exception(TAG, e)
        }
        return null
    }
}
