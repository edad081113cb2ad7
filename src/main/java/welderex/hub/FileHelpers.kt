/*
 * File and asset helpers for the app's internal storage. They delete, clear, copy, size and write
 * files, read bundled assets, and build paths under the app's files directory. The outer object
 * only forwards a few calls to the nested FileUtil, which does the work. Paths are built by
 * getFilesDirPath, which adds a trailing separator, then getFilePath, then audioFilePath. Most
 * methods catch exceptions, log them under the lazy tag, and return null, false or 0 instead of
 * throwing.
 */
package welderex.hub

import android.content.Context
import android.os.Environment
import android.os.StatFs
import cn.telleto.android.digitize.app.BaseApplication
import com.welderex.log.api.WelderexLogApi
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.text.DecimalFormat

object FileHelpers {

    /**
     * Assigned in the init block; the class's simple name is computed on the first read of
     * FileUtil.tag and then serves as the log tag for every FileUtil method.
     */
    @JvmField val tagLazy: Lazy<String>

    // 调用方也写作 FileHelpers.instance.xxx 或 FileHelpers.xxx，均转到 FileUtil
    val instance: FileUtil get() = FileUtil

    /**
     * These three forward unchanged to the FileUtil methods of the same name, so those methods
     * decide what happens on null or empty input.
     */
    fun audioFilePath(sound: String?): String = FileUtil.audioFilePath(sound)

    fun fileExists(path: String?): Boolean = FileUtil.fileExists(path)

    fun writeBytes(targetPath: String?, data: ByteArray?): String? = FileUtil.writeBytes(targetPath, data)

    object FileUtil {

        val tag: String
            get() = tagLazy.value

