/*
 * Keeps the state behind a course lesson list: it loads a course tree, flattens it into display
 * rows and records which media items can be played or downloaded. loadLesson fills chapterInfo
 * from a local cache, a dictionary entry or a network request. Each of these sources ends in
 * buildSequenceList, which walks the tree, calls buildMediaItems for each group of leaves and
 * refills the media maps and mediaInfoList. Rows reach observers through listLiveData,
 * contentLiveData and bannerLiveData. The authorization checks read contentLiveData back, so their
 * answer depends on what has already been delivered there. The download methods build an
 * AppMediaInfo from one lesson item and pass it to the shared media client or the download
 * manager.
 */
package welderex.hub

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.aliyun.downloader.AliDownloaderFactory
import com.aliyun.downloader.AliMediaDownloader
import com.google.gson.Gson
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.base.AppBaseViewBindingActivity
import com.welderex.framework.repo.db.pojo.AppAccountInfo
import com.welderex.framework.repo.media.AppDownloadManager
import com.welderex.framework.repo.media.AppMediaClient
import com.welderex.framework.repo.media.pojo.AppMediaInfo
import com.welderex.lib.lesson.pojo.LessonChapterInfo
import com.welderex.lib.lesson.pojo.LessonNetBean
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestClient
import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap
import org.json.JSONObject

/**
 * Log tag used only for the module lookup in loadLesson, kept apart from TAG so those lines can be
 * filtered on their own.
 */
private const val MODULE_TAG = "AppModuleHelper"

class LessonHubViewModel : TaggedViewModel() {

    /**
     * Computed on first use from the runtime class name, so a subclass logs under its own name.
     */
    val TAG by lazy { javaClass.simpleName }

    /**
     * Course type key: it is the cache key and the module key in loadLesson, and the value "5116"
     * changes how grants are copied in buildSequenceList.
     */
    @JvmField var dtype: String? = null
    /**
     * Course-level grant: isAuthorized resolves it through getOrderInfo, buildMediaItems uses it
     * for any item that has no grant of its own, and startActivateLesson passes it on.
     */
    @JvmField var grant: String? = null
    /**
     * Course tree that buildSequenceList reads; loadLesson replaces it from whichever source
     * answers, and it may become null when parsing fails.
     */
    @JvmField var chapterInfo: LessonChapterInfo? = null
    @JvmField var background: String? = null
    @JvmField var foreground: String? = null
    @JvmField var titleUp: String? = null
    @JvmField var titleDown: String? = null
    @JvmField var hasAuthFlag: Boolean = false
    @JvmField var titleExtra: String? = null
    @JvmField var descExtra: String? = null

    /**
     * Media id to the row index that buildMediaItems was given, i.e. the size of the row list at
     * the moment the item's group was built.
     */
    val mediaIndexMap by lazy {
        HashMap<String, Int>()
    }
    /**
     * Lesson item id to media id; written by buildMediaItems but not cleared by buildSequenceList,
     * so entries from earlier builds stay.
     */
    val lessonMediaMap by lazy {
        HashMap<String, String>()
    }
    /**
     * One AppMediaInfo per item with a media id, in tree order; it is cleared and refilled on
     * every build.
     */
    val mediaInfoList by lazy {
        ArrayList<AppMediaInfo>()
    }
    /**
     * Media id to the lesson item it came from, so a media event can be traced back to its row.
     */
    val mediaBaseInfoMap by lazy {
        HashMap<String, LessonChapterInfo.BaseInfo>()
    }
    /**
     * Download manager singleton created on first use from the application instance;
     * removeDownloadTask works on its downloaders map directly.
     */
    val mediaRepo: AppDownloadManager by lazy {
        AppDownloadManager.getInstance(AppBaseApplication.getInstance())
    }

    /**
     * Starts at null and is only posted when the course banner differs from the current value, so
     * an unchanged banner does not notify observers again.
     */
    val bannerLiveData = MutableLiveData<String?>(null)
    /**
     * Flattened rows from buildSequenceList, posted by each branch of loadLesson.
     */
    val listLiveData = MutableLiveData<List<LessonChapterInfo.LessonSequenceInfo>?>()
    /**
     * Top-level course sections, posted before the rows are built; isAllAuthorized reads this
     * value.
     */
    val contentLiveData = MutableLiveData<List<LessonChapterInfo.LessonSequenceInfo>?>()
    val authLiveData = MutableLiveData<Pair<Boolean, Boolean>>(Pair(false, false))
    val statusLiveData = MutableLiveData<Int>()

