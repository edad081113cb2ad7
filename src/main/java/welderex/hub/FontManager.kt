/*
 * Provides one shared instance for loading asset bytes with an in-memory cache, loading typefaces
 * from a fixed font asset, looking up drawable IDs by name, and getting lexicon dictionaries keyed
 * by a fixed prefix plus a type suffix. Most instance methods forward to companion functions,
 * which can also be called without the instance. The instance is created once, on first access
 * through instance or getInstance.
 */
package welderex.hub

import android.graphics.Typeface
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.log.api.WelderexLogApi
import kotlin.jvm.internal.Lambda

/**
 * Central manager for font assets, dictionary lookups, and resource access.
 */
class FontManager private constructor() {

    /**
     * Holds each successfully read asset by path. Entries are never removed, and callers receive
     * the stored array itself rather than a copy.
     */
    val assetCache: MutableMap<String, ByteArray> = HashMap()
    val fontList: MutableList<Any> = ArrayList<Any>()

    init {
        lazy(MapFactory())
    }

    /**
     * Loads the byte content of an asset file, with in-memory caching.
     *
     * If the file has already been loaded, the cached bytes are returned.
     * On first access, reads the file and stores the result in the cache.
     *
     * @param assetPath Relative path within the assets directory.
     * @return The raw file bytes, or `null` if the asset could not be read.
     */
    fun loadAssetBytes(assetPath: String): ByteArray? {
        try {
            assetCache[assetPath]?.let {
                return it
            }
            val result = WelderexAppFileApi.getAssetFileBytes(assetPath)
            // A null read is not cached, so the next call for that path tries the file again.
            if (result != null) assetCache[assetPath] = result
            return result
        } catch (ex: Exception) {
            // Any exception, including one from the file API, is logged and turned into a null
            // result.
            WelderexLogApi.error(TAG, ex.message)
            return null
        }
    }

    // 实例上的入口，转到伴生对象
    fun getDrawableId(resName: String?): Int = Companion.getDrawableId(resName)
    fun loadTypeface(assetName: String): Typeface? = Companion.loadTypeface(assetName)
    fun getDictionary(cikuType: String): LexiconDict? = Companion.getDictionary(cikuType)
    fun getDictionaryForDevice(dtype: String, cikuType: String, checkLocal: Boolean = false): LexiconDict? =
        Companion.getDictionaryForDevice(dtype, cikuType, checkLocal)

    companion object {
        val TAG: String by lazy(TagProvider())

        // SYNCHRONIZED mode ensures that concurrent first calls build only one FontManager.
        private val INSTANCE: Lazy<FontManager> =
            lazy(LazyThreadSafetyMode.SYNCHRONIZED, InstanceFactory())

        // JvmName makes Java see this getter as instance(), which avoids a JVM signature clash
        // with the JvmStatic getInstance() below.
        @get:JvmName("instance")
        val instance: FontManager
            get() = INSTANCE.value

        @JvmStatic
        fun getInstance(): FontManager = INSTANCE.value

        fun load(assetName: String): Typeface? = loadTypeface(assetName)
        fun loadFont(assetName: String): Typeface? = loadTypeface(assetName)

        /** 取不到字体时退回系统默认字体 */
        fun getTypeface(assetName: String): Typeface = loadTypeface(assetName) ?: Typeface.DEFAULT

        fun getDrawableId(resName: String?): Int {
            return WelderexAppResApi.getDrawableIdByName(resName)
        }

        fun loadTypeface(assetName: String): Typeface? {
            return AppResourceHub.loadFontWithFallback(
                "font/oxford_learnerdict.ttf", assetName,
                "font/oxford_learnerdict.ttf"
            )
        }

        fun getDictionary(cikuType: String): LexiconDict? {
            // For example, cikuType "2" looks up "oxford_learnerdict2".
            return WelderexAppLexiconApi.getADict("oxford_learnerdict$cikuType")
        }

        fun getDictionaryForDevice(
            dtype: String,
            cikuType: String,
            checkLocal: Boolean = false
        ): LexiconDict? {
            // The local prebuilt dictionary is used only when checkLocal is true and the
            // environment reports the free educational-device app. Otherwise the lookup falls back
            // to getDictionary.
            if (checkLocal && WelderexAppEnvApi.isEducationalDevicesFreeApp()) {
                val dictKey = "oxford_learnerdict$cikuType"
                val path = WelderexAppFileApi.getEducationalDevicesPreBuildInDataPath(dictKey)
                return AppResourceHub.loadLocalDict(dictKey, path)
            }
            return getDictionary(cikuType)
        }

        fun getDictionaryFromInstance(rd: FontManager, dtype: String, cikuType: String): LexiconDict? {
            // Called with checkLocal at its default of false, so it always goes through
            // getDictionary.
            return getDictionaryForDevice(dtype, cikuType)
        }
    }

    class TagProvider : Lambda<String>(0), Function0<String> {
        /**
         * Yields "FontManager", computed once by the lazy TAG.
         */
        override fun invoke(): String = FontManager::class.java.simpleName
    }

    class InstanceFactory : Lambda<FontManager>(0), Function0<FontManager> {
        public override fun invoke(): FontManager = FontManager()
    }

    class MapFactory : Lambda<HashMap<Any, Any>>(0), Function0<HashMap<Any, Any>> {
        public override fun invoke(): HashMap<Any, Any> = HashMap<Any, Any>()
    }
}
