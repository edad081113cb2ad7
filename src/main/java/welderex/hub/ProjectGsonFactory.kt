package welderex.hub

import com.google.gson.Gson

/** 全局共用的 Gson（GsonProvider） */
object ProjectGsonFactory {
    @JvmStatic
    val instance: Gson get() = GsonProvider.provideGson()
}
