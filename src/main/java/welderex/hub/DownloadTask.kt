/*
 * Downloads one offline package into a temporary file, either as slices fetched in parallel from
 * several servers (mode 0) or as one ranged stream (mode 1), then verifies it and moves it into
 * place. startDownload needs packageInfo, sliceList and serverList set first, and resumeDownload
 * needs packageInfo; they hand DownloadWorker runnables to a pool of four threads or to a plain
 * thread. In slice mode the workers share sliceList, completeSize and integrityChecked under the
 * companion's lock. Each worker claims a pending slice, writes it at its own offset and removes it
 * once the database records it. Every outcome is reported through sendStatus, which goes silent
 * once stopDownload sets stopped.
 */
package welderex.hub

import android.content.ContentValues
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.OffLineCiku
import cn.telleto.android.digitize.pojo.PackageInfo
import cn.telleto.android.digitize.pojo.ServerInfo
import cn.telleto.android.digitize.pojo.SliceInfo
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.log.api.WelderexLogApi
import java.io.File
import java.io.InputStream
import java.io.RandomAccessFile
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.net.ssl.HttpsURLConnection

class DownloadTask(offLinePackage: OffLineCiku) {
    val offLinePackage: OffLineCiku? = offLinePackage
    /**
     * stopDownload sets this. Workers poll it between reads and writes so they can return early,
     * and sendStatus drops every broadcast once it is true, so a stopped download reports nothing
     * further.
     */
    var stopped: Boolean = false
    var packageInfo: PackageInfo? = null
    /**
     * Slices still to fetch in mode 0. Workers scan it and change slice_stat under sliceList_lock,
     * and removeSlice drops an entry only after its completion is stored, so an empty list means
     * every slice is done.
     */
    var sliceList: ArrayList<SliceInfo>? = null
    private var executor: ExecutorService? = null
    /**
     * Worker i uses entry i. A slice URL is the entry's server_url followed directly by
     * slice_name.
     */
    var serverList: List<ServerInfo>? = null

    /** 下载的词库包（即 offLinePackage） */
    val ciku: OffLineCiku? get() = offLinePackage

    /**
     * 清理这个包的下载记录：删除包信息、分片与服务器记录，以及残留的临时文件。
     * packageInfo 为 null 时用 offLinePackage 的包名与类型。
     */
    fun deletePackageFiles(packageInfo: PackageInfo?) {
        val name = packageInfo?.package_name ?: offLinePackage?.package_name
        // A type of -1 is passed to PackageDbHelper when neither source has one.
        val type = packageInfo?.package_type ?: offLinePackage?.package_type ?: -1
        PackageDbHelper.deletePackage(type, name)
        // The temp path falls back to this task's own packageInfo. A missing path skips the
        // delete, and the result of delete is ignored.
        val tempPath = packageInfo?.temppath ?: this.packageInfo?.temppath
        if (!tempPath.isNullOrEmpty()) java.io.File(tempPath).delete()
    }
    /**
     * Bytes already in the temp file. Mode 1 starts its range request and file offset here, while
     * mode 0 starts from the database sum and adds each verified slice under sliceList_lock. The
     * percent is 100 * completeSize / package_size, so 5,000,000 of 20,000,000 gives 25.
     */
    private var completeSize: Long = 0
    /**
     * Read and set only inside sliceList_lock in run, so the whole-file check and rename happen
     * once per task even when several workers find the list empty.
     */
    private var integrityChecked: Boolean = false

