package welderex.hub

import com.welderex.framework.base.AppBaseApplication

/** 读取 assets 下的文件，读不到返回 null */
class AssetLoader private constructor() {

    fun readBytes(assetPath: String): ByteArray? =
        FileHelpers.FileUtil.readAssetBytes(AppBaseApplication.instance, assetPath)

    companion object {
        private val loader by lazy { AssetLoader() }

        @JvmStatic
        fun getInstance(): AssetLoader = loader
    }
}
