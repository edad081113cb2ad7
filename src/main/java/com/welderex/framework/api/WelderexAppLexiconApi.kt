package com.welderex.framework.api

import com.welderex.framework.base.AppBaseApplication
import com.welderex.log.api.WelderexLogApi
import welderex.hub.AppResourceHub
import welderex.hub.FileHelper
import welderex.hub.LexiconDict
import welderex.hub.LocalDictDao
import welderex.hub.LocalDictDao.LexiconLoader.decompressLexicon2
import java.io.File

/**
 * description: 词库 api（解压、加载、删除本地词库）
 * 词库安装于内置 data/ 目录，下载包位于内置 download/ 目录
 */
class WelderexAppLexiconApi {

    companion object {
        private const val TAG = "WelderexAppLexiconApi"

        // 界面资源词库
        private const val BASE_UI_RES_LEXICON = "base.uires"

        private fun getDataDir(): String {
            return FileHelper.FileOps.getFilesDirWithSeparator(AppBaseApplication.getInstance(), "data/") ?: ""
        }

        private fun getDownloadDir(): String {
            return FileHelper.FileOps.getFilesDirWithSeparator(AppBaseApplication.getInstance(), "download/") ?: ""
        }

        /**
         * 获取已安装的词库（带缓存），未安装返回 null
         */
        fun getADict(lexiconName: String?): LexiconDict? {
            if (lexiconName.isNullOrEmpty()) return null
            val path = getDataDir() + lexiconName
            if (!File(path).exists()) {
                WelderexLogApi.dLog("getADict() $lexiconName not installed")
                return null
            }
            return AppResourceHub.loadLocalDict(lexiconName, path)
        }

        /**
         * 词库是否已安装（data/ 下存在）
         */
        fun isLexiconHasInstall(lexiconName: String?): Boolean {
            if (lexiconName.isNullOrEmpty()) return false
            return WelderexAppFileApi.isFileExist(getDataDir() + lexiconName)
        }

        /**
         * 词库包是否已下载；checkInstall 为 true 时已安装也算已下载
         */
        fun isLexiconHasDownload(lexiconName: String?, checkInstall: Boolean): Boolean {
            if (lexiconName.isNullOrEmpty()) return false
            if (checkInstall && isLexiconHasInstall(lexiconName)) return true
            val dir = getDownloadDir()
            return WelderexAppFileApi.isFileExist("$dir$lexiconName.adgz") ||
                    WelderexAppFileApi.isFileExist("$dir$lexiconName.dgz")
        }

        /**
         * 解压词库到 data/ 目录
         * @param fromAssets true 时源文件不存在则从 assets 复制
         */
        fun decompressLexicon(
            fromAssets: Boolean,
            assetsDir: String?,
            cikuName: String?,
            isAdgz: Boolean,
            forceUpdate: Boolean = false
        ): Boolean {
            return fromAssets.decompressLexicon2(assetsDir, cikuName, isAdgz, forceUpdate)
        }

        /**
         * 解压 assets 目录下全部词库，progress 回调 (index, total)
         */
        suspend fun decompressAssetsLexicons(assetsDir: String?, progress: ((Int, Int) -> Unit)?) {
            LocalDictDao.blockDecompressAssetsLexicons2(assetsDir, progress)
        }

        /**
         * 加载 data/ 下的 adgz 词库（不缓存）
         */
        fun loadLexiconForAdgz(lexiconName: String?): LexiconDict? {
            if (lexiconName.isNullOrEmpty()) return null
            return LocalDictDao.loadLexiconForAdgz2(getDataDir() + lexiconName)
        }

        /**
         * 删除已安装词库，先释放缓存
         */
        fun deleteInstalledLexicon(lexiconName: String?): Boolean {
            if (lexiconName.isNullOrEmpty()) return false
            AppResourceHub.CacheHolder.getInstance().releaseADict(lexiconName)
            val file = File(getDataDir() + lexiconName)
            val result = !file.exists() || file.delete()
            WelderexLogApi.nLog("deleteInstalledLexicon() $lexiconName result=$result")
            return result
        }

        /**
         * 界面资源词库
         */
        fun getBaseUiResLexicon(): LexiconDict? {
            return getADict(BASE_UI_RES_LEXICON)
        }

        /**
         * 下载词库包并安装，文件名取自 url
         */
        fun downloadAndInstallCiku(durl: String?): Boolean {
            if (durl.isNullOrEmpty()) return false
            val fileName = durl.substringAfterLast("/").substringBefore("?")
            val isAdgz = fileName.endsWith(".adgz")
            val cikuName = fileName.removeSuffix(".adgz").removeSuffix(".dgz")
            val path = WelderexAppRequestApi.downloadFileRequest(durl, getDownloadDir() + fileName)
            if (path.isNullOrEmpty()) {
                WelderexLogApi.eLog("downloadAndInstallCiku() download failed durl=$durl")
                return false
            }
            return decompressLexicon(false, null, cikuName, isAdgz, true)
        }
    }
}