    /**
     * mode is handed to every worker: 0 fetches slices and 1 streams the whole file. Any exception
     * during setup is logged and reported as status 6, including a null packageInfo, sliceList or
     * serverList hitting !!.
     */
    fun startDownload(mode: Int) {
        if (stopped) return
        try {
            executor = Executors.newFixedThreadPool(4)
            completeSize = PackageDbHelper.getSliceSizeSum(packageInfo!!.package_type, packageInfo!!.package_name)
            val rf = openTempFile(packageInfo!!.temppath)!!
            // Sizing the file to package_size up front lets slice workers seek to their slice_pos
            // and write in any order.
            rf.setLength(packageInfo!!.package_size)
            rf.close()
            // at most one worker per server, and no more workers than slices
            var downloadnums = serverList!!.size
            if (downloadnums > sliceList!!.size) downloadnums = sliceList!!.size
            // The loop runs four times to match the pool size, which caps workers at four. With 6
            // servers and 10 slices it starts workers 0 to 3; with 3 servers and 2 slices it
            // starts workers 0 and 1.
            for (i in 0 until 4) {
                if (i < downloadnums) {
                    val sURL = serverList!![i].server_url
                    // Each worker gets its own RandomAccessFile on the same path, so their file
                    // pointers move independently. A blank server URL or a failed open skips that
                    // index without starting a worker.
                    val tempFile = openTempFile(packageInfo!!.temppath)
                    if (sURL.isNullOrEmpty() || tempFile == null) continue
                    val task = DownloadWorker()
                    task.mode = mode
                    task.tempFile = tempFile
                    task.serverUrl = sURL
                    task.threadId = i
                    executor!!.execute(task)
                }
            }
            // shutdown lets the queued workers run to completion but accepts no new tasks, and it
            // returns without waiting for them.
            executor!!.shutdown()
        } catch (e: Exception) {
            WelderexLogApi.exception("DownLoadTask", e)
            sendStatus(6, 0, 0, null)
        }
    }


    /**
     * Running workers are not interrupted. They see stopped and return, leaving any slice they
     * hold at state 2 and the temp file in place.
     */
    fun stopDownload() {
        stopped = true
        WelderexLogApi.error("DownLoadTask", "stopDownLoad(): isBackgroud=${false}")
        executor?.shutdown()
    }


    /**
     * Streams the rest of the file in mode 1 from one server on its own thread rather than the
     * pool, starting at the given byte offset. packageInfo must already be set. If the temp file
     * cannot be opened, status 6 is sent instead.
     */
    fun resumeDownload(completeSize: Long, sURL: String?) {
        if (stopped || sURL.isNullOrEmpty()) return
        this.completeSize = completeSize

        val tempFile = openTempFile(packageInfo!!.temppath)
        if (tempFile!=null) {
            val task = DownloadWorker()
            task.mode = 1
            task.tempFile = tempFile
            task.serverUrl = sURL
            task.threadId = 99
            Thread(task).start()
        }
        else
            sendStatus(6, 0, 0, null)
    }

    /**
     * Builds a request with a 15 second connect timeout but does not connect it, and adds the
     * range as a RANGE header when one is given. URLs starting with https are cast to
     * HttpsURLConnection. Any exception while building the request is logged and null is returned.
     */
    private fun openConnection(sPath: String?, range: String?): HttpURLConnection? {
        if (!sPath.isNullOrEmpty() && sPath.startsWith("https")) {
            try {
                val url = URL(sPath)
                val httpUrlConnection = url.openConnection() as HttpsURLConnection
                //只是建立http连接,还没有真正建立tcp连接
                httpUrlConnection.setRequestProperty(
                    "User-Agent",
                    "Internet Explorer"
                )
                httpUrlConnection.connectTimeout = 15000
                if (!range.isNullOrEmpty()) httpUrlConnection.setRequestProperty("RANGE", range)
                return httpUrlConnection
            } catch (e: Exception) {
                WelderexLogApi.exception("DownLoadTask", e)
            }

        } else {
            try {
                val url = URL(sPath)
                val httpUrlConnection = url.openConnection() as HttpURLConnection
                //只是建立http连接,还没有真正建立tcp连接
                httpUrlConnection.setRequestProperty(
                    "User-Agent",
                    "Internet Explorer"
                )
                httpUrlConnection.connectTimeout = 15000
                if (!range.isNullOrEmpty()) httpUrlConnection.setRequestProperty("RANGE", range)
                return httpUrlConnection
            } catch (e: Exception) {
                WelderexLogApi.exception("DownLoadTask", e)
            }

        }
        return null
    }

    /**
     * Returns false without touching anything when either path is empty or both are equal.
     * Otherwise it calls FileUtil.clearDirectory on the destination before File.renameTo and
     * returns the rename result.
     */
    private fun renameFile(path: String?, temppath: String?): Boolean {
        if (path.isNullOrEmpty() || temppath.isNullOrEmpty() || temppath == path) return false
        var result = false
        FileUtil.clearDirectory(path)
        try {
            result = File(temppath).renameTo(File(path))
        } catch (e: Exception) {
            WelderexLogApi.exception("DownLoadTask", e)
        }
        return result
    }

