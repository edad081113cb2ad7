package welderex.hub

/** 资源缓存读取，按 分组（domain）+ 键 取 AppResourceStore 中的数据，没有时为 null */
object CacheProxy {
    @JvmStatic
    fun getCache(domain: String, key: String): ByteArray? = AppResourceStore.Companion.loadResource(domain, key)
}
