/*
 * Backs the study home page: it picks each day's recommended entry for a module, records what has
 * been studied, and loads entry content for observers. getTodayRecommendUwid is the main path. It
 * reuses the uwid already stored for today. Otherwise it builds the module's candidate list
 * through getDailyStudyUwidList or getDailyTransUwidList, drops entries found in the learning
 * history, and saves the pick to the daily table. The load methods query content on the IO
 * dispatcher and post it to the LiveData fields, then post false to pageLoadingStatus. The
 * daily*Uwid fields are plain per-instance state reached only through their getters and setters.
 */
package cn.telleto.android.digitize.module.home.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.BianxiWordInfo
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi
import welderex.hub.DailyStudyRecords
import welderex.hub.FontManager
import welderex.hub.LearningInfoSync
import welderex.hub.LearningRecordDb
import welderex.hub.LexiconDict
import welderex.hub.ModuleInfoHolder
import welderex.hub.ObservableState
import welderex.hub.PreferenceDelegate4
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 学习-首页
 */
class StudyViewModel : BaseViewModel() {
    companion object {
        const val WORD_SORT_RANDOM = 0
        const val WORD_SORT_ASC = 1
        const val WORD_SORT_DESC = 2

        private val TAG by lazy { "StudyViewModel" }
    }

    /**
     * Converted with toString() and passed as the last argument of every getUwidListByKey call
     * below.
     */
    val appTypeDtype: Int by ObservableState("095", 17204)

    // 当日取词uwid
    private var dailyWordUwid: String? = null
    /**
     * Like dailyWordUwid, each of these holds the current day's pick for one module; they start
     * null and only the matching setter changes them.
     */
    private var dailyBianxiUwid: String? = null
    private var dailyMatchUwid: String? = null
    private var dailyGrammarUwid: String? = null
    private var dailyAuthenticExpressionUwid: String? = null
    /**
     * Written from background coroutines with postValue, so observers receive the values on the
     * main thread.
     */
    internal val pageDataBos = MutableLiveData<BianxiWordInfo>()
    internal val wordPageDataBos = MutableLiveData<String>()
    /**
     * Each load method posts false here once its query finishes, whether or not any data was
     * found.
     */
    internal val pageLoadingStatus = MutableLiveData<Boolean>()

    /**
     * Lazily created on first access, so the dictionary lookup is skipped if the property is never
     * read.
     */
    val suggestionV6Dao: LexiconDict? by lazy {
        FontManager.getDictionaryForDevice("17204", ".sugg", false)
    }


    /**
     * Returns without writing when either argument is null.
     */
    fun addStudyHistory(uwid: String?, source: String?) {
        if (uwid == null) return
        if (source == null) return
        LearningRecordDb.saveLearningInfo(uwid, source)
    }

    /**
     * Returns the uwids already studied for dtype; getTodayRecommendUwid compares these against
     * the candidate list.
     */
    fun getStudyHistoryList(dtype: String?): List<String>? {
        return LearningRecordDb.getUwidList(dtype)
    }

    /**
     * 删除本来的uwid
     * @param source String?
     */
    fun deleteStudyHistoryBySource(source: String?) {
        if (source == null) return
        // The delete matches both the logged-in user's uid and the source, so other users' history
        // is kept.
        val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
        try {
            val database = BaseApplication.application.getDatabase(false)
            database?.execSQL("delete from table_learning_info where uid=? and source=?;", arrayOf(uid, source))
        } catch (e: Exception) {
            WelderexLogApi.exception(LearningInfoSync.TAG, e)
        } finally {
            WelderexAppDBApi.closeCursor(null)
        }
    }


