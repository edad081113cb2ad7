package welderex.hub

import cn.telleto.android.digitize.app.BaseApplication
import com.google.gson.reflect.TypeToken
import com.welderex.log.api.WelderexLogApi

/**
 * 免费词表：assets/json/freeword.json 中的 uwid（json 字符串数组），首次使用时读取。
 * 表中的词查看时不受授权与免费次数限制。
 */
class FreeWordRepository private constructor() {
    val wordIds: Set<String> by lazy {
        try {
            val json = FileHelpers.FileUtil.readAssetText(BaseApplication.application, "json/freeword.json")
            if (json.isNullOrEmpty()) emptySet()
            else GsonProvider.provideGson().fromJson<List<String>>(json, object : TypeToken<List<String>>() {}.type)?.toSet() ?: emptySet()
        } catch (e: Exception) {
            WelderexLogApi.exception("FreeWordRepository", e)
            emptySet()
        }
    }

    companion object {
        @JvmStatic
        val instance: FreeWordRepository by lazy { FreeWordRepository() }
    }
}
