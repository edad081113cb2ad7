/*
 * Finds, unpacks and opens local lexicon and hdb files kept under the app's internal "data/"
 * directory. decompressLexicon2 makes sure a converted lexicon exists in data/ by locating a .adgz
 * or .dgz source (internal download/, assets, or the external download directory) and running
 * LexiconDict.convertDict2 on it. blockDecompressAssetsLexicons2 runs that for every asset entry
 * on the IO dispatcher, while decompressAssetsHdbs copies hdb files from assets into data/ and
 * loadLexiconHdb2 opens one from there. Each LexiconDict or DaoAppLocalHdb built here takes a
 * fresh id from an AppResourceHub counter, and the @Synchronized methods all lock the same
 * companion object.
 */
package welderex.hub

import androidx.annotation.WorkerThread
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.lexicon.dao.DaoAppLocalHdb
import com.welderex.log.api.WelderexLogApi
import java.io.File
import java.util.ArrayList
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * @Description 本地词库dao加载器
 */
class LocalDictDao {

    companion object LexiconLoader {
        /**
         * Used only as the tag when logging caught exceptions.
         */
        private val tag by lazy { LocalDictDao::class.java.simpleName }

        @Synchronized
        fun loadLexiconForAdgz2(cikuPath: String?): LexiconDict? {
            // Opens an already converted lexicon file and returns null on a null or empty path, a
            // missing file, initDict2 returning false, or any exception; only a successful
            // initDict2 yields the dictionary.
            if (cikuPath.isNullOrEmpty()) {
                WelderexLogApi.eLog("""loadLexiconForAdgz() failed cikuPath=null!""")
                return null
            }
            try {
                val destFile = File(cikuPath)
                if (!destFile.exists()) {
                    WelderexLogApi.nLog("""loadLexiconForAdgz() $cikuPath initDict() failed destFile not exist!""")
                    return null
                }

                // No source path is given and 0 is passed where the conversion path passes
                // WelderexAppEnvApi.atypeId; the id is taken even if initDict2 then fails.
                val lexiconDict = LexiconDict(null, cikuPath,
                    0,
                    AppResourceHub.nextLexiconId())
                val initResult = lexiconDict.initDict2()

                WelderexLogApi.nLog("""loadLexiconForAdgz() $cikuPath initDict()=$initResult""")

                if (!initResult) {
                    WelderexLogApi.nLog("""loadLexiconForAdgz() $cikuPath initDict() failed destFile is exist!""")
                    return null
                }
                return lexiconDict
            } catch (e: Exception) {
                // The exception is logged and execution falls through to the null return.
                WelderexLogApi.exception(tag, e)
            }
            return null
        }

        /**
         * decompressLexicon
         * 接收者为 true 时，缺失的源文件从 assets 复制；否则回退到外部下载目录
         */
        @Synchronized
        fun Boolean.decompressLexicon2(assetsDir: String?, cikuName: String?,
                                       isAdgz: Boolean, forceUpdate: Boolean = false): Boolean {
            // Returns true when the lexicon already exists in data/ and forceUpdate is false, or
            // when a source was found and convertDict2 succeeded; every other path returns false.
            if (cikuName.isNullOrEmpty()) {
                WelderexLogApi.eLog("""decompressAssetsLexicons() failed cikuName=null!""")
                return false
            }
            // Runs on every call with a non-empty name, even when the file already exists and
            // nothing is rewritten.
            AppResourceHub.CacheHolder.getInstance().releaseADict(cikuName)

            val tLoadS = System.currentTimeMillis()
            /**
             * 解压到内置 data/ 目录
             */
            val destDir = FileHelper.FileOps.getFilesDirWithSeparator(AppBaseApplication.getInstance(),
                "data/")
            // Without a data/ directory path there is nowhere to write, so the call fails before
            // any source lookup.
            if (destDir.isNullOrEmpty()) {
                WelderexLogApi.eLog("""decompressLexicon() failed destDir=$destDir!""")
                return false
            }
            // create destDir
            if (!WelderexAppFileApi.isFileExist(destDir)) {
                // The mkdirs result is only logged; a failure shows up later when conversion
                // cannot write.
                val mkResult = File(destDir).mkdirs()
                WelderexLogApi.wLog(
                    """decompressLexicon() destDir $destDir is not exist and mkdirs result=$mkResult"""
                )
            }
            // ciku file
            val destLexiconPath = destDir + cikuName
            // update
            if (!WelderexAppFileApi.isFileExist(destLexiconPath) || forceUpdate) {
                var srcReceiveFilePath: String
                // For cikuName "abc", isAdgz true gives "abc.adgz" and false gives "abc.dgz".
                val cexicon = if (isAdgz) "${cikuName}.adgz"
                    else "${cikuName}.dgz"
                // With a true receiver, the internal download/ copy is preferred and assets are
                // only a fallback that fills that same download/ path.
                if (this) {
                    // 先检查内置 download/ 目录下是否存在
                    srcReceiveFilePath = FileHelper.FileOps.getFilesDirWithSeparator(AppBaseApplication.getInstance(),"download/") + cexicon

                    if (!WelderexAppFileApi.isFileExist(srcReceiveFilePath)) {// 不存在则去Assets解压
                        // Builds the asset prefix: "" stays "", "lex/" is kept, and "lex" becomes
                        // "lex/", so "lex", "abc" and adgz give "lex/abc.adgz".
                        val separator = if (assetsDir == "") "" else if (!assetsDir.isNullOrEmpty() &&
                            assetsDir.endsWith(File.separator)) {
                            assetsDir
                        } else {
                            "$assetsDir${File.separator}"
                        }
                        val assetsFilePath = "${separator}${cikuName}${
                            (if (isAdgz) ".adgz"
                               else ".dgz")}"
                        // The asset is copied into download/, so the copied file becomes the
                        // conversion source below; a failed copy ends the call with false.
                        val result = WelderexAppFileApi.copyAssetsFile(assetsFilePath, srcReceiveFilePath)
                        WelderexLogApi.nLog(
                            """decompressLexicon() assetsDir=$assetsDir cikuName=$cikuName copyAssetsFile to $srcReceiveFilePath result=$result"""
                        )
                        if (!result) {
                            return false
                        }
                    }
                } else {
                    // With a false receiver there is no assets fallback; the external download
                    // directory is used only when the internal copy is missing and that directory
                    // path is non-empty.
                    srcReceiveFilePath = FileHelper.FileOps.getFilesDirWithSeparator(AppBaseApplication.getInstance(),"download/") + cexicon
                    if (!WelderexAppFileApi.isFileExist(srcReceiveFilePath)) {
                        // /Download
                        if(!WelderexAppFileApi.getExternalDownloadDir().isNullOrEmpty()) {
                            srcReceiveFilePath =
                                "${WelderexAppFileApi.getExternalDownloadDir()}${File.separator}${cexicon}"
                        }
                    }
                }

                // This single check covers both branches, for example an external file that is
                // also missing.
                if (!WelderexAppFileApi.isFileExist(srcReceiveFilePath)) {
                    return false
                }

                // atypeId, tag
                val decompressResult = LexiconDict(srcReceiveFilePath,
                    destLexiconPath,
                    WelderexAppEnvApi.atypeId,
                    AppResourceHub.nextLexiconId()).convertDict2()
                WelderexLogApi.nLog("""decompressLexicon() $srcReceiveFilePath decompress to $destLexiconPath result=$decompressResult""")
                // The conversion took the source path, destLexiconPath, WelderexAppEnvApi.atypeId
                // and a fresh id; its Boolean result alone decides failure here.
                if (!decompressResult) {
                    return false
                }
            }
            // The measured time also covers the fast path where no conversion ran.
            val tLoadCost = System.currentTimeMillis() - tLoadS
            WelderexLogApi.nLog(""" decompressLexicon() time: $tLoadCost""")
            return true
        }