    /** 单元列表的筛选关键字（为空时显示全部） */
    var keyword: String? = null

    /** 付费内容是否已解锁（ShowLessonPayBannerAction、showLessonPayBanner 写入） */
    var isUnlocked = false

    /** 本课程的权限 key，与受限回调中的 grant 比较 */
    val authKey: String?
        get() = grant

    /** 重新检查课程授权，全部已授权时视为解锁 */
    fun showLessonPayBanner() {
        isUnlocked = isAllAuthorized()
    }

    /** 菜单入口传入的 grant（extra_menu_grant），购买弹框默认选中它 */
    @JvmField var menuGrant: String? = null

    /** 可管理本课程（已授权或会员）：显示设置菜单与离线播放限制提示 */
    val isAdmin: Boolean
        get() = hasAuthFlag || MembershipManager.checker.checkVip(null) || isAllAuthorized()

    /** 是否允许批量下载（会员或课程全部已授权） */
    val isBatchDownloadEnabled: Boolean
        get() = MembershipManager.checker.checkVip(null) || isAllAuthorized()


    // region [Methods]
    fun isAuthorized(info: LessonChapterInfo.LessonSequenceInfo): Boolean {
        // The result is true when the section's own grant or the course order grant is authorized;
        // the membership check only counts together with the order grant, so it never decides the
        // result by itself.
        val activeAuth = MembershipManager.isMembershipActive(dtype, false)
        val authFF = WelderexAppAuthApi.isAuthorize(WelderexAppAuthApi.getOrderInfo(grant), true)
        val authOF = WelderexAppAuthApi.isAuthorize(info.grant)
        return activeAuth && authFF || authOF || authFF
    }

    /**
     * Returns false while contentLiveData holds no value. Sections without a grant are skipped, so
     * a list whose sections carry no grants counts as fully authorized.
     */
    fun isAllAuthorized(): Boolean {
        var isAllAuth = false
        contentLiveData.value?.apply {
            val grantList = ArrayList<String>()
            for (i in indices) {
                val alg = this[i].grant
                if (alg != null) grantList.add(alg)
            }
            // Kotlin's all() returns true on an empty list, which gives the case above.
            isAllAuth = grantList.all { WelderexAppAuthApi.isAuthorize(it, false) }
        }
        return isAllAuth
    }

