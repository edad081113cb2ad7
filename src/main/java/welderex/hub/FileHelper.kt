/*
 * File-system helpers on the companion object that delete, clear, read and locate files under app
 * and external storage, list bundled assets and query a content provider. Most of them catch
 * exceptions, log them through WelderexLogApi under the class-name tag, and report failure as
 * false or null instead of throwing; listAssetFiles lets IOException out. getFilesDirPath is the
 * shared base: getFilesDirWithSeparator and createAppDirectories build their paths from it and
 * treat a null or empty result from it as no directory.
 */
package welderex.hub

import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import com.welderex.framework.base.AppBaseApplication
import com.welderex.log.api.WelderexLogApi
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

class FileHelper { 


    companion object FileOps {

        private val TAG: String by lazy {
            FileHelper::class.java.simpleName
        }
        /**
         * Recursively delete all files under a path; the directories themselves are kept
         *
         * @param filePath file path
         * @return false if the path is empty or the deletion failed
         */
        fun deleteRecursively(filePath: String?): Boolean {
            // A null or empty path fails, while a path that no longer exists counts as success
            // just below.
            if (filePath.isNullOrEmpty()) {
                return false
            }
            try {
                val rootFile = File(filePath)
                if (!rootFile.exists()) {
                    return true
                }
                // A plain file's result is simply that of File.delete.
                if (rootFile.isFile) {
                    return rootFile.delete()
                } else if (rootFile.isDirectory) {
                    // listFiles gives null on an I/O error or missing permission; then nothing is
                    // deleted, yet true is still returned.
                    val files = rootFile.listFiles()
                    if (files != null) {
                        for (file in files) {
                            // Child results are ignored, so a listed directory reports true even
                            // if a nested delete failed, and the subdirectories themselves stay on
                            // disk.
                            deleteRecursively(file.absolutePath)
                        }
                    }
                    return true
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }
            // Reached for a path that is neither file nor directory, or after a logged exception.
            return false
        }

        /**
         * Recursively delete files with a specific suffix
         *
         * @param filePath file path
         * @return false if the path is empty or the deletion failed
         */
        fun deleteRecursivelyWithSuffix(
            filePath: String?,
            specifiedFileSuffix: String
        ): Boolean {
            if (filePath.isNullOrEmpty()) {
                return false
            }
            try {
                val rootFile = File(filePath)
                if (!rootFile.exists()) {
                    return true
                }
                if (rootFile.isFile) {
                    // The suffix match is case-sensitive because ignoreCase is false: with suffix
                    // ".log", "a.log" is deleted while "a.LOG" is kept.
                    if (rootFile.name.endsWith(specifiedFileSuffix, false)) {
                        return rootFile.delete()
                    }
                } else if (rootFile.isDirectory) {
                    val files = rootFile.listFiles()
                    if (files != null) {
                        for (file in files) {
                            // Recurses with the same suffix; child results are dropped and the
                            // directory still returns true.
                            deleteRecursivelyWithSuffix(file.absolutePath, specifiedFileSuffix)
                        }
                    }
                    return true
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }
            // Also reached for a file whose name lacks the suffix, so a kept file reports false,
            // unlike a missing path, which reports true.
            return false
        }

        /**
         * Delete the direct entries of a directory, or the file itself if the path is a file
         *
         * @param dirPath directory
         * @return whether successfully cleared
         */
        fun clearDirectory(dirPath: String?): Boolean {
            if (dirPath.isNullOrEmpty()) {
                return false
            }
            try {
                val dirFile = File(dirPath)
                // Unlike the recursive deletes, a missing path falls through to the final false
                // rather than returning true.
                if (dirFile.isFile) {
                    return dirFile.delete()
                } else if (dirFile.isDirectory) {
                    val files = dirFile.listFiles()
                    if (files != null) {
                        for (file in files) {
                            // Only one level is removed: File.delete fails on a non-empty
                            // subdirectory, and since its result is not checked, true is returned
                            // regardless.
                            file.delete()
                        }
                    }
                    return true
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }
            return false
        }

        /**
         * Get external storage directory
         *
         * @return external storage directory, or null if it is not usable
         */
        fun getExternalStoragePath(): String? {
            var external: String? = null
            // Only a mounted volume is considered; otherwise null is returned without logging.
            if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
                val externalStorage = Environment.getExternalStorageDirectory()
                if (externalStorage.canWrite() && externalStorage.canRead()) {
                    // The trailing separator lets callers append a file name directly, e.g.
                    // /sdcard becomes /sdcard/.
                    external = externalStorage.path + File.separator
                } else {
                    // Mounted but not both readable and writable: the state is logged and null is
                    // returned.
                    WelderexLogApi.eLog(
                        "getExternalStoragePath() directory=${externalStorage.absolutePath}" +
                                " canWrite=${externalStorage.canWrite()} canRead=${externalStorage.canRead()}"
                    )
                }
            }
            return external
        }

        /**
         * Read file to array
         *
         * @param filePath file path
         * @return byte array
         */
        fun readFileBytes(filePath: String?): ByteArray? {
            if (filePath.isNullOrEmpty()) {
                return null
            }
            try {
                val file = File(filePath)
                // Reads the whole file into memory in one call.
                return file.readBytes()
            } catch (e: FileNotFoundException) {
                WelderexLogApi.exception(TAG, e)
            } catch (e: IOException) {
                WelderexLogApi.exception(TAG, e)
            }
            return null
        }

        /**
         * Appends child, or nothing when child is null, to a base path that already ends in a
         * separator, e.g. ".../files/" plus "audio" gives ".../files/audio". Returns null when the
         * base path is null or empty.
         */
        fun getFilesDirWithSeparator(application: AppBaseApplication?, child: String?): String? {
            val filesDir = getFilesDirPath(application)
            return if (filesDir.isNullOrEmpty()) null else StringBuilder(filesDir).append(child ?: "").toString()
        }

        /**
         * Returns null when filesDir or its absolute path is null or empty, and an empty string
         * when an exception is caught, including the NullPointerException raised for a null
         * application.
         */
        fun getFilesDirPath(application: AppBaseApplication?): String? {
            var path: String? = null
            try {
                val ff = application!!.filesDir ?: return null
                val absPath = ff.absolutePath
                if (absPath.isNullOrEmpty()) {
                    return null
                }
                val sep = File.separator
                // Adds the separator only when it is missing, e.g. "/data/user/0/pkg/files"
                // becomes "/data/user/0/pkg/files/"; a path that already ends in it is kept.
                path = if (absPath.endsWith(sep, false)) absPath else "$absPath$sep"
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }
            return path ?: ""
        }

        /**
         * Read the data column of the first row matching the query
         */
        fun queryDataColumn(uri: Uri?, selection: String?, selectionArgs: Array<String>?): String? {
            var result: String? = null
            if (null != uri) {
                try {
                    // Only the DATA column name; the query passes a null projection, so all
                    // columns are fetched and this one is looked up afterwards.
                    val projection = MediaStore.MediaColumns.DATA
                    val cursor = AppBaseApplication.instance
                        .contentResolver.query(uri, null, selection, selectionArgs, null)
                    if (null != cursor) {
                        try {
                            if (cursor.moveToFirst()) {
                                // getColumnIndexOrThrow throws when the provider has no such
                                // column; the outer catch turns that into a null result.
                                val column1 = cursor.getColumnIndexOrThrow(projection)
                                result = cursor.getString(column1)
                            }
                        } finally {
                            // Closed in finally so the cursor is released even when the column
                            // lookup throws.
                            cursor.close()
                        }
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(TAG, e)
                }
            }
            // Null for a null uri, a null cursor, an empty result or any caught exception.
            return result
        }


        /**
         * Recursively list the files under an assets path
         */
        @Throws(IOException::class)
        fun listAssetFiles(context: Context, assetPath: String): ArrayList<String> {
            val result = ArrayList<String>()
            // AssetManager.list may return null, which yields an empty list; an empty assetPath
            // lists the assets root.
            val files = context.assets.list(assetPath) ?: return result
            for (file in files) {
                var fullPath = file
                // At the root, names are used as they are so no leading slash appears; e.g.
                // assetPath "fonts" with entry "a.ttf" gives "fonts/a.ttf".
                if (assetPath.isNotEmpty()) {
                    fullPath = "$assetPath/$file"
                }
                val subFiles = context.assets.list(fullPath)
                // An entry without children is treated as a file, so an empty asset directory is
                // also reported as a path.
                if (subFiles == null || subFiles.isEmpty()) {
                    result.add(fullPath)
                } else {
                    // Depth-first: a subdirectory's files are added in place of the subdirectory's
                    // own name.
                    result.addAll(listAssetFiles(context, fullPath))
                }
            }
            return result
        }

        /**
         * Create the working subdirectories under the app's files directory
         */
        fun createAppDirectories(application: AppBaseApplication?) {
            // The empty string that getFilesDirPath returns after a caught exception is skipped
            // just like null.
            val filesDirPath: String? = getFilesDirPath(application)
            if (!filesDirPath.isNullOrEmpty()) {
                val rootFile = File(filesDirPath)
                // Continues only if the root already is a directory or mkdir creates it; mkdir
                // does not create missing parent directories.
                if (rootFile.isDirectory || rootFile.mkdir()) {
                    // Each subdirectory is created only when nothing exists under that name; mkdir
                    // results are not checked, so a failed creation goes unreported.
                    var file = File(rootFile, "audio/")
                    if (!file.exists()) {
                        file.mkdir()
                    }
                    file = File(rootFile, "image/")
                    if (!file.exists()) {
                        file.mkdir()
                    }
                    file = File(rootFile, "download/")
                    if (!file.exists()) {
                        file.mkdir()
                    }
                    file = File(rootFile, "database/")
                    if (!file.exists()) {
                        file.mkdir()
                    }
                    file = File(rootFile, "tessdata/")
                    if (!file.exists()) {
                        file.mkdir()
                    }

                    file = File(rootFile, "tfont/")
                    if (!file.exists()) {
                        file.mkdir()
                    }
                    file = File(rootFile, "module/")
                    if (!file.exists()) {
                        file.mkdir()
                    }
                    file = File(rootFile, "data/")
                    if (!file.exists()) {
                        file.mkdir()
                    }
                    file = File(rootFile, "share/")
                    if (!file.exists()) {
                        file.mkdir()
                    }

                    file = File(rootFile, "cache/")
                    if (!file.exists()) {
                        file.mkdir()
                    }
                    file = File(rootFile, "hdb/")
                    if (!file.exists()) {
                        file.mkdir()
                    }
                }
            }

        }

    }
}