    /**
     * 取推荐的Uwid
     * @param dtype String?
     * @return String?
     */
    fun getTodayRecommendUwid(dtype: String?, parentDtype: String?, key: String?): String? {
        // dtype must be numeric: toInt() below throws NumberFormatException on anything else.
        dtype ?: return null
        // A non-empty stored value is returned as is, so the pick stays the same for the whole day
        // and nothing is written again.
        val model = DailyStudyRecords.getTodayUwid(dtype.toInt())
        var todayRecommendUwid: String? = model
        // With a parentDtype, the source key comes from its parsed intro info and key is ignored;
        // it is null if that parsing yields nothing.
        val sourceKey =
            if (parentDtype != null) ModuleInfoHolder.ModuleInfoDao.parseIntroInfo(parentDtype, gson)?.key else key
        if (model.isNullOrEmpty()) {
            // dtype "116" uses the trans list, which is built from key itself; every other dtype
            // uses sourceKey.
            val uwidList = if (dtype == "116") getDailyTransUwidList(dtype, key) else getDailyStudyUwidList(
                dtype, sourceKey
            )
            // 获取历史记录
            val studyHistoryList = getStudyHistoryList(if (parentDtype.isNullOrEmpty()) dtype else parentDtype)
            // 如果学过的词库和该模块词库数量一样, 则重置以前的学习记录
            if (uwidList.size > 0 && (studyHistoryList != null && uwidList.size == studyHistoryList.size)) {
                // 重置单词
                deleteStudyHistoryBySource(if (parentDtype.isNullOrEmpty()) dtype else parentDtype)
                // The reset compares only sizes. Example: candidates [a,b,c] and a history of any
                // three uwids clears the history and returns a.
                todayRecommendUwid = uwidList[0]
            }
            // 规则是显示未学习过的单词
            else {
                // Returns the first candidate not in history. Example: candidates [a,b,c] with
                // history [a,b] gives c, and with no history it gives a.
                for (i in 0 until uwidList.size) {
                    if (studyHistoryList.isNullOrEmpty()) {
                        todayRecommendUwid = uwidList[i]
                        break
                    } else {
                        if (!studyHistoryList.contains(uwidList[i])) {
                            todayRecommendUwid = uwidList[i]
                            break
                        }
                    }
                }
            }

            WelderexLogApi.info(TAG, "getTodayRecommendUwid() todayRecommendUwid = $todayRecommendUwid")
            // This is the type column of the saved row, while dtype gets the constant "17204".
            val sourceCode = dtype.toInt()
            // If no candidate was found, the null or empty stored value is returned and no row is
            // written.
            if (!todayRecommendUwid.isNullOrEmpty()) {
                try {
                    // "replace into" overwrites any row that conflicts on a unique key instead of
                    // failing.
                    val database = BaseApplication.application.getDatabase(true)
                    val currentTime = System.currentTimeMillis()
                    database?.execSQL(
                        "replace into table_daily_words_study_info(uwid,zero_time,type,dtype,modify_time) values (?,?,?,?,?);",
                        arrayOf(
                            todayRecommendUwid,
                            Calendar
                                .getInstance()
                                .apply {
                                    // zero_time is the start of the current local day. Example: a
                                    // call at 14:35 stores the same date at 00:00:00.000.
                                    timeInMillis = currentTime
                                    set(Calendar.HOUR_OF_DAY, 0)
                                    set(Calendar.MINUTE, 0)
                                    set(Calendar.SECOND, 0)
                                    set(Calendar.MILLISECOND, 0)
                                }.timeInMillis,
                            sourceCode,
                            "17204",
                            WelderexAppEnvApi.getServertime()
                        )
                    )
                } catch (e: Exception) {
                    WelderexLogApi.exception(DailyStudyRecords.TAG, e)
                }
            }
        }
        // Database errors are only logged, so the pick is returned even if saving it failed.
        return todayRecommendUwid
    }

    fun getDailyWordUwid(): String? {
        return dailyWordUwid
    }

    fun getDailyBianxiUwid(): String? {
        return dailyBianxiUwid
    }

    fun getDailyMatchUwid(): String? {
        return dailyMatchUwid
    }

    fun getDailyGrammarUwid(): String? {
        return dailyGrammarUwid
    }

    fun getDailyAuthenticExpressionUwid(): String? {
        return dailyAuthenticExpressionUwid
    }

    fun setDailyWordUwid(dailyWordUwid: String?) {
        this.dailyWordUwid = dailyWordUwid
    }

    fun setDailyBianxiUwid(dailyBianxiUwid: String?) {
        this.dailyBianxiUwid = dailyBianxiUwid
    }

    fun setDailyMatchUwid(dailyMatchUwid: String?) {
        this.dailyMatchUwid = dailyMatchUwid
    }

    fun setDailyGrammarUwid(dailyGrammarUwid: String?) {
        this.dailyGrammarUwid = dailyGrammarUwid
    }

    fun setDailyAuthenticExpressionUwid(dailyAuthenticExpressionUwid: String?) {
        this.dailyAuthenticExpressionUwid = dailyAuthenticExpressionUwid
    }