    private fun closeFile(mRAFile: RandomAccessFile?) {
        if (mRAFile != null) {
            try {
                mRAFile.close()
            } catch (e: Exception) {
                WelderexLogApi.exception("DownLoadTask", e)
            }
        }
    }

    /**
     * Creates the file if it is missing and returns a new read-write handle on each call, which
     * the caller must close. An empty path or any I/O error gives null.
     */
    private fun openTempFile(temppath: String?): RandomAccessFile? {
        if (temppath.isNullOrEmpty()) return null
        var tempFile: RandomAccessFile? = null
        try {
            val file = File(temppath)
            if (!file.exists()) {
                file.createNewFile()
            }
            tempFile =
                RandomAccessFile(File(temppath), "rw" /*以读写的方式打开目标文件*/)
        } catch (e: Exception) {
            WelderexLogApi.exception("DownLoadTask", e)
        }

        return tempFile
    }

    /**
     * Takes sliceList_lock, the same monitor run holds while scanning and claiming, and removes
     * the slice by equality.
     */
    private fun removeSlice(sliceName: SliceInfo) {
        synchronized(sliceList_lock) {
            sliceList!!.remove(sliceName)
        }
    }

    /**
     * Forwards the status together with packageInfo, offLinePackage and this task. Once stopped is
     * set, nothing is sent.
     */
    internal fun sendStatus(status: Int, percent: Int, threadid: Int, filePath: String?) {
        if (stopped) return
        CikuDownloadManager.instance.sendStatusBroadcast(
            status,
            percent,
            threadid,
            filePath,
            packageInfo,
            offLinePackage,
            this
        )
    }

    /**
     * Reads the whole file from offset 0 and passes only if two checks both hold: an XOR check
     * against sCrc, and an MD5 of the data plus a fixed trailing string compared to sMd5 ignoring
     * case. A null file or empty sCrc fails at once, a null sMd5 never matches, and any exception
     * gives false.
     */
    private fun verifyFileChecksum(tempFile: RandomAccessFile?, sCrc: String?, sMd5: String?)
            : Boolean {
        if (tempFile == null) return false
        if (sCrc.isNullOrEmpty()) return false
        try {
            var isPass = false
            // The expected bytes seed the buffer, and the data byte at offset k is XORed into slot
            // k mod nLen. Every slot ends at zero only when the XOR of the bytes falling in each
            // slot equals that slot's expected byte. With sCrc "0A0B" and data d0..d3, the check
            // passes when d0 xor d2 is 0x0A and d1 xor d3 is 0x0B.
            val xorcrc = HexUtil.hexToBytes(sCrc)!!
            val nLen = xorcrc.size
            val bytes = ByteArray(1024 * 10/*这里缓冲区设置10k的大小较合适*/)
            var totalSize = 0/*记录总的读取的字节数*/
            var readSize = 0/*记录每次读取的字节数*/

            val digest: MessageDigest = MessageDigest.getInstance("MD5")
            tempFile.seek(0)
            readSize = tempFile.read(bytes)
            while (readSize > 0) {
                //把读取的数据进行异或运算
                for (i in 0 until readSize) {
                    xorcrc[totalSize % nLen] = (xorcrc[totalSize % nLen].toInt()
                        xor bytes[i].toInt()).toByte()
                    totalSize++
                }
                digest.update(bytes, 0, readSize)
                readSize = tempFile.read(bytes)
            }
            // Counts zero slots; the XOR check passes only when all nLen slots are zero.
            var dlen = 0
            for (i in 0 until nLen) {
                if (xorcrc[i] == 0.toByte()) dlen++
            }
            if (dlen != nLen) {
                WelderexLogApi.info("DownLoadTask", "所下载文件crc校验不通过：" + packageInfo!!.package_name)
            } else {
                // The fixed string is digested after the file bytes, so sMd5 must be the MD5 of
                // the file followed by that string.
                digest.update("MD5_SALT_PLACEHOLDER".toByteArray(StandardCharsets.UTF_8))
                val md5bytes = digest.digest()
                val fileMd5 = HexUtil.bytesToHex(md5bytes)
                if (fileMd5.equals(sMd5, true))
                    isPass = true
                else
                    WelderexLogApi.info("DownLoadTask", "所下载文件md5校验不通过：" + packageInfo!!.package_name)
            }
            return isPass
        } catch (e: Exception) {
            WelderexLogApi.exception("DownLoadTask", e)
            return false
        }

    }

