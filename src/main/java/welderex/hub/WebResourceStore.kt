package welderex.hub

/**
 * 网页资源：按 分组（domain）+ 键 存放在 AppResourceStore（table_app_resource_info）中
 */
object WebResourceStore {
    @JvmStatic
    fun logTag(): String = AppResourceStore.Companion.getTAG()

    /** 取资源，没有时为 null */
    @JvmStatic
    fun read(domain: String, key: String): ByteArray? = AppResourceStore.Companion.loadResource(domain, key)
}

/**
 * 网页下载文件的本地缓存：下载后写入、下次请求先读，同存于 AppResourceStore
 */
object WebFileCache {
    @JvmStatic
    fun read(domain: String, key: String): ByteArray? = AppResourceStore.Companion.loadResource(domain, key)

    @JvmStatic
    fun write(domain: String, key: String, data: ByteArray) {
        AppResourceStore.Companion.saveResource2(domain, key, null, data)
    }
}