    /**
     * 取今日学习词语uwid列表
     * @param dtype String?
     * @param key String?
     * @return List<String>
     */
    fun getDailyStudyUwidList(dtype: String?, key: String?): List<String> {
        // 排序模式 默认是随机
        val order by PreferenceDelegate4(
            "study_order_setting_$dtype",
            "10016",
        )
        // The order is read from a per-dtype preference whose default is the shuffle branch.
        val uwids = mutableListOf<String>()

        // The lookup does not depend on the letter, so the list is queried once, on the first
        // entry of the letters array.
        val sourceArray = BaseApplication.application.resources.getStringArray(R.array.letters)
        for (i in sourceArray.indices) {
            // Only key goes into the resource format; the loop index is not used.
            val sourceKey =
                BaseApplication.application.resources.getString(R.string.daily_source_prefix, key)
            WelderexLogApi.info(TAG, "getDailyStudyUwidList sourceKey = $sourceKey")
            val tmpUwids = getUwidListByKey(
                sourceKey,
                ".sugg",
                appTypeDtype.toString()
            )
            tmpUwids?.let {
                WelderexLogApi.info(TAG, "getDailyStudyUwidList uwids = $it")
                uwids.addAll(it)
            }
            break
        }

        // uwids is mutable, so shuffle and reverse change it in place before it is returned.
        when (order) {
            // 随机
            "10016" -> uwids.shuffle()
            // 升序
            "10010" -> uwids

            "10011" -> uwids.reverse()
        }
        return uwids
    }


    /**
     * Unlike getDailyStudyUwidList, it uses the daily_source_prefix_s format and always keeps the
     * order returned by the query.
     */
    fun getDailyTransUwidList(dtype: String?, key: String?): List<String> {
        val uwids = mutableListOf<String>()

        val sourceKey =
            BaseApplication.application.resources.getString(R.string.daily_source_prefix_s, key)
        WelderexLogApi.info(TAG, "getDailyStudyUwidList sourceKey = $sourceKey")
        val tmpUwids = getUwidListByKey(
            sourceKey,
            ".sugg",
            appTypeDtype.toString()
        )
        tmpUwids?.let {
            WelderexLogApi.info(TAG, "getDailyStudyUwidList uwids = $it")
            uwids.addAll(it)
        }

        return uwids
    }

    fun getPageDataBos(): MutableLiveData<BianxiWordInfo> {
        return pageDataBos
    }

    fun getWordPageDataBos(): MutableLiveData<String> {
        return wordPageDataBos
    }

    fun getPageLoadingStatus(): MutableLiveData<Boolean> {
        return pageLoadingStatus
    }

    /**
     * 取当日辩析词uwids列表
     */
    fun getDailyWordUwidList(uwidListCallback: (String?, String?, ArrayList<String>?) -> Unit) {
        viewModelScope.launch {
        }
    }

    /**
     * 加载今日辩析词
     * @param uwid String
     */
    fun loadDailyWordByUwid(uwid: String) {
        // Runs on Dispatchers.IO, which is why the results are delivered with postValue rather
        // than setValue.
        viewModelScope.launch(Dispatchers.IO) {
            getCikuDataByUwid(uwid, ".bianxi", "17204")
                ?.let {
                    wordPageDataBos.postValue(it)
                }
            // 关闭加载页面
            pageLoadingStatus.postValue(false)
        }
    }

    /**
     * Same flow as loadDailyWordByUwid, but it queries the ".example" data; both post to
     * wordPageDataBos.
     */
    fun loadDailyTransByUwid(uwid: String) {
        viewModelScope.launch(Dispatchers.IO) {
            getCikuDataByUwid(uwid, ".example", "17204")
                ?.let {
                    wordPageDataBos.postValue(it)
                }
            // 关闭加载页面
            pageLoadingStatus.postValue(false)
        }
    }

    fun loadWordDataByUwid(uwid: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // This overload takes a class and an Int, and its result goes to pageDataBos as a
            // BianxiWordInfo.
            getCikuDataByUwid(BianxiWordInfo::class.java, uwid, ".bianxi", 17204)
                ?.let {
                    pageDataBos.postValue(it)
                }
            // 关闭加载页面
            pageLoadingStatus.postValue(false)
        }
    }

}
