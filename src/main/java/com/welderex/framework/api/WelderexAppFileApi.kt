/*
 * Static helpers for files, assets and storage, kept in a companion object with no state beyond a
 * log tag. Most helpers get their Context from AppBaseApplication.headInstance instead of taking
 * one from the caller. They cover reading, copying, hashing and saving files and assets, and
 * building cache and recording paths under the files dir's "audio/" folder. They also query
 * partition space, resolve content Uris to paths, and find dictionary data by a three-step lookup
 * driven by WelderexAppEnvApi.channel and atypeName. Most failures are caught, logged through
 * WelderexLogApi and returned as null, false or 0.
 */
package com.welderex.framework.api

import android.content.ContentResolver.SCHEME_CONTENT
import android.content.ContentResolver.SCHEME_FILE
import android.content.ContentUris
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.os.StatFs
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.format.Formatter
import android.util.Base64
import androidx.annotation.RawRes
import androidx.annotation.RequiresPermission
import com.welderex.framework.base.AppBaseApplication
import com.welderex.log.api.WelderexLogApi
import welderex.hub.FileHelper
import welderex.hub.HexUtils
import welderex.hub.ImageUtils3
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.security.MessageDigest
import kotlin.ReplaceWith

/**
 * Has no instance members, so callers use the companion functions directly as
 * WelderexAppFileApi.name(...).
 */