        // Walks the tree depth-first and deletes each regular file; directories are visited but
        // never passed to delete, so the folder structure stays. Null, empty or missing paths do
        // nothing.
        fun deleteRecursively(filePath: String?) {
            if (!filePath.isNullOrEmpty()) {
                try {
                    val file = File(filePath)
                    if (file.exists()) {
                        if (file.isFile) {
                            file.delete()
                        } else if (file.isDirectory) {
                            val childFile = file.listFiles()
                            childFile?.forEach { child ->
                                deleteRecursively(child.absolutePath)
                            }
                        }
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(tag, e)
                }
            }
        }

        // The target's parent directory must already exist; otherwise createNewFile or the open
        // throws, the exception is only logged, and nothing is copied.
        fun copyFile(oldPath: String?, newPath: String?) {
            if (!oldPath.isNullOrEmpty() && !newPath.isNullOrEmpty()) {
                var inputStream: FileInputStream? = null
                var outputStream: FileOutputStream? = null

                try {
                    val oldFile = File(oldPath)
                    // A missing source returns before the target is created or opened, so an
                    // existing target keeps its contents.
                    if (!oldFile.exists()) return

                    val newPathFile = File(newPath)
                    if (!newPathFile.exists()) newPathFile.createNewFile()

                    // Opening the stream truncates an existing target, so the source contents
                    // fully replace it.
                    outputStream = FileOutputStream(newPathFile)

                    inputStream = FileInputStream(oldFile)

                    val buffer = ByteArray(1024)
                    var len = inputStream.read(buffer)

                    // read returns -1 at end of stream and, with a non-empty buffer, never 0, so
                    // the loop ends only at end of file.
                    while (len > 0) {
                        outputStream.write(buffer, 0, len)
                        len = inputStream.read(buffer)
                    }

                    outputStream.flush()
                } catch (e: Exception) {
                    WelderexLogApi.exception(tag, e)
                } finally {
                    try {
                        inputStream?.close()
                        outputStream?.close()
                    } catch (e: Exception) {
                        WelderexLogApi.exception(tag, e)
                    }
                }
            }
        }

        // Deletes a plain file outright, or deletes a directory's direct children while keeping
        // the directory itself.
        fun clearDirectory(directoryPath: String?) {
            if (!directoryPath.isNullOrEmpty()) {
                try {
                    val file = File(directoryPath)

                    if (file.isFile) {
                        file.delete()
                        return
                    }

                    if (file.isDirectory) {
                        val files = file.listFiles()
                        // File.delete fails on a non-empty directory, so subdirectories that still
                        // hold files remain; each delete result is ignored.
                        files?.forEach { item ->
                            item.delete()
                        }
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(tag, e)
                }
            }
        }

        // For example, 0 gives "0KB", 500 gives "1KB", 5000 gives "4KB" by integer division, and
        // 1572864 gives "1.5MB"; DecimalFormat uses the default locale, so the decimal mark may be
        // a comma.
        @JvmStatic
        fun formatSize(size: Long): String {
            return when {
                size == 0L -> "0KB"
                size < 1024 -> "1KB"
                size < 1024 * 1024 -> "${size / 1024}KB"
                else -> "${DecimalFormat("#.0").format(size.toDouble() / (1024 * 1024))}MB"
            }
        }

        // Reads the whole asset into memory. It returns null for a null context or when the asset
        // can't be opened or read, and logs any exception as a missing file.
        fun readAssetBytes(context: Context?, assetsFileName: String): ByteArray? {
            if (context == null) return null

            var result: ByteArray? = null
            var inputStream: InputStream? = null

            try {
                inputStream = context.assets.open(assetsFileName)
                result = inputStream.readBytes()
            } catch (e: Exception) {
                WelderexLogApi.error(tag, "file $assetsFileName not exist!")
            } finally {
                try {
                    inputStream?.close()
                } catch (e: IOException) {
                    WelderexLogApi.exception(tag, e)
                }
            }

            return result
        }

        fun readAssetText(context: Context?, assetName: String): String? {
            if (context == null) return null

            var result: String? = null
            var inputStream: InputStream? = null

            try {
                inputStream = context.assets.open(assetName)

                // Kotlin's bufferedReader decodes as UTF-8 by default; use closes the reader and
                // its stream before the finally block runs.
                inputStream.bufferedReader().use { bufferedReader ->
                    result = bufferedReader.readText()
                }
            } catch (e: Exception) {
                WelderexLogApi.error(tag, "file $assetName not exist!")
            } finally {
                try {
                    inputStream?.close()
                } catch (e: IOException) {
                    WelderexLogApi.exception(tag, e)
                }
            }

            return result
        }

        // Builds a path under <filesDir>/audio/ without checking that the file exists: a null or
        // empty sound gives dict.wav, and sound "uk" gives uk_dict.wav.
        fun audioFilePath(sound: String?): String {
            return if (sound.isNullOrEmpty()) {
                "${getFilePath(BaseApplication.instance, "audio/")}dict.wav"
            } else {
                "${getFilePath(BaseApplication.instance, "audio/")}${sound}_dict.wav"
            }
        }

        fun sizeOf(path: String?): Long {
            if (!path.isNullOrEmpty()) {
                try {
                    val file = File(path)

                    if (file.isFile) {
                        return file.length()
                    }

                    if (file.isDirectory) {
                        var sum = 0L

                        // Only immediate children are summed; a child directory adds its own
                        // File.length, not the size of its contents.
                        file.listFiles()?.forEach { sum += it.length() }

                        return sum
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(tag, e)
                }
            }

            return 0L
        }

        // Appends fileName straight after the separator-terminated directory path, so "audio/"
        // becomes <filesDir>/audio/. Returns null if either input is missing or the directory path
        // is null or empty.
        fun getFilePath(context: Context?, fileName: String?): String? {
            if (!fileName.isNullOrEmpty() && context != null) {
                val filesDirPath = getFilesDirPath(context)

                if (!filesDirPath.isNullOrEmpty()) {
                    return "$filesDirPath$fileName"
                }
            }

            return null
        }

        // Bytes free to the app on the data partition, computed as block size times the available
        // block count.
        fun getAvailableStorage(): Long {
            return Environment.getDataDirectory().path?.let { dataPath ->
                val stat = StatFs(dataPath)

                stat.blockSizeLong * stat.availableBlocksLong
            } ?: 0L
        }

        // Returns null for a null context and "" if reading the path throws; getFilePath treats
        // both as missing.
        fun getFilesDirPath(context: Context?): String? {
            return try {
                context?.filesDir?.absolutePath?.let { path ->
                    if (!path.isNullOrEmpty()) {
                        val separator = File.separator

                        if (path.endsWith(separator)) path else "$path$separator"
                    } else {
                        null
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(
                    tag,
                    e
                )

                ""
            }
        }

        fun fileExists(path: String?): Boolean {
            if (!path.isNullOrEmpty()) {
                return File(path).exists()
            }

            return false
        }

        // The caller gets an open stream and must close it; null means the path was null, empty or
        // missing, or the open failed.
        fun openInputStream(resourcePath: String?): FileInputStream? {
            if (!resourcePath.isNullOrEmpty()) {
                try {
                    val file = File(resourcePath)

                    if (file.exists()) {
                        return file.inputStream()
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(tag, e)
                }
            }

            return null
        }

        // Null or empty data writes nothing and returns null, as does a failed write.
        fun writeBytes(targetPath: String?, data: ByteArray?): String? {
            var result: String? = null

            if (!targetPath.isNullOrEmpty() && data != null && data.isNotEmpty()) {
                var fos: FileOutputStream? = null

                try {
                    val fontFile = File(targetPath)
                    // Deleting first and then recreating means the file ends up holding exactly
                    // data; if the parent directory is missing, createNewFile throws, which is
                    // logged and yields null.
                    if (fontFile.exists()) fontFile.delete()

                    fontFile.createNewFile()

                    fos = FileOutputStream(fontFile)
                    fos.write(data)
                    fos.flush()
                    result = targetPath
                } catch (e: Exception) {
                    WelderexLogApi.exception(tag, e)
                } finally {
                    try {
                        fos?.close()
                    } catch (e: IOException) {
                        WelderexLogApi.exception(tag, e)
                    }
                }
            }

            return result
        }
    }

    init {
        tagLazy = lazy { FileHelpers::class.java.simpleName }
    }
}
