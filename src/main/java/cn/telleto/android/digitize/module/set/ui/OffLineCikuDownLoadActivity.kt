/*
 * Shows the offline lexicon packages and lets the user start, pause, cancel or upgrade each
 * download. loadPackages fetches the list with fetchCikuBaoTask on the IO dispatcher, and
 * buildPackageItems turns it into CikuPackageInfo rows with a type taken from the package-name
 * suffix and a status code. urlPositionMap maps each download URL to its row index, and the
 * download callbacks use it to find the row whose status and progress they change. Clicks change
 * those status codes and the CikuDownloadManager queue. When a download completes, the table's ver
 * is copied into localver.
 */
package cn.telleto.android.digitize.module.set.ui

import android.database.Cursor
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.LexiconDownloadViewModel
import cn.telleto.android.digitize.module.set.adapter.OfflineCikuListAdapter
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.CikuPackageInfo
import cn.telleto.android.digitize.pojo.OffLineCiku
import cn.telleto.android.digitize.pojo.OffLinePackageInfo

import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.log.api.WelderexLogApi

import welderex.hub.CikuDownloadManager
import welderex.hub.DialogHelper
import welderex.hub.OfflinePackageStore
import welderex.hub.DownloadTask
import welderex.hub.FileUtil
import welderex.hub.FreeUsageLimiter
import welderex.hub.HubConstants

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class OffLineCikuDownLoadActivity : BaseActivity(), LexiconDownloadViewModel.DownloadListener,
    View.OnClickListener {
    /**
     * Created on first use, so the view model is obtained only when a click or a job lookup first
     * needs it.
     */
    private val presenterLazy by lazy { obtainViewModel(LexiconDownloadViewModel::class.java) }
    private val adapterLazy by lazy {
        OfflineCikuListAdapter(
            arrayListOf<Any>(),
            this@OffLineCikuDownLoadActivity,
            this@OffLineCikuDownLoadActivity
        )
    }
    private fun getAdapter(): OfflineCikuListAdapter {
        return adapterLazy
    }

    internal fun getPresenter(): LexiconDownloadViewModel {
        return presenterLazy
    }

    /**
     * The last fetched list, kept so the login listener can rebuild rows without fetching again;
     * null until loadPackages finishes.
     */
    private var packageInfos: List<OffLinePackageInfo>? = null
    /**
     * Backs the adapter; onClick indexes it with the row position stored in the clicked view's
     * tag.
     */
    private var cikuPackageInfoList = ArrayList<CikuPackageInfo>()

    /**
     * Download URL to row index, rebuilt by each buildPackageItems call; when two packages share a
     * durl, the later row wins.
     */
    private val urlPositionMap: MutableMap<String, Int> = LinkedHashMap()

    override fun getLayoutId() = R.layout.activity_offline_download

    companion object {
        /**
         * 是否有权限
         */
        private val hasMembershipGrant: Boolean
            get() {
                val appGrant = WelderexAppEnvApi.appMembershipGrant
                val checkedEnable =
                    FreeUsageLimiter.isAuthorized(appGrant, true)
                            || FreeUsageLimiter.isAuthorized("", true)
                return checkedEnable
            }
    }

    override fun initViews() {
        findViewById<RelativeLayout>(R.id.layout_refresh_data).setOnClickListener {
            loadPackages()
        }

        findViewById<RecyclerView>(R.id.rv_offline_download).layoutManager = LinearLayoutManager(
            this, LinearLayoutManager.VERTICAL, false
        )
        findViewById<RecyclerView>(R.id.rv_offline_download).isNestedScrollingEnabled = false
        findViewById<RecyclerView>(R.id.rv_offline_download).adapter =
            getAdapter()

        // On a login change this only rebuilds rows from the cached packageInfos, so install and
        // upgrade state is worked out again with no network call.
        registerUserLoginListener { isLogin ->
            if (FreeUsageLimiter.isAuthorized("4404224", true)) {
                if (!packageInfos.isNullOrEmpty()) {
                    // false-Layout-refresh true-RecyclerView
                    showList(true)
                    val infos = packageInfos?.let { buildPackageItems(it) }
                    cikuPackageInfoList = infos!!
                    getAdapter().setNewData(cikuPackageInfoList as List<Any>)
                }
            }
        }

        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tv_toolbar_title).text=getString(R.string.ciku_title)
        // Progress arrives off the UI thread and is posted back before it touches the adapter, and
        // runBlocking holds the calling thread until the lexicon install finishes.
        WelderexAppRequestApi.registerDownloadProgressUpdate(
            1000L, 0L, null,
            downloadProgressCallback = { url, percent ->
                runOnUiThread { onProgress(percent, url) }
            },
            installAction = { url ->
                runBlocking {
                    InstallLexiconCoroutine(this@OffLineCikuDownLoadActivity, url).install()
                }
            }
        )
    }

    /**
     * The row index used as the map value comes from the loop index, so it matches the list only
     * while no entry is skipped.
     */
    private fun buildPackageItems(packageInfos: List<OffLinePackageInfo>)
            :ArrayList<CikuPackageInfo> {
        urlPositionMap.clear()
        val list = ArrayList<CikuPackageInfo>()
        // Reset for each package, so a package whose name matches none of the suffixes gets
        // type 0.
        var type = 0
        for (position in packageInfos.indices) {
            type = 0
            val info = packageInfos[position]
            if (info == null) {
                continue
            }
            // 包名带后缀时区分类型
            if (info.packagename?.contains(".image") == true) {
                type = 4
            } else if (info.packagename?.contains(".adgz") == true) {
                type = 2
            } else if (info.packagename?.contains(".audio") == true) {
                type = 3
            }
            val cikuPackageInfo = CikuPackageInfo(info)
            cikuPackageInfo.type = type

            // The installed check uses the name without its archive suffix, for example "abc.adgz"
            // becomes "abc"; a null package name becomes the text "null".
            val allDownload = packageInfos[position]
            val bagName = "${allDownload.packagename}"
                .replace(".adgz", "")
                .replace(".dgz", "")
            cikuPackageInfo.hasInstall = WelderexAppLexiconApi.isLexiconHasInstall(bagName)

            // Status codes set here: 1 when the view model reports this type and name as
            // downloading, 0 when it is neither installed nor downloading, 4 when installed, and 5
            // when installed but the server version is newer.
            if (!cikuPackageInfo.hasInstall) {
                cikuPackageInfo.status = if (LexiconDownloadViewModel.isDownloading(
                        type,
                        cikuPackageInfo.info.packagename
                    )
                ) {
                    1
                } else {
                    0
                }
            } else {
                cikuPackageInfo.status = 4
                val downAgainFlag =
                    OfflinePackageStore.getLocalVersion("${info.id}", "${info.packagename}")
                // The upgrade check needs both a server version and a stored local version, and
                // skips one hard-coded id and version pair; for example a server v of 1.2 against
                // a local 1.1 compares above 0 and gives status 5.
                if (!info.v.isNullOrEmpty() && !downAgainFlag.isNullOrEmpty()
                    && (!info.id.equals("swg_xhzd.svg.adgz", false) || !info.v.equals("1.0.4", false))
                ) {
                    if (WelderexAppEnvApi.compareVersion(
                            info.v!!,
                            downAgainFlag
                        ) > 0
                    ) {
                        cikuPackageInfo.status = 5
                    }
                }
            }

            // The size is read as kilobytes and scaled to bytes before formatting, so "2048"
            // becomes 2097152 bytes.
            if (!info.size.isNullOrEmpty()) {
                cikuPackageInfo.totalSize =
                    FileUtil.formatSize(
                        (info.size!!.toLong() * 1024))
            }
            list.add(cikuPackageInfo)
            urlPositionMap["${info.durl}"] = position
        }
        return list
    }

    /**
     * The loading spinner is always hidden; true shows the list, and false shows the
     * tap-to-refresh layout that calls loadPackages again.
     */
    private fun showList(show: Boolean) {
        findViewById<RelativeLayout>(R.id.rl_loading_progress).visibility = View.GONE
        if (show) {
            findViewById<RelativeLayout>(R.id.layout_refresh_data).visibility = View.GONE
            findViewById<RecyclerView>(R.id.rv_offline_download).visibility = View.VISIBLE
        } else {
            findViewById<RelativeLayout>(R.id.layout_refresh_data).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.rv_offline_download).visibility = View.GONE
        }
    }

    override fun initData4() {
        loadPackages()
    }

    /**
     * Without a network the refresh layout and a no-network tip are shown and no fetch starts; a
     * null or empty reply also falls back to the refresh layout.
     */
    internal fun loadPackages() {
        if (!WelderexAppRequestApi.isNetworkAvailable(this)) {
            showList(false)
            DialogHelper.showNoNetworkTip(this)
            return
        }
        launch {
            val bean = withContext(Dispatchers.IO) { fetchCikuBaoTask() }
            packageInfos = bean?.packages
            if (!packageInfos.isNullOrEmpty()) {
                showList(true)
                cikuPackageInfoList = buildPackageItems(packageInfos!!)
                getAdapter().setNewData(cikuPackageInfoList as List<Any>)
            } else {
                showList(false)
            }
        }
    }

    override fun onClick(v: View?) {
        // The adapter must put the row position as an Int into each clickable view's tag, or this
        // cast fails.
        val position = v!!.tag as Int
        val cikuPackageInfo =
            cikuPackageInfoList[position]
        when (v.id) {
            R.id.package_info_layout, R.id.arrow_iv -> {
                // Only rows in status 1, 6 or 2 can expand or collapse; other rows ignore the tap.
                if (cikuPackageInfo.status == 1 || cikuPackageInfo.status == 6
                    || cikuPackageInfo.status == 2) {
                    cikuPackageInfo.isExpand = !cikuPackageInfo.isExpand
                    getAdapter().notifyItemChanged(position)
                }
            }
            R.id.cancel_layout -> {
                if (!cikuPackageInfo.info.packagename.isNullOrEmpty()
                    && !cikuPackageInfo.info.v.isNullOrEmpty()) {
                    val eventName = "离线包下载页取消下载:" + cikuPackageInfo.info.packagename +
                            cikuPackageInfo.info.v
                    WelderexLogApi.uLog(eventName)
                }
                // The row goes back to 0 straight away, before the queued task or current task is
                // removed.
                cikuPackageInfo.status = 0
                getAdapter().notifyItemChanged(position)
                // The queue key is the package name followed by the type, for example "abc.adgz"
                // with type 2 gives "abc.adgz2".
                val downLoadKey = "${cikuPackageInfo.info.packagename}" +
                        "${cikuPackageInfo.type}"
                var olcCancel: OffLineCiku? = null
                // 列表中点击取消下载
                if (CikuDownloadManager.taskMap.containsKey(downLoadKey)) {
                    val task = CikuDownloadManager.taskMap[downLoadKey]
                    DownloadTask.deletePackageFiles(task!!.packageInfo)
                    olcCancel = task.offLinePackage
                } else if (CikuDownloadManager.currentTask?.offLinePackage?.downLoadKey == downLoadKey) {
                    DownloadTask.deletePackageFiles(CikuDownloadManager.currentTask!!.packageInfo)
                    olcCancel = CikuDownloadManager.currentTask?.offLinePackage
                }
                if (olcCancel != null && olcCancel.downLoadKey != null) {
                    // Cancelling the running task stops it unless its stat is 4, clears
                    // currentTask and starts the next queued task. Cancelling a queued task
                    // removes its key from both taskMap and keyList so startNext will not pick it
                    // up.
                    if ((CikuDownloadManager.currentTask?.offLinePackage?.downLoadKey
                        == olcCancel.downLoadKey)) {
                        if (CikuDownloadManager.currentTask!!.offLinePackage!!.stat != 4) {
                            CikuDownloadManager.currentTask!!.stopDownload()
                            CikuDownloadManager.currentTask!!.offLinePackage!!.stat = 2
                        }
                        WelderexLogApi.error(
                            CikuDownloadManager.tag,
                            "stopDownLoadTask() olc: " + olcCancel.downLoadKey!!
                        )
                        CikuDownloadManager.currentTask = null
                        CikuDownloadManager.instance.startNext()
                    } else {
                        CikuDownloadManager.taskMap.remove(olcCancel.downLoadKey!!)
                        CikuDownloadManager.keyList.remove(olcCancel.downLoadKey!!)
                    }
                }
            }
            R.id.package_download_layout -> {
                // Starting from status 0 does not redraw the row; onDownloadStart or onProgress
                // later sets it to 1.
                if (cikuPackageInfo.status == 0) {
                    // 未开始下载
                    if (!cikuPackageInfo.info.packagename.isNullOrEmpty()
                        && !cikuPackageInfo.info.v.isNullOrEmpty()) {
                        val eventName ="离线包下载页开始下载:" +
                            cikuPackageInfo.info.packagename + cikuPackageInfo.info.v
                        WelderexLogApi.uLog(eventName)
                    }
                    if (hasMembershipGrant) {
                        getPresenter().startDownload(
                            this,
                            "${cikuPackageInfo.info.packagename}",
                            "${cikuPackageInfo.info.durl}",
                            this,
                            getString(R.string.ciku_downing),
                            cikuPackageInfo.info?.word
                        )
                    } else {
                        // Starting a fresh download (0), an upgrade (5) or a resume (2) all go
                        // through the same membership check and the same startDownload call.
                        DialogHelper.showPurchaseWithoutTips(this, 141)
                    }
                } else if (cikuPackageInfo.status == 1) {
                    // 暂停下载
                    if (!cikuPackageInfo.info.packagename.isNullOrEmpty()
                        && !cikuPackageInfo.info.v.isNullOrEmpty()) {
                        val eventName = "离线包下载页暂停:" +
                            cikuPackageInfo.info.packagename + cikuPackageInfo.info.v
                        WelderexLogApi.uLog(eventName)
                    }
                    // Pausing from 1 or 6 cancels by download URL and sets the row to 2, so the
                    // next tap on the same row resumes it.
                    WelderexAppRequestApi.cancleDownload("${cikuPackageInfo.info.durl}")
                    cikuPackageInfo.status = 2
                    getAdapter().notifyItemChanged(position)
                } else if (cikuPackageInfo.status == 6)  {
                    if (!cikuPackageInfo.info.packagename.isNullOrEmpty()
                        && !cikuPackageInfo.info.v.isNullOrEmpty()) {
                        val eventName = "离线包下载页暂停:" +
                            cikuPackageInfo.info.packagename + cikuPackageInfo.info.v
                        WelderexLogApi.uLog(eventName)
                    }
                    WelderexAppRequestApi.cancleDownload("${cikuPackageInfo.info.durl}")
                    cikuPackageInfo.status = 2
                    getAdapter().notifyItemChanged(position)
                } else if (cikuPackageInfo.status == 5)  {
                    if (!cikuPackageInfo.info.packagename.isNullOrEmpty()
                        && !cikuPackageInfo.info.v.isNullOrEmpty()) {
                        val eventName ="离线包下载页升级:" +
                                cikuPackageInfo.info.packagename + cikuPackageInfo.info.v
                        WelderexLogApi.uLog(eventName)
                    }
                    if (hasMembershipGrant) {
                        getPresenter().startDownload(
                            this,
                            "${cikuPackageInfo.info.packagename}",
                            "${cikuPackageInfo.info.durl}",
                            this,
                            getString(R.string.ciku_downing),
                            cikuPackageInfo.info?.word
                        )
                    } else {
                        DialogHelper.showPurchaseWithoutTips(this, 141)
                    }
                } else if (cikuPackageInfo.status == 2)  {
                    if (!cikuPackageInfo.info.packagename.isNullOrEmpty()
                        && !cikuPackageInfo.info.v.isNullOrEmpty()) {
                        val eventName ="离线包下载页开始下载:" +
                                cikuPackageInfo.info.packagename + cikuPackageInfo.info.v
                        WelderexLogApi.uLog(eventName)
                    }
                    if (hasMembershipGrant) {
                        getPresenter().startDownload(
                            this,
                            "${cikuPackageInfo.info.packagename}",
                            "${cikuPackageInfo.info.durl}",
                            this,
                            getString(R.string.ciku_downing),
                            cikuPackageInfo.info?.word
                        )
                        // After a restart from pause, the row becomes 6 only if the presenter
                        // already holds an active job for this package name. Otherwise it stays 2
                        // until onDownloadStart or onProgress sets 1.
                        val job = getPresenter().jobs[cikuPackageInfo.info.packagename]
                        if (job != null && job.isActive) {
                            cikuPackageInfo.status = 6
                        }
                        getAdapter().notifyItemChanged(position)
                    } else {
                        DialogHelper.showPurchaseWithoutTips(this, 141)
                    }
                }
            }
        }
    }

    /**
     * Sets the row for this URL to 1 (downloading); URLs that are not in urlPositionMap are
     * ignored.
     */
    override fun onDownloadStart(url: String?) {
        if (!url.isNullOrEmpty()) {
            getAdapter().apply {
                if (urlPositionMap.containsKey(url)) {
                    val position = urlPositionMap[url]!!
                    if (position >= 0) {
                        val baseData = getItem(position) as? CikuPackageInfo
                        if (baseData != null) {
                            baseData.status = 1
                            getAdapter().notifyItemChanged(position)
                        }
                    }
                }
            }
        }
    }

    /**
     * Also sets status 1, so a row left at 2 or 6 moves to downloading once progress arrives.
     */
    override fun onProgress(percent: Int, url: String?) {
        if (!url.isNullOrEmpty()) {
            if (urlPositionMap.containsKey(url)) {
                if (urlPositionMap[url] != null) {
                    val position = urlPositionMap[url]!!
                    if (position >= 0) {
                        val baseData = getAdapter().getItem(position) as? CikuPackageInfo
                        if (baseData != null) {
                            baseData.status = 1
                            baseData.progress = percent
                            // Downloaded bytes are the kilobyte size times 1024, scaled by
                            // percent; for example 2048 at 50 gives 1048576. Multiplying before
                            // dividing by 100 keeps whole-number precision.
                            baseData.progressName = FileUtil.formatSize(
                                (baseData.info.size!!.toLong() * percent * 1024) / 100
                            )
                            //这里只刷新进度条的显示
                            getAdapter().notifyItemChanged(position, "progress")
                        }
                    }
                }
            }
        }
    }

    /**
     * A failed download puts the row in status 2, so the download button offers to resume it.
     */
    override fun onFailed(url: String?, message: String) {
        if (!url.isNullOrEmpty()) {
            getAdapter().apply {
                if (urlPositionMap.containsKey(url) && urlPositionMap[url] != null) {
                    val position = urlPositionMap[url]!!
                    if (position >= 0) {
                        val baseData = getItem(position) as? CikuPackageInfo
                        if (baseData != null) {
                            baseData.status = 2
                            getAdapter().notifyItemChanged(position)
                        }
                    }
                }
            }
        }

    }

    // 下载完成后把表中的ver写入localver
    override fun onComplete(url: String?) {
        if (!url.isNullOrEmpty()) {
            getAdapter().apply {
                if (urlPositionMap.containsKey(url) && urlPositionMap[url] != null) {
                    val position = urlPositionMap[url]!!
                    if (position >= 0) {
                        val baseData = getItem(position) as? CikuPackageInfo
                        if (baseData != null) {
                            baseData.status = 4
                            getAdapter().notifyItemChanged(position)
                            val cikuId = "${baseData.info.id}"
                            val pkgName = "${baseData.info.packagename}"
                            // Synchronized on HubConstants so this read-then-update runs as a unit
                            // against any other code that locks the same object; the cursor is
                            // closed in finally even when the query throws.
                            synchronized(HubConstants) {
                                BaseApplication.getInstance()
                                val db = BaseApplication.getDatabase3(true)
                                var cursor: Cursor? = null
                                try {
                                    if (db != null) {
                                        cursor = db.rawQuery(
                                            "select * from table_offline_package_info where id=? and packagename=?;",
                                            arrayOf(cikuId, pkgName)
                                        )
                                    }
                                    // Only an existing row with a non-empty ver is updated; a
                                    // missing row or an empty ver leaves localver as it was.
                                    if (cursor != null && cursor.count > 0 && cursor.moveToFirst()) {
                                        val verInTB =
                                            cursor.getString(cursor.getColumnIndex("ver"))
                                        if (!verInTB.isNullOrEmpty()) {
                                            db?.execSQL(
                                                "update table_offline_package_info set localver=? where id=? and packagename=?;",
                                                arrayOf(verInTB, cikuId, pkgName)
                                            )
                                        }
                                    }
                                } catch (e: Exception) {
                                    WelderexLogApi.exception(HubConstants.TAG, e)
                                } finally {
                                    WelderexAppDBApi.closeCursor(cursor)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Progress callbacks are unregistered before super.onDestroy, so none of them run against this
     * activity after it is destroyed.
     */
    override fun onDestroy() {
        WelderexAppRequestApi.unregisterDownloadProgressUpdate()
        super.onDestroy()
    }
}