    companion object {
        /**
         * A String used only as a lock object. Because it sits in the companion, every
         * DownloadTask instance locks this one monitor.
         */
        private val sliceList_lock = "sliceList_lock"

        // 不加 @JvmStatic：与实例方法 deletePackageFiles(PackageInfo?) 的 JVM 签名相同会冲突（只有 Kotlin 调用）
        fun deletePackageFiles(packageInfo: PackageInfo?) {
            // Unlike the instance overload, this does nothing for null. It passes temppath to
            // FileUtil.clearDirectory instead of deleting it as a single file.
            if (packageInfo == null) return
            val packageName = packageInfo.package_name
            PackageDbHelper.deletePackage(packageInfo.package_type, packageName)
            FileUtil.clearDirectory(packageInfo.temppath)
        }

        /**
         * Each exception adds one to exception_count. Counts 1 and 2 set the slice back to state 0
         * so a worker can claim it again; the third sets state 3, which the claim loop in run
         * never takes.
         */
        private fun recordSliceError(info: SliceInfo) {
            synchronized(sliceList_lock) {
                info.exception_count++
                if (info.exception_count >= 3) {//下载失败
                    info.slice_stat = 3
                } else {
                    info.slice_stat = 0
                }
            }
        }

        /**
         * A slice in state 3 stays in sliceList but is never claimed. Once no slice is at 0 or 2,
         * run reports the whole download as failed with status 6.
         */
        private fun markSliceFailed(info: SliceInfo) {
            synchronized(sliceList_lock) {
                info.slice_stat = 3
            }
        }
    }

