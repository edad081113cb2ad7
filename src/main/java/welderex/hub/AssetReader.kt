package welderex.hub

import android.content.Context

/** assets 与应用文件目录的读取，即 FileHelpers.FileUtil 的入口 */
object AssetReader {
    @JvmField
    val instance = AssetReader

    /** assets 文件内容，读不到时为空数组 */
    @JvmStatic
    fun readAssetBytes(context: Context?, fileName: String): ByteArray =
        FileHelpers.FileUtil.readAssetBytes(context, fileName) ?: ByteArray(0)

    @JvmStatic
    fun readAssetText(context: Context?, fileName: String): String? = FileHelpers.FileUtil.readAssetText(context, fileName)

    /** 应用文件目录下 fileName 的路径 */
    @JvmStatic
    fun getFilePath(context: Context?, fileName: String?): String? = FileHelpers.FileUtil.getFilePath(context, fileName)

    @JvmStatic
    fun getAssetsFolderName(context: Context?, folder: String?): String? = FileHelpers.FileUtil.getFilePath(context, folder)

    @JvmStatic
    fun existAssetsFile(path: String?): Boolean = FileHelpers.FileUtil.fileExists(path)
}
