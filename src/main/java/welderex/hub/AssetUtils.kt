package welderex.hub

import android.content.Context

/** assets 文本读取 */
object AssetUtils {
    @JvmStatic
    fun readAssetText(context: Context?, fileName: String): String? = FileHelpers.FileUtil.readAssetText(context, fileName)

    /** 同 readAssetText */
    @JvmStatic
    fun readAssetString(context: Context?, fileName: String): String? = readAssetText(context, fileName)
}
