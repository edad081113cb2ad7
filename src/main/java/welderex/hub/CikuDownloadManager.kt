/*
 * Queues offline dictionary package downloads and runs them one at a time. addTask stores a task
 * in the shared taskMap under its downLoadKey and appends that key to keyList. When no currentTask
 * exists, startNext takes the oldest key and starts a DownloadThread for it. refreshStatus fills
 * in the size text, the download key, the file paths and a stat code from files under download/
 * and from database records; createCiku leaves downLoadKey unset, so addTask rejects a new ciku
 * until refreshStatus has run. sendStatusBroadcast reports each status as a local broadcast and,
 * for end states, removes the task so that the next one can start.
 */
package welderex.hub

import android.content.Intent
import android.net.Uri
import android.text.format.Formatter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.DsdBean
import cn.telleto.android.digitize.pojo.OffLineCiku
import cn.telleto.android.digitize.pojo.PackageInfo
import com.welderex.log.api.WelderexLogApi
import java.io.File

/**
 * 下载管理中心
 */
class CikuDownloadManager {

    /**
     * 加入下载请求
     */
    fun addTask(ciku: OffLineCiku?) {
        // A null ciku is ignored, and so is one with stat 1, 3 or 4, a missing key, or a key
        // already waiting in taskMap, so a package waits at most once. The running task's key is
        // not in taskMap, because startNext removed it.
        ciku?.let {
            if ((it.stat == 3) || (it.stat == 4) || (it.stat == 1) || it.downLoadKey.isNullOrEmpty() || DownloadRegistry.taskMap.containsKey(it.downLoadKey!!)) {
                return
            }
            // taskMap holds the task and keyList keeps the arrival order. startNext starts this
            // task now if nothing is running; otherwise it only broadcasts status 8.
            DownloadRegistry.taskMap[ciku.downLoadKey!!] = DownloadTask(ciku)
            DownloadRegistry.keyList.add(ciku.downLoadKey!!)
            startNext()
        }
    }

    /**
     * 创建并返回表示离线字典的 OffLineCiku 对象
     *
     * @param package_id 离线字典包id
     * @param dsdBean    字典包dsdBean
     * @param tag        下载类型
     * @return OffLineCiku 表示离线字典的对象
     */
    fun createCiku(package_id: String?, dsdBean: DsdBean?, tag: Int): OffLineCiku {
        // dsdBean must be non-null, since the !! below throws otherwise. size holds the raw byte
        // length as text, which refreshStatus formats later; the key, the paths and stat are left
        // for refreshStatus.
        val ciku = OffLineCiku()
        ciku.package_name = dsdBean!!.fileName
        ciku.id = package_id
        ciku.name = ciku.package_name
        // dtypeId is a fixed value; refreshStatus uses it as a folder name when it looks for
        // filelist.txt.
        ciku.dtypeId = Integer.parseInt("17204")
        ciku.size = dsdBean.length.toString()
        ciku.package_type = tag
        ciku.dsdBean = dsdBean
        return ciku
    }

    /**
     * 返回指定的下载任务是否位于当前执行
     * @param key 指定的下载任务
     * @return *true* &nbsp;&nbsp;&nbsp;位于当前执行<br/>
     */
    fun isCurrentTask(key: String?): Boolean {
        // Compares against the key of the shared currentTask; the result is false when nothing is
        // running or when key is null.
        return ((currentTask != null) && (currentTask!!.ciku != null) && (key != null) && (key == currentTask!!.ciku!!.downLoadKey))
    }

    /**
     * 刷新状态
     * @param ciku
     * @param forUpdate 判断是否在获取更新数据
     */
    fun updateCiku(ciku: OffLineCiku, forUpdate: Boolean) = refreshStatus(ciku, forUpdate)