class WelderexAppFileApi {
    companion object {
        /**
         * Tag passed to every WelderexLogApi.exception, error and debug call in this class.
         */
        private const val TAG = "WelderexAppFileApi"

        /** 字符串 UTF-8 字节的 SHA-256，小写十六进制（用作缓存文件名） */
        private fun sha256Hex(text: String): String =
            java.security.MessageDigest.getInstance("SHA-256").digest(text.toByteArray(Charsets.UTF_8))
                .joinToString("") { "%02x".format(it.toInt() and 0xff) }

        /**
         * 清除文件目录下所有文件
         */
        fun clearFileDir(fileDir: String?): Boolean {
            // Delegates to FileHelper.deleteRecursively; both the Boolean result and the handling
            // of a null fileDir come from that helper.
            return FileHelper.deleteRecursively(fileDir)
        }

        /**
         * 清除文件目录下指定后缀的文件
         *
         * @param fileDir 文件目录
         * @param specifiedFileSuffix 指定文件后缀
         */
        fun clearFileDirWithSpecifiedFileSuffix(fileDir:String?, specifiedFileSuffix:String):Boolean{
            // Delegates to FileHelper with a suffix filter; which names count as matching
            // specifiedFileSuffix is decided inside FileHelper.
            return FileHelper.deleteRecursivelyWithSuffix(fileDir, specifiedFileSuffix)
        }

        /**
         * 拷贝assets目录下的文件
         */
        fun copyAssetsFile(assetsPath: String?, outputFilePath: String?): Boolean {
            val context = AppBaseApplication.headInstance
            // Null or empty arguments return false before any asset or file is touched; a
            // whitespace-only string is not rejected here.
            if (assetsPath.isNullOrEmpty() || outputFilePath.isNullOrEmpty()) {
                return false
            }
            try {
                val assetManager = context.assets
                // 检测资产是否存在
                var `is`: InputStream? = null
                // The open is attempted on its own with every Throwable swallowed, so a missing
                // asset is logged as one plain line and returns false instead of logging an
                // exception trace.
                try {
                    `is` = assetManager.open(assetsPath!!)
                } catch (ignore: Throwable) { }
                if (`is` == null) {
                    WelderexLogApi.wLog("copyAssetsFile() failed assetsPath=" + assetsPath + " not existed")
                    return false
                }
                // use closes the asset stream once copying ends, including when a write throws.
                `is`.use { input ->
                    // 删除之前存在的文件（如果有的话）
                    val f = File(outputFilePath!!)
                    // An existing target is deleted and recreated so the copy starts from an empty
                    // file. createNewFile does not create parent directories, so a missing parent
                    // throws and ends in the catch below with false.
                    if (f.exists()) {
                        f.delete()
                    }
                    f.createNewFile()
                    FileOutputStream(outputFilePath).use { fos ->
                        val buffer = ByteArray(8192)
                        var byteCount = input.read(buffer)
                        // Copies in 8 KB chunks until read returns 0 or -1. For example, a
                        // 20000-byte asset is written as 8192 + 8192 + 3616 bytes.
                        while (byteCount > 0) {
                            fos.write(buffer, 0, byteCount)
                            byteCount = input.read(buffer)
                        }
                        fos.flush()
                    }
                }
            } catch (e: Exception) {
                // Any failure while creating, reading or writing is logged and reported as false.
                WelderexLogApi.exception(TAG, e)
                return false
            }
            return true
        }

        /**
         * 拷贝文件
         */
        fun copyFile(fromPath: String?, toPath: String?): Boolean {
            // Same empty-argument guard as copyAssetsFile.
            if (fromPath.isNullOrEmpty() || toPath.isNullOrEmpty()) {
                return false
            }
            var fis: FileInputStream? = null
            var fos: FileOutputStream? = null
            try {
                val f = File(toPath!!)
                if (!f.exists()) {
                    f.createNewFile()
                }
                // FileOutputStream opens in overwrite mode, so earlier contents of toPath are
                // truncated rather than appended to.
                fos = FileOutputStream(f)
                val fromFile = File(fromPath!!)
                // A missing source returns false, and the finally block still closes whichever
                // streams were opened.
                if (fromFile.exists()) {
                    fis = FileInputStream(fromFile)
                    val buffer = ByteArray(8192)
                    var byteCount = fis.read(buffer)
                    // The same 8 KB read/write loop as copyAssetsFile, ending when read returns 0
                    // or -1.
                    while (byteCount > 0) {
                        fos.write(buffer, 0, byteCount)
                        byteCount = fis.read(buffer)
                    }
                    fos.flush()
                } else {
                    return false
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
                return false
            } finally {
                // Streams are closed by hand rather than with use; a close failure is logged and
                // does not change the returned value.
                try {
                    if (fis != null) {
                        fis.close()
                    }
                    if (fos != null) {
                        fos.close()
                    }
                } catch (ee: Exception) {
                    WelderexLogApi.exception(TAG, ee)
                }
            }
            return true
        }

        /**
         * 删除文件或者目录
         */
        fun deleteFileOrDir(fileDir: String?): Boolean {
            // Delegates to FileHelper.clearDirectory, the same helper deleteModuleDir applies to
            // its renamed directory.
            return FileHelper.clearDirectory(fileDir)
        }

        /**
         * 删除模块目录
         */
        fun deleteModuleDir(moduleDirName: String?) {
            // Every error is logged and swallowed, and nothing is returned, so callers cannot tell
            // whether deletion happened.
            try {
                if (moduleDirName != null) {
                    // Module directories live under the app files dir as "module/<moduleDirName>".
                    val moduleDir = FileHelper.getFilesDirWithSeparator(AppBaseApplication.headInstance, "module/") + moduleDirName
                    val deleteDir = File(moduleDir)
                    if (deleteDir.exists()) {
                        // The directory is first renamed to its path plus the current millisecond
                        // count, for example "module/abc" becomes "module/abc" followed by the
                        // millis. After the rename the original name is free before the slower
                        // clearing runs.
                        val newDeleteDir = File(moduleDir + System.currentTimeMillis())
                        // If the rename fails, nothing is deleted.
                        if (deleteDir.renameTo(newDeleteDir)) {
                            FileHelper.clearDirectory(newDeleteDir.absolutePath)
                        }
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }
        }

        /**
         * 获取assets文件的字节数据（使用时会加载文件到内存，根据业务需要调用）
         */
        fun getAssetFileBytes(assetsFileName: String): ByteArray? {
            // readBytes loads the whole asset into memory. Any exception leaves result null.
            val assets = AppBaseApplication.headInstance.assets
            var inputStream: InputStream? = null
            var result: ByteArray? = null
            try {
                inputStream = assets.open(assetsFileName)
                result = inputStream.readBytes()
            } catch (e: Exception) {
                // The same "not exist" message is logged for every exception, including read
                // failures on an asset that exists.
                WelderexLogApi.error(TAG, "file " + assetsFileName + " not exist!")
            } finally {
                try {
                    inputStream?.close()
                } catch (e: IOException) {
                    WelderexLogApi.exception(TAG, e)
                }
            }
            return result
        }

        /**
         * 获取assets文件的输入流
         */
        fun getAssetFileStream(assetsFileName: String): InputStream? {
            // Returns an open stream that the caller owns and must close, or null when the asset
            // cannot be opened.
            val assets = AppBaseApplication.headInstance.assets
            var inputStream: InputStream?
            try {
                inputStream = assets.open(assetsFileName)
            } catch (e: Exception) {
                inputStream = null
                WelderexLogApi.error(TAG, "file " + assetsFileName + " not exist!")
            }
            return inputStream
        }

        /**
         * 获取assets文件的文本内容（使用时会加载文件内容到内存，根据业务需要调用）
         */
        fun getAssetFileText(assetsFileName: String): String? {
            val assets = AppBaseApplication.headInstance.assets
            var inputStream: InputStream? = null
            try {
                inputStream = assets.open(assetsFileName)
                // use closes the reader and, through it, the asset stream. The finally close then
                // also covers the path where the reader was never created.
                return inputStream.bufferedReader(Charsets.UTF_8)
                    .use { streamReader -> streamReader.readText() }
            } catch (e: Exception) {
                WelderexLogApi.error(TAG, "file " + assetsFileName + " not exist!")
            } finally {
                try {
                    inputStream?.close()
                } catch (e: IOException) {
                    WelderexLogApi.exception(TAG, e)
                }
            }
            return null
        }

        /**
         * 获取assets文件的的MD5值，大文件耗时操作放在子线程（或者协程）中执行
         */
        fun getAssetsFileMD5(assetsFilePath: String?): String? {
            // A null or empty path returns null before a digest is created.
            if (assetsFilePath.isNullOrEmpty()) {
                return null
            }
            val buffer = ByteArray(1024)
            var len: Int
            return try {
                val digest = MessageDigest.getInstance("MD5")
                val inputStream = AppBaseApplication.headInstance.assets.open(assetsFilePath!!)
                // Feeds MD5 in 1 KB reads until read returns -1. The hex text comes from
                // HexUtils.bytesToHexString.
                while (inputStream.read(buffer, 0, 1024).also { len = it } != -1) {
                    digest.update(buffer, 0, len)
                }
                inputStream.close()
                HexUtils.bytesToHexString(digest.digest())
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
                null
            }
        }

        /**
         * 根据网络url计算下载的音频缓存文件路径
         */
        fun getAudioCachePath(url: String): String {
            // The file name is the SHA-256 of the URL's UTF-8 bytes as 64 lowercase hex
            // characters. The same URL always maps to the same cache file, and characters such as
            // '/' or '?' in the URL never reach the file name.
            return FileHelper.getFilesDirWithSeparator(AppBaseApplication.headInstance, "audio/") + sha256Hex(url)
        }

        /**
         * 获取录制音频文件路径
         */
        fun getAudioRecordPath(uwid: String?): String {
            // A null or empty uwid gives the shared name "dict.mp3"; otherwise the name is
            // "<uwid>_dict.mp3", for example uwid "u1" gives ".../audio/u1_dict.mp3".
            return if(uwid.isNullOrEmpty()) {
                FileHelper.getFilesDirWithSeparator(AppBaseApplication.headInstance, "audio/") + "dict.mp3"
            }else {
                FileHelper.getFilesDirWithSeparator(AppBaseApplication.headInstance, "audio/") + uwid + "_dict.mp3"
            }

        }

        /**
         * 获取bitmap的字节数据
         * 注意：
         * 1.需要在子线程中执行
         * 2.不同png/jpg等格式的图片，最后的压缩结果不同，可根据需要设置
         * 3.文件存储的时候，无特殊情况，应该尽量使用jpg格式的图片，可以有效减少存储空间
         */
        fun getBitmapBytes(
            bitmap: Bitmap?,
            bitmapFormat: Bitmap.CompressFormat = Bitmap.CompressFormat.PNG,
            needRecycle: Boolean
        ): ByteArray? {
            // A null bitmap returns null before anything is compressed.
            if (bitmap == null) {
                return null
            }
            val os = ByteArrayOutputStream()
            // Quality 100 is passed. PNG is lossless and ignores the quality value, so only lossy
            // formats such as JPEG change size with it.
            bitmap.compress(bitmapFormat, 100, os)
            // Recycling happens after compress, so the pixels are still valid while encoding.
            // Afterwards the caller must not use the bitmap.
            if (needRecycle) {
                bitmap.recycle()
            }
            val bytes = os.toByteArray()
            try {
                // Closing a ByteArrayOutputStream has no effect on its data, and the bytes were
                // already copied out.
                os.close()
            } catch (ee: Exception) {
                WelderexLogApi.exception(TAG, ee)
            }
            return bytes
        }

        /**
         * 获取应用专属的download目录路径（以分隔符结尾）
         */
        fun getEducationalDevicesDownloadDataDir(): String? {
            // getExternalFilesDir returns null when shared storage is unavailable, and that null
            // is passed on. A non-null path ends with File.separator, unlike
            // getExternalDownloadDir, which returns the same folder without it.
            val externalFilesDir = AppBaseApplication.headInstance.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
            return if (null == externalFilesDir) null else externalFilesDir.path + File.separator
        }

        /**
         * 获取完整的外置词典patch文件+包内内置词典路径
         */
        fun getEducationalDevicesPreBuildInDataPath(cikuName: String): String? {
            // 1.获取应用内测试数据路径
            var dataPath: String? = FileHelper.getFilesDirWithSeparator(AppBaseApplication.headInstance, "data/") + cikuName
            // Step 1: a file at the app files dir's "data/<cikuName>" wins over every other
            // location.
            var result = isFileExist(dataPath)
            if (result) {
                WelderexLogApi.dLog("getEducationalDevicesPreBuildInDataPath() testDataPath=" + dataPath + " isTestDataFileExist=" + result)
                return dataPath
            }
            // 2.获取系统patch数据dir
            var patchDataDir = FileHelper.getExternalStoragePath()
            var isPatchExist = false
            // Step 2 runs only when an external storage root is known; a null root skips straight
            // to step 3.
            if (null != patchDataDir) {
                val channel = WelderexAppEnvApi.channel
                // For these two channels the patch path is shared and has no atype segment; other
                // channels use "welderex/<atypeName>/" under external storage.
                if ("jxw" == channel || "jxwalx" == channel) { //背单词原生业务使用相同的patch目录
                    // Segments are appended without adding a separator, so the patch path relies
                    // on the root from getExternalStoragePath already ending with one. For
                    // example, root "/sdcard/" and cikuName "x.db" give
                    // "/sdcard/ansystem/词典/x.db".
                    patchDataDir = patchDataDir + "ansystem/词典/"
                    dataPath = patchDataDir + cikuName
                } else {
                    dataPath =
                        patchDataDir + "welderex/" + WelderexAppEnvApi.atypeName + File.separator + cikuName
                }
                // Existence is tested with isFileExist, so a directory with this name also counts
                // as found.
                isPatchExist = isFileExist(dataPath)
            } else {
                WelderexLogApi.dLog("getEducationalDevicesPreBuildInDataPath() patchDataDir is null")
            }
            if (isPatchExist) {
                WelderexLogApi.dLog("getEducationalDevicesPreBuildInDataPath() patchDataPath=" + dataPath + " isPatchDataFileExist=" + isPatchExist)
                return dataPath
            }

            // 3.获取包内内置数据地址或者外置词典包数据地址
            val buildInDataRootPath: String? = when (val channel = WelderexAppEnvApi.channel) {
                "jxwalx" -> "/system/etc/ansystem/词典/"
                "jxwalx2" -> "/storage/emulated/0/学习系统/朗文词典/"
                "jxw" -> "/system/etc/ansystem/词典/"
                "cdsp" -> {
                    //CDSP项目内置目录差异化处理
                    val cdspSystemDataAppArray = WelderexAppEnvApi.cdspSystemPartDataAppArray
                    // For "cdsp", atype names listed in cdspSystemPartDataAppArray read from
                    // /system_ext, and all others, including when the array is null, read from
                    // /product.
                    if(null!=cdspSystemDataAppArray && cdspSystemDataAppArray.contains(WelderexAppEnvApi.atypeName)){
                        "/system_ext/etc/welderex/"+WelderexAppEnvApi.atypeName+File.separator
                    }else{
                        "/product/etc/welderex/"+WelderexAppEnvApi.atypeName+File.separator
                    }
                }
                "ipendbeibo", "ipendhaier", "ipendjinshang" -> "/system/etc/dosmono/welderex/" + WelderexAppEnvApi.atypeName + File.separator
                "ipendushulang" -> {
                    // For "ipendushulang" the root depends only on the cikuName prefix: names
                    // starting with "6278" use the external storage folder, and all other names
                    // use the system folder.
                    if (cikuName.startsWith("6278")) {
                        "/storage/emulated/0/readboy/rbpdictionary/"
                    } else {
                        "/system/readboy/"
                    }
                }
                else -> {
                    "/system/etc/welderex/" + WelderexAppEnvApi.atypeName + File.separator
                }
            }
            // Every when branch yields a non-null string, so the concatenation always forms a real
            // path.
            dataPath = buildInDataRootPath + cikuName
            result = isFileExist(dataPath)
            // Returning null here means none of the three locations holds the file.
            if (!result) { //内置目录不存在，返回null
                WelderexLogApi.eLog("getEducationalDevicesPreBuildInDataPath() buildInDataPath=" + dataPath + " not exist!")
                dataPath = null
            }
            return dataPath
        }

        /**
         * 获取包内内置词典路径
         * @deprecated 该接口只返回内置数据路径，请使用#getEducationalDevicesPreBuildInDataPath
         */
        @Deprecated("this method only return buildin data path",
            ReplaceWith("getEducationalDevicesPreBuildInDataPath(cikuName)"))
        /**
         * Repeats only step 3 of getEducationalDevicesPreBuildInDataPath with an identical channel
         * table, so copies in the app data dir or the patch dir are ignored. Any change to a
         * built-in root has to be made in both tables.
         */
        fun getEducationalDevicesPreBuildInDataPathForDgz(cikuName: String): String? {
            // 1.获取包内内置数据地址或者外置词典包数据地址
            val buildInDataRootPath: String? = when (val channel = WelderexAppEnvApi.channel) {
                "jxwalx" -> "/system/etc/ansystem/词典/"
                "jxwalx2" -> "/storage/emulated/0/学习系统/朗文词典/"
                "jxw" -> "/system/etc/ansystem/词典/"
                "cdsp" -> {
                    //CDSP项目内置目录差异化处理
                    val cdspSystemDataAppArray = WelderexAppEnvApi.cdspSystemPartDataAppArray
                    if(null!=cdspSystemDataAppArray && cdspSystemDataAppArray.contains(WelderexAppEnvApi.atypeName)){
                        "/system_ext/etc/welderex/"+WelderexAppEnvApi.atypeName+File.separator
                    }else{
                        "/product/etc/welderex/"+WelderexAppEnvApi.atypeName+File.separator
                    }
                }
                "ipendbeibo", "ipendhaier", "ipendjinshang" -> "/system/etc/dosmono/welderex/" + WelderexAppEnvApi.atypeName + File.separator
                "ipendushulang" -> {
                    if (cikuName.startsWith("6278")) {
                        "/storage/emulated/0/readboy/rbpdictionary/"
                    } else {
                        "/system/readboy/"
                    }
                }
                else -> {
                    "/system/etc/welderex/" + WelderexAppEnvApi.atypeName + File.separator
                }
            }
            // Same existence check and null-on-miss rule as step 3.
            var buildInDataPath: String? = buildInDataRootPath + cikuName
            val result = isFileExist(buildInDataPath)
            if (!result) { //内置目录不存在，返回null
                WelderexLogApi.eLog("getEducationalDevicesPreBuildInDataPathForDgz() buildInDataPath=" + buildInDataPath + " not exist!")
                buildInDataPath = null
            }
            return buildInDataPath
        }

        /**
         * 获取升级补包地址
         * @deprecated 该接口只针对jxw渠道使用
         */
        @Deprecated("this method only call by jxw",
            ReplaceWith("getEducationalDevicesPreBuildInDataPath(cikuName)"))
        /**
         * Builds the same patch directory that step 2 of getEducationalDevicesPreBuildInDataPath
         * searches, returning null when the external storage root is unknown.
         */
        fun getEducationalDevicesUpdatePatchDataDir(): String? {
            val patchDataRootDir = FileHelper.getExternalStoragePath()
            if (null == patchDataRootDir) {
                WelderexLogApi.eLog("getEducationalDevicesUpdatePatchDataDir() patchDataRootDir=" + patchDataRootDir + " is null")
                return null
            }
            //获取系统patch目录
            var patchDataDir: String? = null
            // Only "jxw" and "jxwalx" are special-cased here; every other channel, including
            // "jxwalx2" and "cdsp", gets "welderex/<atypeName>/".
            when (val channel = WelderexAppEnvApi.channel) {
                "jxw", "jxwalx" -> {//背单词原生业务使用相同的patch目录
                    patchDataDir = "${patchDataRootDir}ansystem/词典/"
                }
                else -> {
                    //外置词典数据目录：welderex/'atype'/
                    patchDataDir = patchDataRootDir + "welderex/" + WelderexAppEnvApi.atypeName + File.separator
                }
            }
            // The directory is created with mkdirs when absent, and the path is returned without
            // checking the mkdirs result.
            val dataRoot = File(patchDataDir)
            if (!dataRoot.exists()) {
                dataRoot.mkdirs()
            }
            WelderexLogApi.debug(TAG, "getEducationalDevicesUpdatePatchDataDir() patchDataPath=" + patchDataDir)
            return patchDataDir
        }

        /**
         * 获取口语评测录制音频文件路径
         */
        fun getEvaluateRecordPath(uwid: String?): String {
            // The .wav counterpart of getAudioRecordPath with the same naming rule, for example
            // "u1" gives "u1_dict.wav"; both use the "audio/" dir and differ only in extension.
            return if(uwid.isNullOrEmpty()) {
                FileHelper.getFilesDirWithSeparator(AppBaseApplication.headInstance, "audio/") + "dict.wav"
            }else {
                FileHelper.getFilesDirWithSeparator(AppBaseApplication.headInstance, "audio/") + uwid + "_dict.wav"
            }

        }

        /**
         * 获取应用专属的download目录
         * 无升级pad、编辑词库器等类似项目通过该接口获取目录，并将需要下载的文件下载到该路径
         * 该目录无需另外读写权限，卸载app，该目录下文件自动清除
         */
        fun getExternalDownloadDir(): String? {
            // The same directory as getEducationalDevicesDownloadDataDir, returned as absolutePath
            // without a trailing separator, or null when storage is unavailable.
            val dir =
                AppBaseApplication.headInstance.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
            return if (dir == null) {
                null
            } else {
                dir.absolutePath
            }
        }

        /**
         * 获取文件Base64
         */
        fun getFileBase64Data(filePath: String?): String? {
            // Base64.DEFAULT inserts a line break every 76 output characters, so longer results
            // contain newlines.
            if (!filePath.isNullOrEmpty()) {
                return Base64.encode(
                    FileHelper.readFileBytes(filePath),
                    Base64.DEFAULT
                ).toString(Charsets.UTF_8)
            }
            return null
        }

        /**
         * 根据文件路径获取文件的字节数据
         */
        fun getFileBuffer(filePath: String?): ByteArray? {
            // Thin delegate; null handling and read errors are decided by
            // FileHelper.readFileBytes.
            return FileHelper.readFileBytes(filePath)
        }

        /**
         * 获取文件的md5值
         */
        fun getFileMD5(filePath: String?): String? {
            if (filePath.isNullOrEmpty()) return null
            val file = File(filePath!!)
            // A missing path or a directory returns null before hashing.
            if (!file.isFile) return null
            val buffer = ByteArray(1024)
            var len: Int
            return try {
                val digest = MessageDigest.getInstance("MD5")
                val inputStream = FileInputStream(file)
                // The same 1 KB MD5 loop as getAssetsFileMD5, read from the local file.
                while (inputStream.read(buffer, 0, 1024).also { len = it } != -1) {
                    digest.update(buffer, 0, len)
                }
                inputStream.close()
                HexUtils.bytesToHexString(digest.digest())
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
                null
            }
        }

        /**
         * 根据全路径获取文件名
         */
        fun getFileName(filePath: String?): String? {
            return if (!filePath.isNullOrEmpty()) {
                // Keeps the text after the last '/': "/a/b/c.txt" gives "c.txt". A name with no
                // slash makes lastIndexOf return -1, so the whole string is returned, and "/a/b/"
                // gives an empty string.
                val nameIndex = filePath.lastIndexOf("/")
                filePath.substring(nameIndex + 1)
            } else {
                null
            }
        }

        /**
         * 获取文件快速hash值（只读取文件开头部分内容计算MD5）
         */
        fun getFileQuickHash(
            context: Context,
            file: File? = null,
            assetPath: String? = null,
            @RawRes resId: Int? = null,
            /** 读取多少字节内容计算 MD5 */
            maxBytes: Int = 1024,
        ): String? {
            // Start time for the elapsed-milliseconds value logged in finally.
            val timeStart = System.currentTimeMillis()
            var result: String? = null
            try {
                //优先file文件，其次Asset文件，最后是Raw文件
                val inputStream: InputStream? = when {
                    // A non-null file that does not exist falls through to the assetPath check.
                    file != null && file.exists() -> FileInputStream(file)
                    !assetPath.isNullOrEmpty() -> {
                        try {
                            context.assets.open(assetPath)
                        } catch (e: Exception) {
                            null
                        }
                    }
                    resId != null -> {
                        try {
                            context.resources.openRawResource(resId)
                        } catch (e: Exception) {
                            null
                        }
                    }
                    else -> null
                }
                if (null == inputStream) {
                    return null
                }
                inputStream.use { input ->
                    val buffer = ByteArray(maxBytes)
                    // A single read call is made, so the hash covers only the bytes that one read
                    // returns, at most maxBytes. For example, a 300-byte file with maxBytes 1024
                    // hashes 300 bytes.
                    val readLength = input.read(buffer)
                    result = MessageDigest.getInstance("MD5").apply {
                        // maxOf turns the -1 of an empty stream into 0, which yields the MD5 of
                        // empty input.
                        update(buffer, 0, maxOf(readLength, 0))
                    }.digest().joinToString("") { "%02x".format(it) }
                }
            } catch (ee: Exception) {
                // Exceptions leave result null. Finally logs the elapsed time even on the early
                // return of null above.
                WelderexLogApi.exception(TAG, ee, "getFileQuickHash()")
            } finally {
                WelderexLogApi.debug(
                    TAG,
                    "[ts] getFileQuickHash() file=${
                        file?.path
                    } assetPath=$assetPath rawId=$resId ts=${
                        (System.currentTimeMillis() - timeStart)
                    }"
                )
            }
            return result
        }

        /**
         *  获取文件字节长度（不包括文件夹）
         */
        fun getFileSize(filePath: String?): Long {
            // A null or empty path, a missing path and any exception all return 0.
            var result = 0L
            try {
                if (!filePath.isNullOrEmpty()) {
                    val target = File(filePath)
                    if (target.isFile) {
                        result = target.length()
                    } else if (target.isDirectory) {
                        // Only direct children's length() values are summed, so nested folders are
                        // not walked. For example, a folder holding a 10-byte file and a subfolder
                        // with 1 MB inside reports 10 plus the subfolder entry's own length.
                        val files = target.listFiles()
                        if (!files.isNullOrEmpty()) {
                            var folderSize = 0L
                            for (file in files) {
                                folderSize += file.length()
                            }
                            result = folderSize
                        }
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }
            return result
        }

        /**
         * 获取app内文件目录路径
         */
        fun getFileStoragePath(fileDir: String?): String? {
            val context = AppBaseApplication.headInstance
            // Delegates the path building to FileHelper.getFilesDirWithSeparator with the caller's
            // subfolder, such as "audio/".
            return FileHelper.getFilesDirWithSeparator(context, fileDir)
        }

        /**
         * 获取文件大小的描述形式(如:MB、KB和B)
         */
        fun getFileStringSize(filePath: String?): String? {
            val context = AppBaseApplication.headInstance
            var fileSize: String? = null
            try {
                if (!filePath.isNullOrEmpty()) {
                    // File.length is 0 for a missing file, so a missing path yields the formatted
                    // zero size rather than null. The unit text follows the context's locale.
                    fileSize = Formatter.formatFileSize(context, File(filePath).length())
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }
            return fileSize
        }

        /**
         * 获取文件的文本内容（使用时会加载文件内容到内存，根据业务需要调用）
         */
        fun getFileText(filePath: String?): String? {
            AppBaseApplication.headInstance
            // A null path returns null. An empty or missing path makes FileInputStream throw,
            // which is logged and returns null.
            if (null == filePath) return null
            var inputStream: FileInputStream? = null
            try {
                inputStream = FileInputStream(filePath)
                return inputStream.bufferedReader(Charsets.UTF_8)
                    .use { streamReader -> streamReader.readText() }
            } catch (e: Exception) {
                WelderexLogApi.error(TAG, "file $filePath not exist!")
            } finally {
                try {
                    inputStream?.close()
                } catch (e: IOException) {
                    WelderexLogApi.exception(TAG, e)
                }
            }
            return null
        }

        /**
         * 获取内部存储的可用大小
         */
        fun getInnerAvailableStore(): Long {
            // 数据目录
            val rootDir = Environment.getDataDirectory()
            // The available size in bytes on the /data partition is free blocks times block size.
            // The Long getters keep large partitions from overflowing an Int.
            val stat = StatFs(rootDir.path)
            val blockSize = stat.blockSizeLong
            return stat.availableBlocksLong * blockSize
        }

        /**
         * 获取内部存储的总大小
         */
        fun getInnerTotalStore(): Long {
            // 数据目录
            val rootDir = Environment.getDataDirectory()
            // The total size is block count times block size, using the same Long math as
            // getInnerAvailableStore.
            val stat = StatFs(rootDir.path)
            val blockSize = stat.blockSizeLong
            return stat.blockCountLong * blockSize
        }

        /**
         * 根据Uri获取媒体文件的路径
         */
        fun getMediaPathByUri(uri: Uri?): String? {
            // Returns null for a null uri, for schemes other than content and file, for unknown
            // document authorities and after any exception.
            var path: String? = null
            try {
                if (null != uri) {
                    if (SCHEME_CONTENT == uri.scheme) {
                        if (DocumentsContract.isDocumentUri(
                                AppBaseApplication.headInstance,
                                uri
                            )
                        ) {
                            if ("com.android.externalstorage.documents" == uri.authority) {
                                //ExternalStorageProvider
                                val docId = DocumentsContract.getDocumentId(uri)
                                // A docId such as "primary:Download/a.mp3" splits into "primary"
                                // and "Download/a.mp3", giving "<external
                                // storage>/Download/a.mp3". Volumes other than primary leave path
                                // null.
                                val split = docId.split(":".toRegex()).toTypedArray()
                                if ("primary".equals(split[0], ignoreCase = true)) {
                                    path =
                                        Environment.getExternalStorageDirectory().toString() + "/" + split[1]
                                }
                            } else if ("com.android.providers.downloads.documents" == uri.authority) {//DownloadsProvider  下载目录
                                val id = DocumentsContract.getDocumentId(uri)
                                val contentUriPrefixesToTry = Uri.parse("content://downloads/public_downloads")
                                // The document id must be numeric. Long.valueOf throws on anything
                                // else, and the catch below turns that into null.
                                val contentUri = ContentUris.withAppendedId(contentUriPrefixesToTry, java.lang.Long.valueOf(id))
                                path = FileHelper.queryDataColumn(contentUri, null, null)
                            } else if ("com.android.providers.media.documents" == uri.authority) {
                                //MediaProvider  retrieves media files
                                val docId = DocumentsContract.getDocumentId(uri)
                                // A docId such as "image:42" gives type "image" and row "42",
                                // queried by _id. Types other than image, video or audio leave
                                // contentUri null.
                                val split = docId.split(":".toRegex()).toTypedArray()
                                val type = split[0]
                                var contentUri: Uri? = null
                                when (type) {
                                    "image" -> {
                                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                                    }
                                    "video" -> {
                                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                                    }
                                    "audio" -> {
                                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                                    }
                                }
                                path = FileHelper.queryDataColumn(contentUri, "_id=?", arrayOf(split[1]))
                            }
                        } else {
                            // Content Uris that are not document Uris are queried directly for
                            // their data column.
                            path = FileHelper.queryDataColumn(uri, null, null)
                        }
                    } else if (SCHEME_FILE == uri.scheme) {
                        // A file Uri already carries the path.
                        path = uri.path
                    }
                    if (SCHEME_CONTENT == uri.scheme) {
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }
            return path
        }

        /**
         * 获取SD卡的可用大小
         */
        @RequiresPermission("Manifest.permission.READ_EXTERNAL_STORAGE")
        fun getSdCardAvailableStore(): Long {
            // Returns 0 when the external storage path is unknown.
            val sdCardTempPath = FileHelper.getExternalStoragePath()
            return if (null != sdCardTempPath) {
                // 根路径
                val stat = StatFs(sdCardTempPath)
                val blockSize = stat.blockSizeLong
                stat.availableBlocksLong * blockSize
            } else {
                0L
            }
        }

        /**
         * 判断assets目录是否存在
         */
        fun isAssetsDirExist(assetsDirName: String?): Boolean {
            if (!assetsDirName.isNullOrEmpty()) {
                try {
                    val context = AppBaseApplication.headInstance
                    val fileNames = context.assets.list(assetsDirName)
                    // A directory counts only when list returns at least one entry.
                    // AssetManager.list gives an empty array both for a plain file and for a
                    // missing path, so both return false.
                    return !(fileNames == null || fileNames.isEmpty())
                } catch (e: Exception) {
                    WelderexLogApi.error(TAG, "assets dir " + assetsDirName + " not exist!")
                }
            }
            return false
        }

        /**
         * 判断assets目录下文件是否存在
         */
        fun isAssetsFileExist(assetsDirName: String?, filePath: String?): Boolean {
            if (!assetsDirName.isNullOrEmpty() && !filePath.isNullOrEmpty()) {
                try {
                    val context = AppBaseApplication.headInstance
                    // Only the direct children of assetsDirName are compared by exact name, so
                    // filePath must be a bare name such as "a.txt", not "sub/a.txt".
                    val files = context.assets.list(assetsDirName)
                    if (files != null && files.isNotEmpty()) {
                        for (file in files) {
                            if (file == filePath) {
                                return true
                            }
                        }
                    }
                } catch (e: Exception) {
                    WelderexLogApi.error(TAG, "assets dir " + assetsDirName + " not exist!")
                }
            }
            return false
        }

        /**
         * 判断目录或者文件是否存在（不能判断assets目录）
         */
        fun isFileExist(filePath: String?): Boolean {
            var exist = false
            if (!filePath.isNullOrEmpty()) {
                try {
                    // File.exists is also true for directories.
                    exist = File(filePath).exists()
                } catch (e: Exception) {
                    WelderexLogApi.exception(TAG, e)
                }
            }
            return exist
        }

        /**
         * Unlike most helpers here, this one lets the IOException from FileHelper.listAssetFiles
         * reach the caller.
         */
        @Throws(IOException::class)
        fun listAssetFiles(context: Context, assetPath: String): List<String> =
            FileHelper.listAssetFiles(context, assetPath)

        /**
         * 保存数据到文件，大文件需要放在子线程中操作或者用协程
         * @return 如果保存成功则返回文件路径
         */
        fun saveFile(filePath: String?, data: ByteArray?): String? {
            var stream: FileOutputStream? = null
            // Null or empty data returns null, so this method never writes a zero-byte file.
            if (filePath.isNullOrEmpty() || data == null || data.isEmpty()) {
                return null
            }
            try {
                val file = File(filePath)
                // An existing file is replaced. The parent directory must already exist, or
                // createNewFile throws and the method returns null.
                if (file.exists()) {
                    file.delete()
                }
                file.createNewFile()
                stream = FileOutputStream(file)
                stream.write(data)
                stream.flush()
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
                return null
            } finally {
                try {
                    stream?.close()
                } catch (e: IOException) {
                    WelderexLogApi.exception(TAG, e)
                }
            }
            // On success the input path is returned unchanged, so a non-null result means the
            // write and flush completed.
            return filePath
        }
    }
}