    /**
     * Flattens chapterInfo into rows: beanType 300 for expandable groups and 100 for single
     * top-level items. Example: content [A(children [B(children [v1,v2]), C]), D] gives B at index
     * 0 (expanded), then a synthetic group holding C at index 1 (expanded because i is 0), then a
     * wrapper for D at index 2.
     */
    fun buildSequenceList() = ArrayList<LessonChapterInfo.LessonSequenceInfo>().apply {
        // With no course loaded the result is an empty list, and the media maps keep their old
        // contents.
        chapterInfo ?: return@apply
        try {
            // Rebuilt from scratch each time, since buildMediaItems only adds entries.
            mediaIndexMap.clear()
            mediaBaseInfoMap.clear()
            mediaInfoList.clear()
            var hasVideoLeft = false
            // Either condition enables the lookup of per-item download status in buildMediaItems;
            // without it every item shows status 0.
            if (MembershipManager.isAuthorizedForGrant(null, 30)) {
                hasVideoLeft = true
            } else if (isAllAuthorized()) {
                hasVideoLeft = true
            }
            chapterInfo?.introduce_banner?.apply {
                if (this != bannerLiveData.value) {
                    bannerLiveData.postValue(chapterInfo?.introduce_banner)
                }
            }
            background = chapterInfo?.background
            foreground = chapterInfo?.foreground
            titleUp = chapterInfo?.title_up
            titleDown = chapterInfo?.title_down
            val content = chapterInfo?.content
            if (!content.isNullOrEmpty()) {
                // Marks each section with its own authorization result before the sections are
                // posted, so observers see the flag.
                chapterInfo?.content?.forEach { //show auth status
                    it.hasSingleAuth = isAuthorized(it)
                }
                // postValue delivers later on the main thread, so the isAllAuthorized call above
                // still saw the previously delivered list.
                contentLiveData.postValue(chapterInfo?.content)
                for (i in chapterInfo?.content!!.indices) {
                    val sequenceInfo = chapterInfo?.content!![i]
                    // A section with children holds either leaf items, which are gathered into one
                    // synthetic group, or subgroups, which become rows of their own.
                    if (!sequenceInfo.children.isNullOrEmpty()) {
                        val sequenceInfo2List = ArrayList<LessonChapterInfo.LessonSequenceInfo>()
                        for (j in sequenceInfo.children!!.indices) {
                            val sequenceInfo2 = sequenceInfo.children!![j]
                            // A child without children is a single playable item; its row goes
                            // into sequenceInfo2List, not straight into the result.
                            if (sequenceInfo2.children.isNullOrEmpty()) {
                                val baseInfoList = arrayListOf(sequenceInfo2)
                                // Passes the current row count as the group index; for leaves,
                                // this is where the synthetic group lands when no subgroup rows
                                // are added in between.
                                val availableJList = buildMediaItems(
                                    baseInfoList,
                                    this@apply.size,
                                    hasVideoLeft,
                                    null,
                                    sequenceInfo.title ?: chapterInfo?.title,
                                    chapterInfo?.cover
                                )
                                if (!availableJList.isNullOrEmpty()) {
                                    val baseInfo = availableJList.first()
                                    if (baseInfo != null) {
                                        sequenceInfo2List.add(baseInfo)
                                    }
                                }
                            } else {
                                val baseInfoList = sequenceInfo2.children!!
                                // For this course type the items inherit the section's grant,
                                // which then takes precedence over the course grant in
                                // buildMediaItems.
                                if (dtype == "5116") {
                                    for (baseInfo in baseInfoList) {
                                        baseInfo.grant = sequenceInfo.grant
                                    }
                                }
                                // The subgroup's children are replaced by the filtered list, and
                                // become null when none of them has an id.
                                sequenceInfo2.children = buildMediaItems(
                                    baseInfoList,
                                    this@apply.size,
                                    hasVideoLeft,
                                    sequenceInfo2.title,
                                    sequenceInfo.title,
                                    chapterInfo?.cover
                                )
                                // Only the first subgroup of the first section starts expanded.
                                sequenceInfo2.isExpand = (i == 0 && j == 0)
                                sequenceInfo2.sequenceName = sequenceInfo.title
                                sequenceInfo2.sequenceIndex = j
                                sequenceInfo2.cover = sequenceInfo.cover
                                sequenceInfo2.beanType = 300
                                this@apply.add(sequenceInfo2)
                            }
                        }
                        // The leaves gathered above are wrapped in a new group row, flagged as
                        // converted, so they show like a subgroup.
                        if (sequenceInfo2List.isNotEmpty()) {
                            val sequence2 = LessonChapterInfo.LessonSequenceInfo()
                            sequence2.children = sequenceInfo2List
                            sequence2.isExpand = (i == 0)
                            sequence2.sequenceName = sequenceInfo.title
                            sequence2.title = sequenceInfo.title
                            sequence2.sequenceIndex = i
                            sequence2.cover = sequenceInfo.cover
                            sequence2.beanType = 300
                            sequence2.isChangeTypeTwo2TypeThree = true
                            this@apply.add(sequence2)
                        }
                    } else {
                        // A top-level section with no children is itself an item; it is wrapped in
                        // a beanType 100 row that points back to it through parentLessonBean.
                        val baseInfoList = arrayListOf(sequenceInfo)
                        val availableIList = buildMediaItems(
                            baseInfoList,
                            this@apply.size,
                            hasVideoLeft,
                            null,
                            sequenceInfo.title,
                            chapterInfo?.cover
                        )
                        if (!availableIList.isNullOrEmpty()) {
                            val baseInfo = availableIList.first()
                            if (baseInfo != null) {
                                val sequence1 = LessonChapterInfo.LessonSequenceInfo()
                                sequence1.sequenceName = baseInfo.title
                                sequence1.beanType = 100
                                sequence1.parentLessonBean = baseInfo
                                sequence1.cover = baseInfo.cover
                                this@apply.add(sequence1)
                            }
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            // Any error stops the walk, and the rows added so far are still returned.
            WelderexLogApi.exception(TAG, e)
        }
    }

    /**
     * onSucc may run twice: once with cached data and again when the network answers with a
     * course. It runs on the calling thread, so a network fetch blocks that thread.
     */
    fun loadLesson(onSucc: (List<LessonChapterInfo.LessonSequenceInfo>) -> Unit) {
        val list = listLiveData
        // The md5 of the cached response is handed to the request filler, which ties the request
        // to the cached copy.
        var md5: String? = ""
        // cached server response first
        try {
            val atypeId = WelderexAppEnvApi.atypeId.toString()
            // Cache entry keyed by the app type id and dtype; a missing or empty entry skips
            // straight to the other sources.
            val cacheBytes = AppResourceStore.Companion.loadResource(atypeId, dtype ?: "")
            val cacheJson = if (cacheBytes == null) null else WelderexAppStringApi.getSafeString(cacheBytes)
            if (cacheJson != null) {
                val lessonInfo = if (cacheJson.isNotEmpty()) {
                    runCatching {
                        WelderexAppJsonApi.moshi.adapter(LessonNetBean::class.java).nullSafe().fromJson(cacheJson)
                    }.onFailure {
                        WelderexLogApi.exception(
                            "WelderexAppJsonApi", it,
                            "fromJson() jsonStr=$cacheJson type=${LessonNetBean::class.java}"
                        )
                    }.getOrNull()
                } else null
                if (lessonInfo != null) {
                    md5 = lessonInfo.md5
                    chapterInfo = lessonInfo.courseinfo
                    val sequenceList = buildSequenceList()
                    list.postValue(sequenceList)
                    onSucc(sequenceList)
                }
            }
        } catch (e: Throwable) {
            WelderexLogApi.exception(TAG, e)
        }
        // Module data, looked up under a domain derived from gtypeId, only supplies an id used to
        // find a bundled dictionary entry for this course type.
        val moduleInfo: LessonChapterInfo? = if (dtype.isNullOrEmpty()) {
            null
        } else {
            val moduleKey = dtype!!
            runCatching {
                val gtypeId = WelderexAppEnvApi.gtypeId.toString()
                val domain = ModuleHub.ModuleData.getModuleDomain(gtypeId)
                val moduleBytes = AppResourceStore.Companion.loadResource(domain, moduleKey)
                val moduleJson = if (moduleBytes == null) null else WelderexAppStringApi.getSafeString(moduleBytes)
                WelderexLogApi.debug(
                    MODULE_TAG,
                    "getAppModuleInfo() gtypeId=$gtypeId $moduleKey->$moduleJson"
                )
                if (!moduleJson.isNullOrEmpty()) {
                    Gson().fromJson(moduleJson, LessonChapterInfo::class.java)
                } else null
            }.onFailure {
                WelderexLogApi.exception(MODULE_TAG, it)
            }.getOrNull()
        }
        val bid = moduleInfo?.id
        var sjon: String? = null
        if (!bid.isNullOrEmpty()) {
            // Lesson JSON stored in the dictionary named after the module id, under the key
            // "<dtype>.json"; when it is found, no network request is made.
            sjon = WelderexAppLexiconApi.getADict("$bid.lesson")?.searchByKey2("$dtype.json")
        }
        if (sjon.isNullOrEmpty()) {
            val cdataFiller = JsonCdataFiller(null, dtype, md5)
            // URL pieces for the course endpoint; an empty result makes the request branch yield
            // null.
            val url = buildApiUrl(null, "cms.", "getcourse.php?")
            val lessonNetBean = run request@{
                try {
                    WelderexLogApi.debug(
                        ApiRequestHelper.logTag,
                        "jsonBeanRequest() T::class.java=${LessonNetBean::class.java}" +
                            " must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]"
                    )
                    val loginUserInfo: AppAccountInfo? = WelderexAppAccountApi.getLoginUserInfo()
                    val cdata = JSONObject()
                    // User fields are sent only for a real account, meaning a non-empty uid other
                    // than "0".
                    if (loginUserInfo != null) {
                        if (!loginUserInfo.uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
                            cdata.put("uid", loginUserInfo.uid)
                            cdata.put("auth", loginUserInfo.auth)
                            cdata.put("mob", loginUserInfo.mobile)
                        }
                    }
                    val cid = ApiRequestHelper.getCid()
                    // Without a client id nothing is sent, and control falls to the failure bean.
                    if (!cid.isNullOrEmpty()) {
                        cdata.put("cid", cid)
                        UrlParams.appendCommonParams(cdata)
                        // Runs after the common parameters, so any key it puts replaces an earlier
                        // one with the same name (JSONObject.put overwrites).
                        cdataFiller.invoke(cdata)
                        val cdataJson = cdata.toString()
                        // Three gates in order: a usable URL, the call limit check and the user's
                        // agreement to the privacy protocol; failing any of them yields null.
                        val result: LessonNetBean? = if (url.isNullOrEmpty()) {
                            null
                        } else if (!ApiRequestHelper.onApiCallLimitedCheck(url)) {
                            WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                            null
                        } else if (WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                            val sdata = WelderexRequestClient.requestNetData(url, cdataJson, true, true)
                            val bean = if (!sdata.isNullOrEmpty()) {
                                try {
                                    runCatching {
                                        WelderexAppJsonApi.moshi.adapter(LessonNetBean::class.java).nullSafe().fromJson(sdata)
                                    }.onFailure {
                                        WelderexLogApi.exception(
                                            "WelderexAppJsonApi", it,
                                            "fromJson() jsonStr=$sdata type=${LessonNetBean::class.java}"
                                        )
                                    }.getOrNull()
                                } catch (e: Exception) {
                                    WelderexLogApi.eLog(ApiRequestHelper.logTag + "->requestServerData() url=" + url + " sdata=" + sdata)
                                    WelderexLogApi.exception(ApiRequestHelper.logTag, e)
                                    null
                                }
                            } else null
                            // Only a parsed response counts as a call for the limit check.
                            if (bean != null) {
                                ApiRequestHelper.onApiCalled(url)
                            }
                            bean
                        } else {
                            WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
                            null
                        }
                        if (result != null) {
                            // Any state other than -1 is returned as is, including error states; a
                            // -1 response updates the server time and then falls through to the
                            // failure bean.
                            if (result.state != -1) return@request result
                            // state -1: local clock is off, take the server time
                            WelderexAppEnvApi.servertime = result.servertime?.toLongOrNull() ?: 0L
                            WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=$url).")
                        }
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(ApiRequestHelper.logTag, e)
                }
                // Reflection needs a no-arg constructor on LessonNetBean; state -17 with the
                // no-network message marks a request that gave no usable result.
                val failedBean = LessonNetBean::class.java.newInstance()
                failedBean.state = -17
                ResultMessageHelper.setMessage(
                    null,
                    cn.telleto.android.digitize.oxford_learnerdict_17204.R.string.hub_prompt_no_network,
                    failedBean
                )
                failedBean
            }
            // Any state other than 1 shows the server message, even when a course came back with
            // it.
            if (lessonNetBean.state != 1) {
                WelderexAppUiApi.showToast(lessonNetBean.msg)
            }
            // The response is cached with its md5 before the rows are rebuilt, so the next call
            // starts from this copy.
            if (lessonNetBean.courseinfo != null) {
                chapterInfo = lessonNetBean.courseinfo
                val atypeId = WelderexAppEnvApi.atypeId.toString()
                val cacheJson = runCatching {
                    WelderexAppJsonApi.moshi.adapter(LessonNetBean::class.java).nullSafe().toJson(lessonNetBean)
                }.onFailure {
                    WelderexLogApi.exception("WelderexAppJsonApi", it)
                }.getOrNull()
                AppResourceStore.Companion.saveResourceString(atypeId, dtype ?: "", cacheJson, lessonNetBean.md5)
                val sequenceList = buildSequenceList()
                list.postValue(sequenceList)
                onSucc(sequenceList)
            }
        } else {
            // A dictionary entry that fails to parse sets chapterInfo to null, so the rows posted
            // are an empty list.
            chapterInfo = if (!sjon.isNullOrEmpty()) {
                runCatching {
                    WelderexAppJsonApi.moshi.adapter(LessonChapterInfo::class.java).nullSafe().fromJson(sjon)
                }.onFailure {
                    WelderexLogApi.exception(
                        "WelderexAppJsonApi", it,
                        "fromJson() jsonStr=$sjon type=${LessonChapterInfo::class.java}"
                    )
                }.getOrNull()
            } else null
            val sequenceList = buildSequenceList()
            list.postValue(sequenceList)
            onSucc(sequenceList)
        }
    }

    /**
     * Keeps only items with an id and returns null instead of an empty list. Types 0 and 1 get
     * titles, a cover, a download status and map entries; other types pass through with only
     * mainTitle set.
     */
    fun buildMediaItems(
        baseInfoList: List<LessonChapterInfo.LessonSequenceInfo>,
        groupIndex: Int,
        hasVideoLeft: Boolean,
        title2: String?,
        title3: String?,
        cover: String?
    ): ArrayList<LessonChapterInfo.LessonSequenceInfo>? {
        val availableList = ArrayList<LessonChapterInfo.LessonSequenceInfo>()
        for (baseInfo in baseInfoList) {
            val baseInfoId = baseInfo.id
            if (baseInfoId.isNullOrEmpty()) continue
            // Non-media types get no AppMediaInfo and no entries in the media maps.
            if (baseInfo.type != 0 && baseInfo.type != 1) {
                baseInfo.mainTitle = title3
                availableList.add(baseInfo)
                continue
            }
            baseInfo.parentTitle = title2
            baseInfo.mainTitle = title3
            baseInfo.cover = cover
            val mediaInfo = try {
                // Item type and download type are swapped: type 0 uses the audio id with download
                // type 1, and type 1 uses the video id with download type 0.
                val downloadType = when (baseInfo.type) { //1 : audio; 0 : video
                    0 -> 1
                    1 -> 0
                    else -> null
                }
                if (downloadType != null) {
                    val mediaId = if (downloadType == 1) baseInfo.data?.audioId else baseInfo.data?.videoId
                    AppMediaInfo().also {
                        it.dtype = dtype
                        it.grant = baseInfo.grant ?: grant
                        it.mediaId = mediaId
                        it.mediaType = downloadType
                        it.kcId = baseInfo.id
                        it.cover = chapterInfo?.cover
                        it.title = baseInfo.title
                        it.mainTitle = baseInfo.mainTitle
                        it.parentTitle = baseInfo.parentTitle
                        // If data.text is not an ArrayList, the cast throws; the catch below then
                        // drops the whole item from the result.
                        it.lyrics = baseInfo.data?.text as ArrayList<String>?
                    }
                } else null
            } catch (e: Throwable) {
                WelderexLogApi.exception(TAG, e)
                null
            } ?: continue
            // The downloaded check only runs when the caller allowed it and a media id exists;
            // every other case shows 0.
            if (hasVideoLeft && !mediaInfo.mediaId.isNullOrEmpty()) {
                // Only items with a media id are looked up. The others show 0 below.
                val mediaId = mediaInfo.mediaId!!
                baseInfo.downloadStatus = if (mediaRepo.isDownloaded(mediaId)) AppDownloadManager.STATUS_DOWNLOADED else 0
            } else {
                baseInfo.downloadStatus = 0
            }
            // Items without a media id still appear as rows but cannot be found by media id.
            if (!mediaInfo.mediaId.isNullOrEmpty()) {
                mediaIndexMap[mediaInfo.mediaId!!] = groupIndex
                lessonMediaMap[baseInfo.id!!] = mediaInfo.mediaId!!
                mediaBaseInfoMap[mediaInfo.mediaId!!] = baseInfo
                mediaInfoList.add(mediaInfo)
            }
            availableList.add(baseInfo)
        }
        // Callers use null to tell that nothing in the group had an id.
        return availableList.takeIf { it.isNotEmpty() }
    }
    // endregion

    // region [Download Manager]
    fun addDownloadTask(sentenceInfo: LessonChapterInfo.BaseInfo) {
        // Does nothing unless membership grant 28 or full course authorization passes; the caller
        // gets no signal either way.
        WelderexLogApi.dLog("addDownloadTask() id=" + sentenceInfo.id)
        var authed = false
        if (MembershipManager.isAuthorizedForGrant(null, 28)) {
            authed = true
        } else if (isAllAuthorized()) {
            authed = true
        }
        if (authed) {
            val mediaInfo = AppMediaInfo()
            mediaInfo.dtype = dtype
            // Type 0 uses the audio id. Otherwise the video id is preferred when present. mediaType
            // is 0 for type 1 and 1 otherwise.
            mediaInfo.mediaId = if (sentenceInfo.type == 0) sentenceInfo.data?.audioId else sentenceInfo.data?.videoId ?: sentenceInfo.data?.audioId
            mediaInfo.mediaType = if (sentenceInfo.type == 1) 0 else 1
            // Only dtype, mediaId and mediaType are set here; the grant and titles stay unset.
            mediaClient.download(mediaInfo)
        }
    }

    fun removeDownloadTask(sentenceInfo: LessonChapterInfo.BaseInfo) {
        // No authorization check is made; the media id is resolved with the same rule as in
        // addDownloadTask, so both methods address the same id.
        WelderexLogApi.dLog("removeDownloadTask() id=" + sentenceInfo.id)
        val mediaInfo = AppMediaInfo()
        mediaInfo.dtype = dtype
        mediaInfo.mediaId = if (sentenceInfo.type == 0) sentenceInfo.data?.audioId else sentenceInfo.data?.videoId ?: sentenceInfo.data?.audioId
        mediaInfo.mediaType = if (sentenceInfo.type == 1) 0 else 1
        val downloadManager = mediaRepo
        val mediaId = mediaInfo.mediaId
        WelderexLogApi.nLog(downloadManager.logTag + "->removeDownloadTask() mediaId=" + mediaId)
        // An active downloader is stopped, its file deleted and the downloader released, then it
        // is removed from the map.
        if (mediaId != null && downloadManager.downloaders.containsKey(mediaId)) {
            val downloader: AliMediaDownloader? = downloadManager.downloaders[mediaId]
            downloader?.stop()
            downloader?.deleteFile()
            downloader?.release()
            downloadManager.downloaders.remove(mediaId)
        } else if (!mediaId.isNullOrEmpty()) {
            // The finished file (m3u8 for video, mp3 otherwise) is where the download record
            // points.
            val path = downloadManager.getMediaFilePath(mediaId)
            // Deletion errors are swallowed, and an empty path skips deletion.
            if (path.isNotEmpty()) runCatching { java.io.File(path).delete() }
        }
        if (!mediaId.isNullOrEmpty()) {
            // The stored download record for this media id is set to an empty string through the
            // delegated property.
            var downloadRecord by PreferenceDelegate(1, "1205_$mediaId", "")
            downloadRecord = ""
        }
    }
    // endregion

    // region [mediaClient]
    val mediaClient: AppMediaClient by lazy {
        // The shared client (double-checked creation inside getInstance).
        AppMediaClient.getInstance()
    }
    // endregion

    override fun onCleared() {
        // Only the index and base-info maps are emptied here; touching a lazy map that was never
        // used creates it first.
        super.onCleared()
        mediaIndexMap.clear()
        mediaBaseInfoMap.clear()
    }

    fun startActivateLesson(context: AppBaseViewBindingActivity<*>) {
        // Sends nothing when no user is logged in.
        if (WelderexAppAccountApi.isLogin()) {
            val intent = Intent()
            intent.action = "action.Lesson.Activate"
            intent.setPackage(context.packageName)
            intent.putExtra("extra_key_grant", grant)
            // The explicit null cast picks the Serializable overload, so the goods id extra is
            // present but empty.
            intent.putExtra("key_mall_goods_id", null as Serializable?)
            context.startActivity(intent)
        }
    }
}
