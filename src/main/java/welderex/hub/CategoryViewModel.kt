/*
 * Serves collected words and sentences to observers: it loads a chosen collection folder from the
 * local database on a one-at-a-time IO dispatcher, merges or sorts word groups when asked, and
 * posts the groups with a total count to one of two LiveData fields. For sentence folders, a
 * success callback from the first load may request entries for the uwids in uwidList from the
 * server, store them in table_sentence and load again, so collectionLiveData can receive a synced
 * result instead. Deleting a folder either removes or marks its rows, resets the remembered
 * selected folder when it is the deleted one, and for word folders left without uwids also drops
 * the matching review plan and user product.
 */
package welderex.hub

import android.database.Cursor
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.repo.database.api.DBStudyBookApi
import com.welderex.collection.api.DBCollectionApi
import cn.telleto.android.digitize.repo.database.api.StudyPlanApi
import cn.telleto.android.digitize.repo.database.impl.CollectionRepository
import cn.telleto.android.digitize.repo.network.NetworkApiRepo
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/**
 * The lists here are shared with callers: getCache, getUwidList and getWordList return these same
 * list objects, not copies, so changes made through them are seen by this class.
 */
class CategoryViewModel : BaseViewModel() {

    /**
     * The lazy tagName is the class's simple name and serves as the log tag in init,
     * loadCollectionWordsData and onCleared.
     */
    companion object TagHolder {
        private val tagName by lazy {
            CategoryViewModel::class.java.simpleName
        }

    }


    /**
     * Lives only as long as the view model, because onCleared empties it.
     */
    internal val cache = ArrayList<Any>()

    /**
     * Returned as it is by getWordList; the local wordList built inside loadCollectionWordsData is
     * a different variable that shadows it.
     */
    private val wordList = ArrayList<String>()
    
    // 需要从服务器同步词句数据的uwid列表
    private val uwidList = ArrayList<String>()
    
    // 暴露收藏单词数据的LiveData
    val wordsLiveData = MutableLiveData<Pair<List<MultiItemEntity>, Int>>()
    
    // 暴露收藏词句数据的LiveData
    val collectionLiveData = MutableLiveData<Pair<List<MultiItemEntity>, Int>>()

    // 载入逐个按发起顺序执行：先发起的旧载入不会晚于新载入投递结果（也不会同时改 cache）
    private val loads = Dispatchers.IO.limitedParallelism(1)

    /**
     * Read through PreferenceDelegate4 under the given key; the default is the text of
     * json/book_list.json, or an empty string when the asset read returns null.
     */
    private val bookSortData: Any by PreferenceDelegate4(
        "word_detail_book_list_sort_data",
        AssetUtils.readAssetText(BaseApplication.getInstance(), "json/book_list.json") ?: ""
    )

