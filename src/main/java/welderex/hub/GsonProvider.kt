package welderex.hub

import com.google.gson.Gson

/** 全局共用的 Gson 实例（首次使用时创建） */
class GsonProvider private constructor() {
    val gson: Gson by lazy { Gson() }

    object CacheHolder {
        fun getInstance(): GsonProvider = INSTANCE
    }

    companion object {
        private val INSTANCE by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { GsonProvider() }

        @get:JvmName("instance")
        val instance: GsonProvider get() = INSTANCE

        fun provideGson(): Gson = INSTANCE.gson
        fun getGson(): Gson = INSTANCE.gson
        fun get(): Gson = INSTANCE.gson
        fun createGson(): Gson = INSTANCE.gson
        fun create(): Gson = INSTANCE.gson
    }
}