    /**
     * Only the first call on a ciku does any work. With a temp file, a database record that
     * matches sets stat 2 and the progress, and stat 2 or 0 becomes 1 for the running task; any
     * other earlier stat is kept. Without a temp file, stat becomes 0. With forUpdate and
     * filelist.txt present, stat becomes 3.
     */
    fun refreshStatus(ciku: OffLineCiku, forUpdate: Boolean) {
        // A size ending in a byte unit (B, kB, KB, MB, GB) is taken as already formatted, so a
        // repeat call returns here.
        // Otherwise size must be a plain byte count, because toLong below throws on null or
        // non-digits.
        if (ciku.package_name.isNullOrEmpty() || (!ciku.size.isNullOrEmpty() && (ciku.size != null && ciku.size!!.endsWith("B")))) {
            return
        }

        // Turns a count such as "1536" into locale text ending in "B", which makes later calls
        // stop at the check above. The key joins name and type: "a.zip" with package_type 1 gives
        // "a.zip1".
        ciku.size = Formatter.formatFileSize(BaseApplication.getInstance(), ciku.size!!.toLong())
        ciku.downLoadKey = ciku.package_name + ciku.package_type


        if (!ciku.package_name.isNullOrEmpty()) {
            // Splits at the first dot, and only when the dot is not the first character:
            // "dict.v2.zip" gives prefix "dict" and extension "v2.zip", while "dict" or ".zip"
            // leave both fields unchanged.
            val index: Int = ciku.package_name!!.indexOf(".")
            if (index > 0) {
                ciku.prefix = ciku.package_name!!.substring(0, index)
                ciku.extension = ciku.package_name!!.substring(index + 1)
            }
        }

        //itemPath
        val packagePath: String = FileUtil.getFilePath(BaseApplication.getInstance(), "download/") + ciku.package_name
        // A path is kept only when its file exists, so null means there is no finished package, or
        // no partial download.
        ciku.packagePath = if (FileUtil.fileExists(packagePath)) packagePath else null

        //temppath
        val path: String = FileUtil.getFilePath(BaseApplication.getInstance(), "download/") + "${ciku.package_name}.temp"
        ciku.tempPath = if (FileUtil.fileExists(path)) path else null

        //dtypeId/id 下的 filelist.txt
        val filelist: String = (FileUtil.getFilePath(BaseApplication.getInstance(), "download/") + ciku.dtypeId.toString() + File.separator + ciku.id + File.separator + "filelist.txt")

        // filelist.txt is looked up under download/<dtypeId>/<id>/.
        val pastFlag: Boolean = FileUtil.fileExists(filelist)
        // When checking for updates with filelist.txt present, the package record and the temp
        // file are cleared and stat 3 is set, even if a temp file was found.
        if (forUpdate && pastFlag) {
            ciku.stat = 3
            PackageDbHelper.deletePackage(ciku.package_type, ciku.package_name)
            FileUtil.clearDirectory(ciku.tempPath)
            ciku.tempPath = null
        } else if (ciku.tempPath != null) { // 判断是否是正在下载
            // The temp file counts as a download in progress only if the database record has the
            // same package name and temp path.
            val packageTmp: PackageInfo? = PackageDbHelper.getPackageInfo(ciku.package_type, ciku.package_name)
            if (null != packageTmp) {
                if (packageTmp.download_type == 1) { // 非切片
                    if (ciku.package_name.equals(packageTmp.package_name, false) && ciku.tempPath.equals(packageTmp.temppath, false)) {
                        ciku.stat = 2
                        // Progress is a whole percent from integer division: 250 bytes of a
                        // 1000-byte package gives 25. Sliced downloads use the sum of their slice
                        // sizes instead of the temp file size.
                        ciku.progress = (FileUtil.sizeOf(ciku.tempPath) * 100 / packageTmp.package_size).toInt()
                    }
                } else if (packageTmp.download_type == 0) { // 切片
                    if (ciku.package_name.equals(packageTmp.package_name, false) && ciku.tempPath.equals(packageTmp.temppath, false)) {
                        ciku.stat = 2
                        ciku.progress = (PackageDbHelper.getSliceSizeSum(ciku.package_type, ciku.package_name) * 100 / packageTmp.package_size).toInt()
                    }
                }
            }
            // Stat 2 or 0 becomes 1 when this key belongs to the running task; a ciku with stat 0
            // and no matching record is shown as 2.
            if (ciku.stat == 2) { // 如果正在下载并且为当前下载项，状态改为下载中
                if (instance.isCurrentTask(ciku.downLoadKey)) {
                    ciku.stat = 1
                }
            } else if (ciku.stat == 0) {
                if (instance.isCurrentTask(ciku.downLoadKey)) {
                    ciku.stat = 1
                } else {
                    ciku.stat = 2
                }
            }
        } else { //未下载
            ciku.stat = 0
        }
    }