    /**
     * Runs the download path chosen by mode with its own file handle; threadId only labels logs
     * and status broadcasts.
     */
    private inner class DownloadWorker : Runnable {
        var serverUrl: String? = null
        var mode: Int = -1
        var tempFile: RandomAccessFile? = null
        var threadId: Int = 0

        /**
         * Streams from completeSize to the end in one request and returns true only when
         * completeSize reaches package_size exactly. A failed connection or an exception sends
         * status 4, a short stream sends 6, and a stop returns false with no status. finally
         * closes tempFile, so a caller must reopen the file to read it.
         */
        private fun downloadWholeFile(): Boolean {
            val pSuc: Boolean
            var inputStream: InputStream? = null
            var conn: HttpURLConnection? = null
            try {
                val nLen = 1024 * 10/*这里缓冲区设置10k的大小较合适*/
                var readSize: Int/*记录每次读取的字节数*/
                val readData = ByteArray(nLen)//字节数组
                // An open-ended range resumes at the current offset. With completeSize 1048576 it
                // asks for bytes=1048576- and the seek below moves to the same offset.
                val sRange = "bytes=" + completeSize + "-"

                // For package_type 1 with a non-empty sdk_durl, that URL is used instead of the
                // worker's server.
                if (1 == offLinePackage!!.package_type && !offLinePackage!!.sdk_durl.isNullOrEmpty()) {
                    WelderexLogApi.error("DownLoadTask", "sdk apk download : " + offLinePackage!!.sdk_durl!!)
                    conn = openConnection(offLinePackage!!.sdk_durl, sRange)
                } else {
                    WelderexLogApi.error("DownLoadTask", serverUrl)
                    conn = openConnection(serverUrl, sRange)
                }

                if (conn == null) {
                    WelderexLogApi.info("DownLoadTask", "打开连接失败: " + offLinePackage!!.package_name!!)
                    sendStatus(4, 0, threadId, null)
                    return false
                }
                inputStream = conn.inputStream
                tempFile!!.seek(completeSize)

                var percent: Int
                var currentPercent = 0
                while (!stopped) {
                    readSize = inputStream!!.read(readData, 0, nLen)
                    if (readSize == -1) {//读完退出
                        break
                    }
                    if (!stopped) {
                        tempFile!!.write(readData, 0, readSize)
                        completeSize += readSize.toLong()
                    }
                    percent = (100 * completeSize / packageInfo!!.package_size).toInt()
                    // Progress is sent only when it climbs more than five points past the last
                    // report. From 0 the first send is at 6, and the next comes above 11.
                    if (percent > currentPercent + 5) {
                        sendStatus(
                            2,
                            percent,
                            threadId,
                            null
                        )
                        currentPercent = percent
                    }
                }
                if (stopped) {
                    WelderexLogApi.info(
                        "DownLoadTask",
                        "线程" + threadId + "\t被暂停：" + offLinePackage!!.package_name + ", totalSize = " + packageInfo!!.package_size
                    )
                    return false
                }

                if (completeSize == packageInfo!!.package_size) {
                    WelderexLogApi.info(
                        "DownLoadTask",
                        "下载完成: " + offLinePackage!!.package_name + ", totalSize = " + packageInfo!!.package_size
                    )
                    pSuc = true
                } else {
                    WelderexLogApi.info(
                        "DownLoadTask",
                        "下载失败: " + offLinePackage!!.package_name + ", completeSize = " + completeSize + " , totalSize = " + packageInfo!!.package_size
                    )
                    sendStatus(6, 0, threadId, null)
                    pSuc = false
                }
            } catch (e: Exception) {
                WelderexLogApi.info("DownLoadTask", "下载异常: " + offLinePackage!!.package_name!!)
                WelderexLogApi.exception("DownLoadTask", e)
                sendStatus(4, 0, threadId, null)
                return false
            } finally {
                closeFile(tempFile)
                try {
                    if (inputStream != null) inputStream.close()
                } catch (e: Exception) {
                    WelderexLogApi.exception("DownLoadTask", e)
                }

                try {
                    conn?.disconnect()
                } catch (e: Exception) {
                    WelderexLogApi.exception("DownLoadTask", e)
                }

            }
            return pSuc
        }

        /**
         * Fetches one slice and copies slice_size bytes into the temp file at slice_pos, running
         * the same XOR and salted-MD5 checks as verifyFileChecksum, then records the slice as done
         * in the database. A failed check or database update marks the slice 3, and an exception
         * goes through recordSliceError. A stop leaves its state untouched.
         */
        private  fun downloadSlice(info: SliceInfo) {
            WelderexLogApi.info("DownLoadTask", "线程" + threadId + "\t开始下载切片：" + info.slice_name)

            var inputStream: InputStream? = null
            var conn: HttpURLConnection? = null
            try {
                val nLen = 1024 * 10/*这里缓冲区设置10k的大小较合适*/
                var totalSize = 0/*记录总的读取的字节数*/
                var readSize = 0/*记录每次读取的字节数*/
                val readData = ByteArray(nLen)//字节数组
                val xorcrc = HexUtil.hexToBytes(info.slice_crc)!!
                val xorLen = xorcrc.size

                val digest: MessageDigest = MessageDigest.getInstance("MD5")

                val start = System.currentTimeMillis()
                if (!stopped) {
                    // The slice is requested without a range, so the bytes before slice_ppos in
                    // the response are read and discarded.
                    conn = openConnection(serverUrl!! + info.slice_name!!, null)
                    inputStream = conn!!.inputStream
                    //跳到切片数据区
                    var toSkip = info.slice_ppos
                    // skip may return 0 before the end, so one byte is read instead. A result of
                    // -1 ends the loop; anything else counts as one byte skipped.
                    while (toSkip > 0) {
                        val skipped = inputStream!!.skip(toSkip)
                        if (skipped > 0) toSkip -= skipped
                        else if (inputStream!!.read() == -1) break
                        else toSkip--
                    }

                    tempFile!!.seek(info.slice_pos)
                }
                WelderexLogApi.info("DownLoadTask", "线程" + threadId + "\t打开连接耗时: " + (System.currentTimeMillis() - start) + "ms")
                totalSize = 0
                readSize = -1

                val start2 = System.currentTimeMillis()
                while (!stopped && totalSize.toLong() < info.slice_size) {
                    if (!stopped) readSize = inputStream!!.read(readData, 0, nLen)
                    if (readSize == -1) {//读完退出
                        break
                    }
                    // The last read is cut to the bytes still owed. For slice_size 25000 with a
                    // 10240-byte buffer, writes are 10240, 10240 and then 4520. Any further bytes
                    // from the server are neither written nor checked.
                    if (info.slice_size - totalSize < readSize)
                        readSize = (info.slice_size - totalSize).toInt()
                    if (!stopped) tempFile!!.write(readData, 0, readSize)
                    if (!stopped) {
                        for (i in 0 until readSize) {
                            xorcrc[totalSize % xorLen] = (xorcrc[totalSize % xorLen].toInt()
                                xor readData[i].toInt()).toByte()
                            totalSize++
                        }
                        digest.update(readData, 0, readSize)
                    }
                }
                WelderexLogApi.info("DownLoadTask", "线程" + threadId + "\t读取数据及校验耗时: " + (System.currentTimeMillis() - start2) + "ms")
                val start3 = System.currentTimeMillis()
                // The stream and connection are closed and nulled before the checks, so the
                // finally block does not close them a second time.
                if (inputStream != null) {
                    inputStream.close()
                    inputStream = null
                }
                if (conn != null) {
                    conn.disconnect()
                    conn = null
                }
                // A stop returns without changing slice_stat or completeSize.
                if (stopped) {
                    WelderexLogApi.info("DownLoadTask", "线程" + threadId + "\t被暂停：" + info.slice_name)
                    return
                }

                var dlen = 0
                for (i in 0 until xorLen) {
                    if (xorcrc[i] == 0.toByte()) dlen++
                }
                if (dlen != xorLen) {
                    WelderexLogApi.info("DownLoadTask", "线程" + threadId + "\tcrc校验不通过：" + info.slice_name)
                    if (!stopped) markSliceFailed(info)
                    return
                }
                digest.update("MD5_SALT_PLACEHOLDER".toByteArray(StandardCharsets.UTF_8))
                val md5bytes = digest.digest()
                val nowsliceMd5 = HexUtil.bytesToHex(md5bytes)
                if (!nowsliceMd5.equals(info.slice_md5!!, true)) {//md5校验失败
                    WelderexLogApi.info("DownLoadTask", "线程" + threadId + "\tmd5校验不通过：" + info.slice_name)
                    if (!stopped) markSliceFailed(info)
                    return
                }
                // stopped is checked again because a stop can arrive during the checks; a stopped
                // slice is not recorded.
                if (stopped) {
                    WelderexLogApi.info("DownLoadTask", "线程" + threadId + "\t被暂停：" + info.slice_name)
                    return
                }
                //更新数据库中的切片状态为已下载
                val values = ContentValues()
                values.put("slice_stat", 1)
                // The slice is added to completeSize and dropped from sliceList only after the
                // database update succeeds.
                if (PackageDbHelper.updateSliceValues(
                        info.slice_name,
                        info.package_name,
                        values,
                        info.package_type
                    )
                ) {
                    // completeSize is shared by all slice workers, so the addition and the percent
                    // are computed under the lock. Adding 25000 to 975000 of a 2,000,000-byte
                    // package gives 50.
                    val percent = synchronized(sliceList_lock) {
                        completeSize += totalSize.toLong()
                        (100 * completeSize / packageInfo!!.package_size).toInt()
                    }
                    WelderexLogApi.info("DownLoadTask", "线程" + threadId + "\t切片下载完成：" + info.slice_name + ", completeSize: " + completeSize)
                    sendStatus(2, percent, threadId, null)
                    removeSlice(info)
                } else {
                    WelderexLogApi.info("DownLoadTask", "线程" + threadId + "\t更新数据库中切片的状态失败：" + info.slice_name)
                    markSliceFailed(info)
                }
                WelderexLogApi.info("DownLoadTask", "线程" + threadId + "\t其它耗时: " + (System.currentTimeMillis() - start3) + "ms")

            } catch (e: Exception) {
                WelderexLogApi.info("DownLoadTask", "线程" + threadId + "\t切片下载异常：" + info.slice_name)
                WelderexLogApi.exception("DownLoadTask", e)
                recordSliceError(info)
            } finally {
                try {
                    if (inputStream != null) inputStream.close()
                } catch (e: Exception) {
                    WelderexLogApi.exception("DownLoadTask", e)
                }

                try {
                    conn?.disconnect()
                } catch (e: Exception) {
                    WelderexLogApi.exception("DownLoadTask", e)
                }

            }
        }

        /**
         * Returns at once without a file handle or package. Mode 0 loops claiming slices until
         * stopped or finished, and mode 1 downloads, verifies and renames the whole file; any
         * other mode only logs.
         */
        override fun run() {
            if (tempFile == null || offLinePackage == null) return

            WelderexLogApi.info("DownLoadTask", "线程" + threadId + "\t开始下载文件：" + offLinePackage?.package_name + ", sURL: " + serverUrl)

            if (mode == 0) {
                while (!stopped) {
                    var sliceInfo: SliceInfo? = null
                    // Claiming happens under the lock: the first slice found at state 0 is set to
                    // 2, so no other worker takes it.
                    synchronized(sliceList_lock) {
                        var i = 0
                        while (i < sliceList!!.size) {
                            val slice = sliceList!![i]
                            if (slice.slice_stat == 0) {
                                slice.slice_stat = 2
                                sliceInfo = slice
                                break
                            }
                            ++i
                        }
                        if (sliceInfo == null) {
                            // The list only empties through removeSlice after a slice is recorded
                            // in the database. The integrityChecked flag is set inside the lock,
                            // so exactly one worker verifies and renames the file. Any other
                            // worker that gets here closes its handle and returns.
                            if (sliceList!!.size <= 0) {//【全部下载完成】
                                WelderexLogApi.info(
                                    "DownLoadTask",
                                    "线程" + threadId + "\t检测到队列中没有切片，说明全部下载完成：" + offLinePackage!!.package_name
                                )
                                if (!integrityChecked) {
                                    //全部下载完成
                                    integrityChecked = true
                                    if (verifyFileChecksum(
                                            tempFile,
                                            packageInfo!!.package_crc,
                                            packageInfo!!.package_md5
                                        )
                                    ) {
                                        WelderexLogApi.info(
                                            "DownLoadTask",
                                            "线程" + threadId + "\t整体校验文件成功：" + offLinePackage!!.package_name
                                        )
                                        // The handle is closed before the rename so the temp file
                                        // is no longer held open when it moves.
                                        closeFile(tempFile)
                                        // 重命名文件
                                        val filePath = FileUtil.getFilePath(
                                            BaseApplication.getInstance(),
                                            "download/"
                                        ) + offLinePackage!!.package_name
                                        if (renameFile(filePath, packageInfo!!.temppath)) {
                                            WelderexLogApi.error(
                                                "DownLoadTask",
                                                "线程" + threadId + "\t重命名成功：" + filePath
                                            )
                                            if (offLinePackage!!.package_type == 2) {
                                                WelderexLogApi.error("DownLoadTask", "内置包下载完成：" + offLinePackage!!.prefix!!)
                                                sendStatus(1, 0, threadId, filePath)
                                            } else if (offLinePackage!!.package_type == 5) {
                                                WelderexLogApi.error("DownLoadTask", "课程包下载完成")
                                                sendStatus(9, 0, threadId, null)
                                                offLinePackage!!.packagePath = filePath
                                                // Type 5 sends status 9 first, then decompresses the
                                                // lexicon named after the package id with a .game
                                                // suffix. Success sends 1 with the path and failure
                                                // sends 10.
                                                if (WelderexAppLexiconApi.decompressLexicon(
                                                        false,
                                                        null,
                                                        "${offLinePackage?.id}.game",
                                                        true
                                                    )
                                                ) {
                                                    sendStatus(1, 0, threadId, filePath)
                                                } else {
                                                    sendStatus(10, 0, threadId, null)
                                                }
                                            } else if (offLinePackage!!.package_type == 7) {
                                                offLinePackage!!.packagePath = filePath
                                                WelderexLogApi.error("DownLoadTask", "ocr下载完成： " + offLinePackage!!.packagePath!!)
                                                // Type 7 copies the file into tessdata/ under
                                                // package_name, clears the downloaded path and
                                                // leaves packagePath pointing at that path.
                                                FileUtil.copyFile(
                                                    offLinePackage!!.packagePath,
                                                    FileUtil.getFilePath(BaseApplication.getInstance(), "tessdata/") + offLinePackage!!.package_name!!
                                                )
                                                FileUtil.clearDirectory(offLinePackage!!.packagePath)
                                                offLinePackage!!.packagePath = filePath
                                                sendStatus(1, 0, threadId, filePath)
                                            } else if (offLinePackage!!.package_type == 3) {
                                                offLinePackage!!.packagePath = filePath
                                                FileUtil.copyFile(
                                                    offLinePackage!!.packagePath,
                                                    FileUtil.getFilePath(BaseApplication.getInstance(), "download/") + offLinePackage!!.package_name!!
                                                )
                                                FileUtil.clearDirectory(offLinePackage!!.packagePath)
                                                sendStatus(1, 0, threadId, filePath)
                                            } else if (offLinePackage!!.package_type == 4) {
                                                offLinePackage!!.packagePath = filePath
                                                // Type 4 copies the file into data/ under
                                                // package_name, then clears the downloaded path.
                                                FileUtil.copyFile(
                                                    offLinePackage!!.packagePath,
                                                    FileUtil.getFilePath(BaseApplication.getInstance(), "data/") + offLinePackage!!.package_name!!
                                                )
                                                FileUtil.clearDirectory(offLinePackage!!.packagePath)
                                                sendStatus(1, 0, threadId, filePath)
                                            } else {
                                                sendStatus(1, 0, threadId, filePath)
                                            }
                                        } else {
                                            WelderexLogApi.info(
                                                "DownLoadTask",
                                                "线程" + threadId + "\t重命名失败：" + filePath
                                            )
                                            sendStatus(3, 0, threadId, null)
                                        }
                                    } else {
                                        WelderexLogApi.info("DownLoadTask", "线程" + threadId + "\t整体校验文件失败：" + offLinePackage!!.package_name)
                                        closeFile(tempFile)
                                        // A failed whole-file check sends status 3 and leaves the
                                        // temp file in place.
                                        sendStatus(3, 0, threadId, null)
                                    }
                                }
                                closeFile(tempFile)
                                return
                            }
                            // The list is not empty but nothing could be claimed. If no slice is
                            // at state 2 either, none of the remaining slices will be taken, so
                            // the task sends status 6 and ends.
                            var isDownloading = false

                            for (si in sliceList!!) {
                                if (si.slice_stat == 2) {
                                    isDownloading = true
                                    break
                                }
                            }

                            if (!isDownloading) {
                                WelderexLogApi.info(
                                    "DownLoadTask",
                                    "线程" + threadId + "\t检测到队列中切片的状态均为\"下载失败\"，说明下载失败：" + offLinePackage!!.package_name
                                )
                                closeFile(tempFile)
                                sendStatus(6, 0, threadId, null)
                                return
                            }
                        }
                    }
                    // Other workers still hold slices, so this one waits 200 ms and rescans. A
                    // slice they fail with fewer than three exceptions returns to state 0 and can
                    // be claimed here.
                    if (sliceInfo == null) {
                        WelderexLogApi.info("DownLoadTask", "线程" + threadId + "\t检测到队列中存在正在下载的切片,sleep 200 ms" + offLinePackage!!.package_name)
                        try {
                            Thread.sleep(200)
                        } catch (e: InterruptedException) {
                            WelderexLogApi.exception("DownLoadTask", e)
                        }

                    } else
                        downloadSlice(sliceInfo!!)
                }
                // Reached only when stopped ends the loop.
                closeFile(tempFile)
            }
            else if (mode == 1) {
                if (this.downloadWholeFile()) {
                    // downloadWholeFile closed its handle in finally, so a new one is opened just
                    // for the check and closed right after.
                    val checkFile = openTempFile(packageInfo!!.temppath)
                    val verified = verifyFileChecksum(
                        checkFile,
                        packageInfo!!.package_crc,
                        packageInfo!!.package_md5
                    )
                    closeFile(checkFile)
                    if (!verified) {
                        WelderexLogApi.info("DownLoadTask", "线程" + threadId + "\t整体校验文件失败：" + offLinePackage!!.package_name)
                        sendStatus(3, 0, threadId, null)
                        return
                    }
                    var filePath: String? = null
                    // Only package_types 0 and 1 get a destination. For other types filePath stays null,
                    // renameFile returns false, and status 3 is sent.
                    if (offLinePackage!!.package_type == 0 || offLinePackage!!.package_type == 1)
                        filePath = FileUtil.getFilePath(BaseApplication.getInstance(), "download/") + offLinePackage!!.package_name

                    if (renameFile(filePath, packageInfo!!.temppath)) {
                        sendStatus(1, 0, threadId, filePath)
                    } else {
                        sendStatus(3, 0, threadId, null)
                    }
                }
            }
        }
    }


}
