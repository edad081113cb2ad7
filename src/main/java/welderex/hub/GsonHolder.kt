package welderex.hub

import com.google.gson.Gson

/** 全局共用的 Gson，同 GsonProvider */
object GsonHolder {
    @JvmStatic
    val instance: GsonProvider get() = GsonProvider.instance

    @JvmStatic
    fun get(): Gson = GsonProvider.provideGson()

    @JvmStatic
    fun getGson(): Gson = GsonProvider.provideGson()
}