    /**
     * 删除任务
     * @param ciku
     */
    fun removeTask(ciku: OffLineCiku?) {
        // If the key is the running task's, only currentTask is cleared and the next queued task
        // starts; this method does not call stopDownload itself. Otherwise the key leaves the
        // waiting queue.
        if (null == ciku) {
            return
        }
        val packageName: String? = ciku.downLoadKey
        if (ciku.downLoadKey == null) {
            return
        }

        // 移出正在下载队列
        if (currentTask != null && currentTask!!.ciku != null && packageName == currentTask!!.ciku!!.downLoadKey) {
            WelderexLogApi.error(DownloadRegistry.tag ,"removeDownLoadTask")
            currentTask = null
            startNext()
        } else {
            // 移出等待队列
            DownloadRegistry.taskMap.remove(packageName!!)
            DownloadRegistry.keyList.remove(packageName)
        }
    }

    /**
     * 发送广播以通知关于离线字典下载状态的更新
     *
     * @param status_down 下载状态
     * @param progress    下载进度
     * @param download_tag  下载标识
     * @param package_path 包路径
     * @param package_size 包信息
     * @param ciku        离线字典对象
     * @param task        任务对象
     */
    fun sendStatusBroadcast(status_down: Int, progress: Int, download_tag: Int, package_path: String?, package_size: PackageInfo?, ciku: OffLineCiku?, task: DownloadTask?) {
        // Maps a status code to a message string resource, or to -1 for none, runs the cleanup
        // each end state needs, then broadcasts. Going by the log lines: 0 start, 1 done, 2
        // progress, 3 and 6 errors, 4 network, 5 storage, 7 pause, 8 waiting, 9 install, 10
        // install failure, 11 logged-out user. ciku must be non-null on every call, and task must
        // be non-null for 1, 3, 4, 5, 6 and 10.
        var message: Int
        // A string literal is interned, so every call locks the same object and broadcasts go out
        // one at a time.
        synchronized("send_broadcast") {
            when (status_down) {
                0 -> {
                    WelderexLogApi.info("DownLoadTask", "开始下载...")
                    message = R.string.ciku_down_start
                }

                7 -> {
                    WelderexLogApi.info("DownLoadTask", "下载暂停")
                    removeTask(ciku)
                    message = -1
                }

                2 -> {
                    WelderexLogApi.info("DownLoadTask", "线程$download_tag\t更新下载进度: $progress%")
                    message = -1
                }

                1 -> {
                    WelderexLogApi.info("DownLoadTask", "下载完成")
                    // If this was the running task, removeTask already starts the next queued task
                    // before the files are deleted and the broadcast is sent.
                    removeTask(ciku)
                    task!!.deletePackageFiles(package_size)
                    task.stopDownload()
                    message = -1
                }

                3 -> {
                    WelderexLogApi.info("DownLoadTask", "下载失败--信息校验错误")
                    removeTask(ciku)
                    task!!.deletePackageFiles(package_size)
                    task.stopDownload()
                    message = R.string.ciku_down_erro
                }

                4 -> {
                    WelderexLogApi.info("DownLoadTask", "下载失败--网络问题")
                    task!!.stopDownload()
                    removeTask(ciku)
                    message = R.string.ciku_down_networdk_erro
                }

                5 -> {
                    WelderexLogApi.info("DownLoadTask", "下载失败--存储空间不足")
                    task!!.stopDownload()
                    removeTask(ciku)
                    message = R.string.ciku_sd_full
                }

                6 -> {
                    WelderexLogApi.info("DownLoadTask", "下载失败--非校验信息错误")
                    task!!.stopDownload()
                    removeTask(ciku)
                    message = R.string.ciku_down_erro
                }

                8 -> {
                    WelderexLogApi.info("DownLoadTask", "等待")
                    message = -1
                }

                9 -> {
                    WelderexLogApi.info("DownLoadTask", "安装")
                    message = -1
                }

                10 -> {
                    WelderexLogApi.info("DownLoadTask", "安装失败")
                    task!!.stopDownload()
                    task.deletePackageFiles(package_size)
                    removeTask(ciku)
                    message = R.string.ciku_install_fail
                }

                11 -> {
                    WelderexLogApi.error("DownLoadTask", "用户被踢出，需重新登录")
                    message = -1
                }

                else -> message = -1
            }
            val intent : Intent = Intent()

            // Receivers match on this action and data URI and read the download_action_* extras;
            // msg is a string resource id or -1.
            intent.setAction("cn.dict.android.pro.download_ciku")
            intent.setData(Uri.parse("package:///download_ciku_action"))
            WelderexLogApi.error(DownloadRegistry.tag ,"sendBroadcast: ${ciku!!.package_name!!}")
            intent.putExtra("download_action_package", ciku.package_name)
            intent.putExtra("download_action_stat", status_down)
            intent.putExtra("download_action_progress", progress)
            intent.putExtra("download_action_msg", message)
            intent.putExtra("download_action_file", package_path)

            // Sent through LocalBroadcastManager, so only receivers registered in this app process
            // get it.
            LocalBroadcastManager.getInstance(BaseApplication.getInstance()).sendBroadcast(intent)
        }
    }