        /**
         * 在 IO 线程中并行解压 assets 目录下的全部词库
         */
        @WorkerThread
        suspend fun blockDecompressAssetsLexicons2(
            assetsDir: String?,
            processCallbackWithIndexArg: ((Int, Int) -> Unit)?
        ) {
            // Only null is rejected; an empty string goes on to list the assets root.
            if (assetsDir == null) {
                WelderexLogApi.eLog("""blockDecompressAssetsLexicons() failed assetsDir=null!""")
                return
            }
            try {
                withContext(Dispatchers.IO) {
                    val assetManager = AppBaseApplication.getInstance().assets
                    // Strips one trailing separator for the listing, "lex/" becoming "lex"; the
                    // untrimmed assetsDir is still passed to decompressLexicon2, which adds its
                    // own separator.
                    val actualAssetDir = if (!assetsDir.endsWith(File.separator)) {
                        assetsDir
                    } else {
                        assetsDir.substring(0, assetsDir.length - 1)
                    }
                    // A null listing skips all work without logging an error.
                    val assetFiles: Array<String>? = assetManager.list(actualAssetDir)
                    WelderexLogApi.nLog("""blockDecompressAssetsLexicons() assetsDir=$assetsDir assetFiles count=${assetFiles?.size ?: 0}""")

                    assetFiles?.apply {
                        val jobs = ArrayList<Job>()
                        forEachIndexed { index, name ->
                            val tljob = launch {
                                // "abc.adgz" gives name "abc" with isAdgz true, and "abc.dgz"
                                // gives "abc" with isAdgz false; replace removes the suffix text
                                // wherever it occurs in the name.
                                val lxcName = name.replace(".adgz", "")
                                    .replace(".dgz", "")
                                val isAdgz = name.endsWith(".adgz")
                                (true).decompressLexicon2(
                                    assetsDir = assetsDir, cikuName = lxcName, isAdgz)
                                // Called once per entry whatever decompressLexicon2 returned, in
                                // completion order rather than index order, with the total entry
                                // count as second argument.
                                processCallbackWithIndexArg?.invoke(index, assetFiles.size)
                            }
                            jobs.add(tljob)
                        }
                        // 等待全部解压完成
                        jobs.joinAll()
                    }
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the generic catch below does not swallow it and the
                // caller sees the coroutine cancelled.
                throw e
            } catch (e: Exception) {
                // Any other failure is logged and the function returns normally, leaving some
                // lexicons possibly unconverted.
                WelderexLogApi.exception(tag, e)
            }
        }

        /**
         * 将 assets 目录下的 hdb 文件复制到内置 data/ 目录，已存在的跳过
         */
        @Synchronized
        fun decompressAssetsHdbs(
            assetsDir: String,
            processCallbackWithIndexArg: ((Int, Int) -> Unit)?
        ) {
            // Any exception ends the whole loop, so later entries are neither copied nor reported
            // to the callback.
            try {
                val assetManager = AppBaseApplication.getInstance().assets
                val actualAssetDir = if (!assetsDir.endsWith(File.separator)) {
                    assetsDir
                } else {
                    assetsDir.substring(0, assetsDir.length - 1)
                }
                val assetFiles: Array<String>? = assetManager.list(actualAssetDir)
                WelderexLogApi.nLog("""decompressAssetsHdbs() assetsDir=$assetsDir assetFiles count=${assetFiles?.size ?: 0}""")

                if (assetFiles != null) {
                    val destDir = FileHelper.FileOps.getFilesDirWithSeparator(AppBaseApplication.getInstance(),
                        "data/")
                    // Adds the separator when missing, so "hdb" with entry "x.hdb" gives source
                    // "hdb/x.hdb".
                    val srcDir = if (assetsDir.endsWith(File.separator)) {
                        assetsDir
                    } else {
                        assetsDir + File.separator
                    }
                    assetFiles.forEachIndexed { index, name ->
                        val srcFilePath = srcDir + name
                        val destFilePath = "$destDir$name"
                        // Existing files are never overwritten, so a newer asset with the same
                        // name does not replace the copy in data/.
                        if (!WelderexAppFileApi.isFileExist(destFilePath)) {
                            // A failed copy is only logged; the loop continues with the next
                            // entry.
                            val copyResult = WelderexAppFileApi.copyAssetsFile(srcFilePath, destFilePath)
                            WelderexLogApi.nLog(
                                """decompressAssetsHdbs() assetsDir=$assetsDir srcName=$name copyAssetsFile to $destDir$name result=$copyResult"""
                            )
                        } else {
                            WelderexLogApi.nLog(
                                """decompressAssetsHdbs() $srcFilePath decompress to $destFilePath file has exist"""
                            )
                        }
                        // Invoked for every entry, whether it was copied, skipped or failed to
                        // copy.
                        processCallbackWithIndexArg?.invoke(index, assetFiles.size)
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(tag, e)
            }
        }

        /**
         * 加载内置 data/ 目录下的 hdb 词库
         */
        @Synchronized
        private fun loadLexiconHdb2(hdbFileName: String?): DaoAppLocalHdb? {
            var destHdb: DaoAppLocalHdb? = null

            // Returns null for a null or empty name, a missing file in data/, a failed loadHdb or
            // an exception; only success returns the opened hdb.
            if (hdbFileName.isNullOrEmpty()) {
                WelderexLogApi.eLog("""loadLexiconHdb() failed hdbFileName=null!""")
                return destHdb
            }

            try {
                val destDir = FileHelper.FileOps.getFilesDirWithSeparator(AppBaseApplication.getInstance(),
                    "data/")
                val destFilePath = "${destDir}${hdbFileName}"
                val destFile = File(destFilePath)
                if (!destFile.exists()) {
                    WelderexLogApi.nLog(
                        """loadLexiconHdb() failed $destFilePath not exist!"""
                    )
                    return destHdb
                }

                val appDbOpenerHub = AppResourceHub
                // An id is consumed even when loadHdb then fails.
                val dbId = appDbOpenerHub.nextHdbId()

                // The hdb receives only the bare file name; the full destFilePath built above is
                // used only for the existence check and the logs.
                val hdb = DaoAppLocalHdb(hdbId = dbId, hdbFileName = hdbFileName, patchFileName = null)
                val loadHdbResult = hdb.loadHdb()
                WelderexLogApi.nLog(
                    """loadLexiconHdb() $destFilePath loadHdb()=${loadHdbResult}"""
                )
                if (!loadHdbResult) {
                    WelderexLogApi.nLog("""loadLexiconHdb() $destFilePath loadHdb() failed!""")
                    return destHdb
                }
                // Assigned only after loadHdb succeeds, so the catch path still returns null.
                destHdb = hdb

            } catch (e: Exception) {
                WelderexLogApi.exception(tag, e)
            }
            return destHdb
        }
    }
}