    /**
     * Only a non-empty value is parsed as a JSON object; a parse error is logged and construction
     * goes on.
     */
    init {
        try {
            if (bookSortData.toString().isNotEmpty()) {
                // 英文书单的解析结果未被使用
                JSONObject(bookSortData.toString()).optJSONArray("en")
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(tagName, e)
        }
    }


    fun getCache() = this.cache
    fun getUwidList() = uwidList

    fun getWordList() = this.wordList

    /**
     * 删除或者标记所有相关收藏
     *
     * @param type 收藏的类型 1 - 单词 其他 - 句子
     * @param fid 收藏的对应总目录
     */
    fun deleteOrMarkCollection(type: Int, fid: Int) {
        // Every statement below matches rows on the current user's uid together with type and fid,
        // so only that user's folder of that type is touched.
        val uid = WelderexAppAccountApi.currentLoginUserUid
        // The read of the old state and the writes that follow run under the CollectionRepository
        // monitor, so another block locking the same object cannot change the row between the
        // check and the write; an exception here is logged, and the preference and plan steps
        // after the block still run.
        synchronized(CollectionRepository) {
            try {
                BaseApplication.getInstance()
                val db = BaseApplication.getDatabase(true)
                val ts = WelderexAppEnvApi.ts
                val cursor: Cursor? = db?.rawQuery(
                    "select state from table_scb_categoery_new where uid=? and type=? and fid=?;",
                    arrayOf(uid, type.toString(), fid.toString())
                )
                // oldState is the first row's state, or -1 when no row exists; for example, state
                // 2 leads to the update branch, while state 1 or no row leads to deletion.
                val oldState: Int = if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    cursor.getInt(0)
                } else {
                    -1
                }
                WelderexAppDBApi.closeCursor(cursor)

                // Both tables are always changed the same way, so the folder row and its word rows
                // keep matching states.
                if (oldState < 0 || oldState == 1) {
                    // 没有记录或状态为1时直接删除记录
                    db?.execSQL(
                        "delete from table_scb_categoery_new where uid=? and type=? and fid=?;",
                        arrayOf<Any?>(uid, type, fid)
                    )
                    db?.execSQL(
                        "delete from table_scb_word_new where uid=? and type=? and fid=?;",
                        arrayOf<Any?>(uid, type, fid)
                    )
                } else {
                    // 否则将状态修改为3
                    db?.execSQL(
                        "update table_scb_categoery_new set state=?, modify_time=? where uid=? and type=? and fid=?;",
                        arrayOf<Any?>(3, ts, uid, type, fid)
                    )
                    // Both updates use the one ts read before the query, so the two tables carry
                    // the same modify_time.
                    db?.execSQL(
                        "update table_scb_word_new set state=?, modify_time=? where uid=? and type=? and fid=?;",
                        arrayOf<Any?>(3, ts, uid, type, fid)
                    )
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(CollectionRepository.tagName, e)
            }
        }
        DBCollectionApi.getDefaultCollectionFid(type)

        // The selected folder is kept per type: type 1 uses selected_scb_fid and any other type
        // uses selected_sentence_fid, each with its own fixed default.
        val selectedFidKey =
            if (type == 1) "selected_scb_fid" else "selected_sentence_fid"
        val selectedFIdDefault =
            if (type == 1) 50001 else 50006
        // A local delegated variable: reading it calls the delegate's getValue, and the assignment
        // below calls its setValue.
        var selectFid by PreferenceDelegate4(selectedFidKey, selectedFIdDefault)
        // If the deleted folder was the selected one, the selection falls back to the type's
        // default; for example, type 1 with fid 7 selected and fid 7 deleted writes 50001.
        if (selectFid == fid) {
            selectFid = if (type != 1) {
                50006
            } else {
                50001
            }
        }

        // favoriteDataChange is called only after the rows above have been deleted or marked.
        DBCollectionApi.favoriteDataChange(type, fid)
        // For word folders only: when no uwids remain for fid, the id 60000 + fid (fid 12 gives
        // "60012") is used both to delete the review plan and to remove the user product.
        if (type == 1 && DBCollectionApi.getCollectionWordUwids(1, fid).isEmpty()) {
            val tmpBookId = (60000 + fid).toString()
            StudyPlanApi.deleteReviewPlan2(tmpBookId)
            DBStudyBookApi.removeUserProduct(tmpBookId)
        }
    }

    /**
     * Returns the tag of the first table_user_label row that matches the current uid, type and
     * domain, or null when no row matches or the query throws; the cursor is closed in finally on
     * both paths.
     */
    fun getUserLabel(type: Int, domain: String): String? {
        val uid = WelderexAppAccountApi.currentLoginUserUid
        var label: String? = null
        var cursor: Cursor? = null
        try {
            BaseApplication.getInstance()
            val db = BaseApplication.getDatabase(false)
            cursor = db?.rawQuery(
                "select tag from table_user_label where uid=? and type=? and domain=?;",
                arrayOf(uid, type.toString(), domain)
            )
            if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                cursor!!.moveToFirst()
                label = cursor.getString(0)
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(UserLabelDao.tag, e)
        } finally {
            WelderexAppDBApi.closeCursor(cursor)
        }
        return label
    }

    /**
     * favType picks the branch: 1 and 7 load words into wordsLiveData, and every other value loads
     * sentences into collectionLiveData; in the word branch, sortType 10010 or 10011 also starts
     * the group merge.
     */
    fun loadCollectionWordsData(fid: Int, favType: Int, sortType: Int) {
        WelderexLogApi.info(tagName, "loadCollectionWordsData() fid = $fid favType = $favType sortType = $sortType")
        
        // The load runs on the loads dispatcher, not the main thread, and results reach observers
        // through postValue.
        viewModelScope.launch(loads) {
            val isCollection = favType != 1 && favType != 7
            val gIntervalType = gtype.toString()
            
            if (isCollection) {
                // 收藏词句
                var callbackFlag = false
                // callbackFlag lets the sync run at most once per load even if the callback
                // reports success more than once; a result that is not success does nothing.
                var syncedPosted = false
                
                val sentenceList = CollectionRepository.loadSentenceCollection(
                    WelderexAppAccountApi.currentLoginUserUid,
                    gIntervalType ?: "17204",
                    favType,
                    fid,
                    sortType,
                    this@CategoryViewModel
                ) { isSuccess ->
                    if (isSuccess == true && !callbackFlag) {
                        callbackFlag = true
                        // 从服务器拉取uwid对应的词句数据并保存后重新加载
                        val syncedList: List<MultiItemEntity>? = run {
                            // With no uwids to sync, or on any failure below, syncedList is null,
                            // and nothing is posted from here.
                            if (uwidList.isEmpty()) {
                                return@run null
                            }
                            val dtype = gtype.toString() ?: "17204"
                            try {
                                // uid and auth are sent only for a login whose uid is neither
                                // empty nor "0"; otherwise the request carries no user fields.
                                val loginUserInfo = WelderexAppAccountApi.loginUserInfo
                                val cdata = JSONObject()
                                if (loginUserInfo != null) {
                                    val uid = loginUserInfo.uid
                                    if (!uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
                                        cdata.put("uid", loginUserInfo.uid)
                                        cdata.put("auth", loginUserInfo.auth)
                                    }
                                }
                                // A client id is required: without one, no request is made and the
                                // callback posts nothing.
                                val cid = NetworkApiRepo.getClientId()
                                if (cid.isNullOrEmpty()) {
                                    return@run null
                                }
                                cdata.put("cid", cid)
                                cdata.put("dtype", dtype)
                                // qs lists the uwids in uwidList order, and the same list is
                                // walked again later when reading details.
                                val qs = JSONArray()
                                for (uwid in uwidList) {
                                    qs.put(uwid)
                                }
                                cdata.put("qs", qs)
                                ServerApiHelper.addCommonParams(cdata)
                                val url = ServerApiHelper.buildUrl("mgetdict.php?", WelderexAppEnvApi.ts)
                                val cdataStr = cdata.toString()
                                // sdata stays null, which ends the sync, when the URL is empty,
                                // the limiter refuses the URL, or the protocol has not been
                                // agreed; the limiter is told of success only when a non-empty
                                // response arrives.
                                val sdata: String? = if (url.isNullOrEmpty()) {
                                    null
                                } else if (!ApiCallLimiter.onApiCallLimitedCheck(url)) {
                                    WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                                    null
                                } else if (WelderexAppEnvApi.isAgreeWelderexProtocol) {
                                    val data = WelderexRequestClient.requestNetData(url, cdataStr, true, true)
                                    val result = if (data.isNullOrEmpty()) null else data
                                    if (result != null) {
                                        ApiCallLimiter.onApiCallSucceeded(url)
                                    }
                                    result
                                } else {
                                    WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
                                    null
                                }
                                if (sdata.isNullOrEmpty()) {
                                    return@run null
                                }
                                // A response that is not valid JSON throws here and is caught
                                // below, which also gives null.
                                val response = JSONObject(sdata)
                                val state = response.optInt("state")
                                val serverTime = response.optString("servertime")
                                // State -1 calibrates the server time from servertime and ends
                                // this sync with null; no second request is made here.
                                if (state == -1) {
                                    ServerTimeHelper.calibrate(serverTime)
                                    WelderexLogApi.nLog("\u672c\u5730\u65f6\u95f4\u504f\u5dee\u8f83\u5927\uff0c\u6821\u51c6\u65f6\u95f4\u91cd\u65b0\u8bf7\u6c42")
                                    return@run null
                                }
                                if (state != 1) {
                                    return@run null
                                }
                                // Each uwid found in details with non-empty text is stored as the
                                // raw text plus its collectHead field; uwids missing from details
                                // are skipped, and a failed write is logged without stopping the
                                // loop.
                                val details = response.optJSONObject("details")
                                for (uwid in uwidList) {
                                    if (details.has(uwid)) {
                                        val data = details.getString(uwid)
                                        if (!TextUtils.isEmpty(data)) {
                                            val collectHead = JSONObject(data).optString("collectHead")
                                            synchronized(SentenceDao) {
                                                try {
                                                    BaseApplication.getInstance()
                                                    // With SQLite's replace into, any existing row that
                                                    // clashes on a unique key is removed first, so
                                                    // fetching the same uwid again updates it rather
                                                    // than adding a second row.
                                                    BaseApplication.getDatabase(true)?.execSQL(
                                                        "replace into table_sentence(uwid,data,collectHead) VALUES(?,?,?);",
                                                        arrayOf<Any?>(uwid, data, collectHead)
                                                    )
                                                } catch (e: Exception) {
                                                    WelderexLogApi.exception(SentenceDao.tag, e)
                                                }
                                            }
                                        }
                                    }
                                }
                                // The reload passes favType 5 and a null callback, so it cannot
                                // start another sync; its list becomes syncedList.
                                CollectionRepository.loadSentenceCollection(
                                    WelderexAppAccountApi.currentLoginUserUid,
                                    dtype,
                                    5,
                                    fid,
                                    sortType,
                                    this@CategoryViewModel,
                                    null
                                )
                            } catch (e: Exception) {
                                WelderexLogApi.exception(NetworkApiRepo.tag, e)
                                null
                            }
                        }

                        // syncedNum is the sum of each group's num, with null counting as 0; for
                        // example, groups with 4 and 6 give 10. A non-null empty list is still
                        // posted, with a count of 0.
                        var syncedNum = 0
                        if (!syncedList.isNullOrEmpty()) {
                            for (entity in syncedList) {
                                syncedNum += (entity as ExpandableTitleItem).num?.toInt() ?: 0
                            }
                        }
                        if (syncedList != null) {
                            syncedPosted = true
                            collectionLiveData.postValue(Pair(syncedList, syncedNum))
                        }
                    }
                }
                
                // Same summing rule as syncedNum; a null list gives 0.
                val totalNum = sentenceList?.sumOf { it.num?.toInt() ?: 0 } ?: 0
                
                // If the callback posted a synced result before loadSentenceCollection returned,
                // that synced result is kept, and this first list is not posted.
                if (!syncedPosted) {
                    // A null first list is posted as an empty list with a count of 0.
                    collectionLiveData.postValue(Pair(sentenceList ?: ArrayList<MultiItemEntity>(), totalNum))
                }
            } else {
                // favType 为 1 或 7 时加载收藏单词
                val gType = gIntervalType ?: "17204"
                // Declared var because the merge below may replace it with the merged, sorted
                // list.
                var wordList: List<MultiItemEntity> = CollectionRepository.loadWordCollection(
                    WelderexAppAccountApi.currentLoginUserUid,
                    favType,
                    fid,
                    sortType,
                    gType,
                    this@CategoryViewModel
                )
                
                // For sort types 10010 and 10011, groups with the same title are merged into one.
                // Counts are added as integers, and text that is not a number counts as 0.
                // Example: "A"(3) and "A"(2) give one "A" with count "5". Sub items are kept in
                // order, earlier group first. Entries that are not ExpandableTitleItem are left out of
                // the result in this branch.
                if (sortType == 10010 || sortType == 10011) {
                    // 合并相同标题的分组
                    val map = LinkedHashMap<String?, ExpandableTitleItem>()
                    for (entity in wordList) {
                        val item = entity as? ExpandableTitleItem
                        if (item != null) {
                            val key = item.titleT
                            if (map.containsKey(key)) {
                                // Each duplicate title is logged as an error before it is merged.
                                WelderexLogApi.error(tagName, "DEDEDE0")
                                val existing = map[key]
                                if (existing != null) {
                                    existing.num = ((existing.num?.toIntOrNull() ?: 0) +
                                            (item.num?.toIntOrNull() ?: 0)).toString()
                                }
                                // A new list is built and assigned, so the merged group holds the
                                // earlier group's sub items followed by the new group's sub items.
                                val subItems = ArrayList<FavoriteItem>()
                                existing?.subItems?.let { subItems.addAll(it) }
                                item.subItems?.let { subItems.addAll(it) }
                                existing?.subItems = subItems
                                continue
                            }
                            map[key] = item
                        }
                    }
                    // merged keeps first-seen order until the sort below.
                    val merged = map.values.toList()
                    // 10010 sorts titles ascending and 10011 descending, and a null titleT sorts
                    // before any text in ascending order; for example, B, A, C gives A, B, C or C,
                    // B, A.
                    wordList = if (sortType == 10010) {
                        merged.sortedBy { it.titleT }.toMutableList()
                    } else {
                        merged.sortedByDescending { it.titleT }.toMutableList()
                    }
                }
                
                // 总数为各分组统计的单词数之和，而不是分组的个数
                var position = 0
                // position keeps counting across groups instead of restarting for each group:
                // groups with 2 and 3 sub items number their items 1, 2 and then 3, 4, 5.
                var sumOfWordNum = 0
                // This loop expects every entry to be an ExpandableTitleItem whose num holds a
                // whole number.
                wordList.forEachIndexed { _, entity ->
                    val group = entity as ExpandableTitleItem
                    group.subItems.forEachIndexed { _, subItem ->
                        subItem.position = ++position
                    }
                    sumOfWordNum += group.num!!.toInt()
                }
                
                // The posted count comes from the groups' num values, so it can differ from the
                // number of sub items actually listed.
                wordsLiveData.postValue(Pair(wordList, sumOfWordNum))
            }
        }
    }

    /**
     * Only cache is emptied; wordList, uwidList and the LiveData values are left as they are.
     */
    override fun onCleared() {
        super.onCleared()

        cache.clear()
        WelderexLogApi.info(tagName, "CollectionViewModel cache onCleared()")
    }
}