    /**
     * 切换到下一个下载任务，直到任务和key集合为空
     */
    fun startNext() {
        // 判断是否有任务
        if (null != currentTask) { // 有任务在进行的时候，发送等待状态
            // While a task runs, no new task starts: a waiting status (8) is broadcast with the
            // running task's ciku, and queued tasks wait until removeTask calls here again.
            val task: DownloadTask? = currentTask
            sendStatusBroadcast(8, 0, 12, null, null, task?.ciku, null)
            return
        }

        var nextTask: DownloadTask? = null
        if (DownloadRegistry.taskMap.size > 0) {
            val keyList: MutableList<String> = DownloadRegistry.keyList
            if (!keyList.isNullOrEmpty()) {
                // Oldest key first: the key and its task leave both collections before the task
                // starts.
                val key: String = DownloadRegistry.keyList[0]
                nextTask = DownloadRegistry.taskMap[key]
                DownloadRegistry.taskMap.remove(key)
                keyList.removeAt(0)
            }
        }

        currentTask = nextTask
        // With nothing left, both collections are cleared so that they stay in step.
        if (null == currentTask) {
            DownloadRegistry.taskMap.clear()
            DownloadRegistry.keyList.clear()
            return
        }

        WelderexLogApi.error(DownloadRegistry.tag ,"startDownLoad")

        with(currentTask!!) {
            // A start status carrying the saved progress goes out before the thread is started.
            sendStatus(0, ciku!!.progress, 0, null)
            DownloadThread(this).start()
        }
    }

    /**
     * Holds the state shared by every instance: the waiting queue, the running task, and the
     * singleton that refreshStatus uses.
     */
    companion object DownloadRegistry {

        // Kotlin中的懒加载,静态变量
        val tag: String by lazy { CikuDownloadManager::class.java.simpleName }
        /**
         * taskMap and keyList hold the same waiting keys; only keyList gives their order.
         */
        val taskMap: HashMap<String, DownloadTask> by lazy { HashMap() }
        val keyList: MutableList<String> by lazy { ArrayList() }
        /**
         * In this file it is set by startNext and cleared by removeTask; non-null means a download
         * is running.
         */
        internal var currentTask: DownloadTask? = null
        val instance: CikuDownloadManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { CikuDownloadManager() }
    }

}
