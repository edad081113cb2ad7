/*
 * Static file helpers: reading a UTF-8 file into one string, deleting an okio directory tree
 * depth-first, building paths under the app files directory, and thin wrappers over the framework
 * file and asset APIs, plus shared zxing attribute id arrays. Every member lives in the companion
 * object, so no instance state is shared.
 */
package welderex.hub

import android.content.Context
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppFileApi
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStreamReader
import java.util.LinkedList
import okio.FileSystem
import okio.Path

 class FileUtils {
    companion object{
        fun readFileText(dirPath: String, fileName: String): String? {
            val stringBuilder = StringBuilder()
            val file = File(dirPath, fileName)
            // Null marks a missing file, while an existing empty file gives back an empty string.
            if (!file.exists()) {
                return null
            }
            try {
                // forEachLine drops line terminators, so lines are joined with no separator:
                // "a\nb" reads back as "ab".
                BufferedReader(InputStreamReader(FileInputStream(file), "UTF-8")).use { reader ->
                    reader.forEachLine {
                        stringBuilder.append(it)
                    }
                }
            } catch (e: IOException) {
                // 读取失败时返回已读取的内容
            }
            return stringBuilder.toString()
        }
        fun deleteRecursively(fileTree: FileSystem, dir: Path) {
            val fileList: List< Path > = try {
                fileTree.list(dir)
            } catch (e: FileNotFoundException) {
                // 目录不存在时直接返回
                return
            }
            var ex: IOException? = null
            fileList.forEach { fe ->
                try {
                    // A directory's children are deleted first, because a directory must be empty
                    // before it can be deleted.
                    if (fileTree.metadata(fe).isDirectory) {
                        deleteRecursively(fileTree, fe)
                    }
                    fileTree.delete(fe)
                } catch (e: IOException) {
                    // 吞掉异常，记录下第一个异常，用于抛出，第二个起都不用管了
                    if (null == ex) ex = e
                }
            }
            // Throwing only after the loop lets every sibling still be tried after an earlier one
            // failed.
            if (null != ex) throw ex!!
        }
        /** 应用 files 目录下的子目录路径（child 以 "/" 结尾，如 "data/"） */
        fun getDirPath(context: Context?, child: String): String =
            (FileHelpers.FileUtil.getFilesDirPath(context) ?: "") + child

        fun exists(path: String?): Boolean = WelderexAppFileApi.isFileExist(path)

        fun delete(path: String?): Boolean = WelderexAppFileApi.deleteFileOrDir(path)

        fun readAsset(context: Context?, fileName: String): String? = FileHelpers.FileUtil.readAssetText(context, fileName)

        /**
         * zxing attribute id groups for the camera preview, the viewfinder and the scanner layout,
         * each built once in the companion object and shared by all callers.
         */
        val cameraPreviewAttrs = intArrayOf(
            R.attr.zxing_framing_rect_height,
            R.attr.zxing_framing_rect_width,
            R.attr.zxing_preview_scaling_strategy,
            R.attr.zxing_use_texture_view
        )
        val viewfinderAttrs = intArrayOf(
            R.attr.zxing_possible_result_points,
            R.attr.zxing_result_view,
            R.attr.zxing_viewfinder_laser,
            R.attr.zxing_viewfinder_mask
        )
        val scannerLayoutAttrs = intArrayOf(R.attr.zxing_scanner_layout)
    }
    // （原为混淆合并进来的行布局策略 shiftRects(ResultPointSet, LinkedList<ResultPointHolder>)：按平均高度依次下移各矩形；这些类型在树中不存在，已去掉）
}
