/*
 * Keeps per-user free-use limits and daily use counts for features identified by integer ids, all
 * stored as text in KeyValueStore under the project key "oxford_learnerdict_17204". saveFreeLimit
 * writes a limit under the key "<id>free_limit", and getFreeLimit reads it back, falling back to a
 * default chosen by the group the id belongs to. updateDailyFreeUseCount2 increments a counter
 * whose key includes the local-midnight timestamp, so each calendar day starts a fresh count from
 * zero. getLimitDescription turns a flag into tip text, and isAuthorized forwards to the app auth
 * API. Every member sits in the companion object, so callers share no state except the store.
 */
package welderex.hub

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.log.api.WelderexLogApi
import java.util.Calendar

/**
 * Has no instance state of its own; the class only serves as the holder of the companion object,
 * so every member is reached as FreeUsageLimiter.member.
 */
class FreeUsageLimiter {
    companion object Companion {
        /**
         * Computed once on first use from the class's simple name; it is the tag passed to
         * WelderexLogApi.exception when updateDailyFreeUseCount2 catches an error.
         */
        private val logTag by lazy { FreeUsageLimiter::class.simpleName }
        /**
         * @param id 限制类型id
         */
        fun saveFreeLimit(id:Int, limit:Int) {
            // The key is the decimal id followed directly by "free_limit", e.g. id 103 gives
            // "103free_limit"; getFreeLimit builds the same string, so the two must stay in step.
            // The limit is saved as its decimal text.
            val project_user_key = id.toString() + "free_limit"
            KeyValueStore.putCurrentUserValue("oxford_learnerdict_17204", project_user_key, limit.toString())
        }

        /**
         * Reads back the value written by saveFreeLimit and converts it to Int, but only for the
         * ids listed in the branches below; any other id returns 1 even if a limit was saved for
         * it. Example: id 105 with nothing stored gives 1, and id 105 after saveFreeLimit(105, 4)
         * gives 4.
         */
        fun getFreeLimit(id:Int): Int {
            val project_user_key = id.toString() + "free_limit"
            // The lookup happens before the when, so it runs even for ids that fall through to the
            // fixed result of 1 and ignore it.
            val limitStr = KeyValueStore.getCurrentUserValue("oxford_learnerdict_17204",project_user_key)
            // The id selects only the default used when nothing is stored; a stored value wins in
            // every listed group, including values larger or smaller than that default.
            return when(id){
                11, 995,
                103, 104,
                108, 109, 110,
                112, 113, 114,
                146, 147-> {
                    // Null and empty text both count as "nothing saved"; text that is not a valid
                    // Int makes toInt throw NumberFormatException, which this method does not
                    // catch.
                    if(limitStr.isNullOrEmpty())
                        2
                    else
                        limitStr.toInt()
                }

                // This group's default is 1, the same as the else branch, but unlike the else
                // branch it still honours a saved value.
                5215,
                185, 186,
                105,
                142, 143, 144, 145 -> {
                    if(limitStr.isNullOrEmpty())
                        1
                    else
                        limitStr.toInt()
                }

                119, 120,
                101, 102,
                106, 107->{
                    // With nothing saved, these ids get a limit of 0, so a caller comparing a use
                    // count against this value has no free uses for them until a limit is stored.
                    if(limitStr.isNullOrEmpty())
                        0
                    else
                        limitStr.toInt()
                }
                else -> 1
            }
        }

        /**
         * 当天该功能的使用次数加一
         */
        fun updateDailyFreeUseCount2(id:Int, key: String) {
            // The try covers the read, parse and write, so a failure at any step leaves the stored
            // count unchanged and is only logged.
            try {
                val nowMiles = System.currentTimeMillis()
                // Calendar.getInstance uses the device's default time zone and locale, so "today"
                // follows local time, and a time-zone change moves the day boundary.
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = nowMiles
                // Zeroing hour, minute, second and millisecond turns the current moment into the
                // start of the local day; every call within the same day yields the same
                // timeInMillis and so the same key.
                calendar[Calendar.HOUR_OF_DAY] = 0
                calendar[Calendar.SECOND] = 0
                calendar[Calendar.MINUTE] = 0
                calendar[Calendar.MILLISECOND] = 0
                // Example: id 103 and key "play" give "103_play_" followed by today's midnight in
                // milliseconds. On the next day the suffix changes, the lookup finds nothing and
                // counting restarts at 1. Entries for earlier days are not removed here.
                val dailyKey = "${id}_${key}_${calendar.timeInMillis}"
                val hasPlayCountStr = KeyValueStore.getCurrentUserValue("oxford_learnerdict_17204", dailyKey)
                // A missing or empty entry counts as 0 uses, so the first call of a day stores
                // "1".
                var hasPlayCount = if (hasPlayCountStr.isNullOrEmpty()) 0 else hasPlayCountStr.toInt()
                hasPlayCount++
                WelderexLogApi.nLog("[free] updateDailyFreeUseCount() key=$dailyKey hasPlayCount=$hasPlayCount")
                KeyValueStore.putCurrentUserValue("oxford_learnerdict_17204", dailyKey, hasPlayCount.toString())
            } catch (e: Exception) {
                // Any Exception, including NumberFormatException from a corrupted stored count,
                // ends here; the increment is lost and the caller is not told.
                WelderexLogApi.exception(logTag, e)
            }
        }

        /**
         * Maps a flag to the text shown for a limit. A null flag matches no branch and returns
         * null, as does any unlisted value. Most branches declare a local property delegated to
         * KeyValueDelegate and return its value, so the text comes from that delegate's getValue,
         * given a key string and the localized resource text as its second argument. A few
         * branches skip the delegate and return the resource string directly.
         */
        fun getLimitDescription(flags: Int?):String? {
            return when(flags){
                -100 -> {
                    // Reading tip on the next line is what invokes the delegate; declaring it
                    // alone fetches nothing, and the resource string is resolved when the delegate
                    // is built, using BaseApplication.instance as the context.
                    val tip by KeyValueDelegate("012", AppStrings.getString(BaseApplication.instance, R.string.purchase_common_limits))
                    tip
                }
                101 -> {
                    val tip by KeyValueDelegate("012", AppStrings.getString(BaseApplication.instance, R.string.purchase_lesson_daily_limits))
                    tip
                }
                203 -> {
                    val tip by KeyValueDelegate("138", AppStrings.getString(BaseApplication.instance, R.string.purchase_lesson_qshz_limits))
                    tip
                }
                102 -> {
                    val tip by KeyValueDelegate("013", AppStrings.getString(BaseApplication.instance, R.string.purchase_reading_daily_limits))
                    tip
                }
                147 -> {
                    val tip by KeyValueDelegate("139", AppStrings.getString(BaseApplication.instance, R.string.purchase_dict_ai_daily_limits))
                    tip
                }
                103 -> {
                    val tip by KeyValueDelegate("014_01", AppStrings.getString(BaseApplication.instance, R.string.purchase_dict_cms_daily_limits))
                    tip
                }
                104 -> {
                    val tip by KeyValueDelegate("014_02", AppStrings.getString(BaseApplication.instance, R.string.purchase_dict_audio_daily_limits))
                    tip
                }
                105 -> {
                    val tip by KeyValueDelegate("014_03", AppStrings.getString(BaseApplication.instance, R.string.purchase_dict_bishun_daily_limits))
                    tip
                }
                106 -> {
                    val tip by KeyValueDelegate("014_04", AppStrings.getString(BaseApplication.instance, R.string.purchase_dict_word_chn_daily_limits))
                    tip
                }
                107 -> {
                    val tip by KeyValueDelegate("014_05", AppStrings.getString(BaseApplication.instance, R.string.purchase_dict_word_eng_daily_limits))
                    tip
                }
                108 -> {
                    val tip by KeyValueDelegate("015_01", AppStrings.getString(BaseApplication.instance, R.string.purchase_robot_bianxi_daily_limits))
                    tip
                }
                109 -> {
                    val tip by KeyValueDelegate("015_02", AppStrings.getString(BaseApplication.instance, R.string.purchase_robot_jinfan_daily_limits))
                    tip
                }
                110 -> {
                    val tip by KeyValueDelegate("015_03", AppStrings.getString(BaseApplication.instance, R.string.purchase_robot_geshici_daily_limits))
                    tip
                }
                11 -> {
                    val tip by KeyValueDelegate("015_04", AppStrings.getString(BaseApplication.instance, R.string.purchase_robot_jielong_daily_limits))
                    tip
                }
                112 -> {
                    val tip by KeyValueDelegate("015_05", AppStrings.getString(BaseApplication.instance, R.string.purchase_robot_zuci_daily_limits))
                    tip
                }
                113 -> {
                    val tip by KeyValueDelegate("015_06", AppStrings.getString(BaseApplication.instance, R.string.purchase_robot_bushou_daily_limits))
                    tip
                }
                // Flags 114 and 995 share one branch, so both produce the text for key "015_07".
                114, 995 -> {
                    val tip by KeyValueDelegate("015_07", AppStrings.getString(BaseApplication.instance, R.string.purchase_robot_bianxi_daily_limits))
                    tip
                }
                115 -> {
                    // This branch returns the resource text straight from AppStrings without going
                    // through KeyValueDelegate.
                    AppStrings.getString(BaseApplication.instance, R.string.purchase_robot_tujie_daily_limits)
                }
                117 -> {
                    val tip by KeyValueDelegate("015_09", AppStrings.getString(BaseApplication.instance, R.string.purchase_robot_ddbd_daily_limits))
                    tip
                }
                116 -> {
                    val tip by KeyValueDelegate("015_10", AppStrings.getString(BaseApplication.instance, R.string.purchase_robot_yfjj_daily_limits))
                    tip
                }
                118 -> {
                    val tip by KeyValueDelegate("015_12", AppStrings.getString(BaseApplication.instance, R.string.purchase_robot_cydp_daily_limits))
                    tip
                }
                119 -> {
                    val tip by KeyValueDelegate("014_06", AppStrings.getString(BaseApplication.instance, R.string.purchase_dict_voice_reviews_limits))
                    tip
                }
                120 -> {
                    val tip by KeyValueDelegate("015_08", AppStrings.getString(BaseApplication.instance, R.string.purchase_dict_video_limits))
                    tip
                }
                122 -> {
                    val tip by KeyValueDelegate("015_14", AppStrings.getString(BaseApplication.instance, R.string.purchase_robot_dydq_daily_limits))
                    tip
                }
                133 -> {
                    val tip by KeyValueDelegate("015_28", AppStrings.getString(BaseApplication.instance, R.string.purchase_robot_mryy_daily_limits))
                    tip
                }
                121 -> {
                    val tip by KeyValueDelegate("015_13", AppStrings.getString(BaseApplication.instance, R.string.purchase_robot_whbk_daily_limits))
                    tip
                }
                123 -> {
                    val tip by KeyValueDelegate("015_15", AppStrings.getString(BaseApplication.instance, R.string.purchase_robot_gjjzc_daily_limits))
                    tip
                }
                124 -> {
                    val tip by KeyValueDelegate("015_16", AppStrings.getString(BaseApplication.instance, R.string.purchase_robot_yfsm_daily_limits))
                    tip
                }
                134 -> {
                    val tip by KeyValueDelegate("015_29", AppStrings.getString(BaseApplication.instance, R.string.purchase_robot_chdt_daily_limits))
                    tip
                }
                136 -> {
                    val tip by KeyValueDelegate("015_33", AppStrings.getString(BaseApplication.instance, R.string.purchase_robot_yywh_daily_limits))
                    tip
                }
                135 -> {
                    val tip by KeyValueDelegate("015_32", AppStrings.getString(BaseApplication.instance, R.string.purchase_robot_zhwh_daily_limits))
                    tip
                }
                125 -> {
                    val tip by KeyValueDelegate("015_17", AppStrings.getString(BaseApplication.instance, R.string.purchase_robot_chdt_daily_limits))
                    tip
                }
                126 -> {
                    val tip by KeyValueDelegate("015_18", AppStrings.getString(BaseApplication.instance, R.string.purchase_robot_bkzl_daily_limits))
                    tip
                }
                127 -> {
                    val tip by KeyValueDelegate("015_19", AppStrings.getString(BaseApplication.instance, R.string.purchase_robot_cyfl_daily_limits))
                    tip
                }
                128 -> {
                    val tip by KeyValueDelegate("015_20", AppStrings.getString(BaseApplication.instance, R.string.purchase_robot_yccy_daily_limits))
                    tip
                }
                129 -> {
                    val tip by KeyValueDelegate("015_21", AppStrings.getString(BaseApplication.instance, R.string.purchase_robot_cgzcy_daily_limits))
                    tip
                }
                130 -> {
                    val tip by KeyValueDelegate("015_22", AppStrings.getString(BaseApplication.instance, R.string.purchase_robot_xxscy_daily_limits))
                    tip
                }
                131 -> {
                    val tip by KeyValueDelegate("015_23", AppStrings.getString(BaseApplication.instance, R.string.purchase_robot_ghyyf_daily_limits))
                    tip
                }
                132 -> {
                    val tip by KeyValueDelegate("015_24", AppStrings.getString(BaseApplication.instance, R.string.purchase_robot_ghyxc_daily_limits))
                    tip
                }
                202 -> {
                    // A when stops at the first branch that matches, so flag 202 is always
                    // answered by this branch with key "015_27".
                    val tip by KeyValueDelegate("015_27", AppStrings.getString(BaseApplication.instance, R.string.purchase_wrong_set_limits))
                    tip
                }
                137 -> {
                    val tip by KeyValueDelegate("014_07", AppStrings.getString(BaseApplication.instance, R.string.purchase_dict_sentence_eng_daily_limits))
                    tip
                }
                140 -> {
                    val tip by KeyValueDelegate("117", AppStrings.getString(BaseApplication.instance, R.string.purchase_native_book_daily_limits))
                    tip
                }
                141 -> {
                    val tip by KeyValueDelegate("119", AppStrings.getString(BaseApplication.instance, R.string.purchase_native_download_daily_limits))
                    tip
                }
                202 -> {
                    val tip by KeyValueDelegate("120", AppStrings.getString(BaseApplication.instance, R.string.purchase_dict_bishun_daily_limits))
                    tip
                }
                143 -> {
                    val tip by KeyValueDelegate("015_35", AppStrings.getString(BaseApplication.instance, R.string.purchase_dict_translation_limits))
                    tip
                }
                144 -> {
                    val tip by KeyValueDelegate("015_34", AppStrings.getString(BaseApplication.instance, R.string.purchase_dict_translation_limits))
                    tip
                }
                145 -> {
                    val tip by KeyValueDelegate("015_37", AppStrings.getString(BaseApplication.instance, R.string.purchase_dict_yffx_limits))
                    tip
                }
                142 -> {
                    val tip by KeyValueDelegate("015_26", AppStrings.getString(BaseApplication.instance, R.string.purchase_dict_translation_limits))
                    tip
                }
                204 -> {
                    val tip by KeyValueDelegate("015_30", AppStrings.getString(BaseApplication.instance, R.string.purchase_home_xzzd_limits))
                    tip
                }
                205 -> {
                    val tip by KeyValueDelegate("015_31", AppStrings.getString(BaseApplication.instance, R.string.purchase_home_quiz_limits))
                    tip
                }
                5215 -> {
                    // The delegate key here is "015_31", the same string passed for flag 205,
                    // while the resource text differs.
                    val tip by KeyValueDelegate("015_31", AppStrings.getString(BaseApplication.instance, R.string.purchase_robot_grammatical_analysis_limits))
                    tip
                }
                345 -> {
                    // Flags 345, 346 and 347 each return only a resource string, with no delegated
                    // lookup.
                    AppStrings.getString(BaseApplication.instance, R.string.purchase_home_module_zgtsch_limits)
                }
                346 -> {
                    AppStrings.getString(BaseApplication.instance, R.string.purchase_home_module_ht_limits)
                }
                347 -> {
                    AppStrings.getString(BaseApplication.instance, R.string.purchase_home_module_cgcz_limits)
                }
                1110 -> {
                    // Like the neighbouring direct branches, flag 1110 reads its text straight
                    // from the string resources.
                    AppStrings.getString(BaseApplication.instance, R.string.purchase_native_dictation_limits)
                }
                151 -> {
                    AppStrings.getString(BaseApplication.instance, R.string.purchase_dict_common_reading)
                }
                else ->{
                    // Returning null rather than a generic message tells the caller that the flag
                    // has no known limit text; the result type is String? for this reason.
                    null
                }
            }
        }

        /**
         * Passes both arguments unchanged to WelderexAppAuthApi.isAuthorize and returns its answer.
         */
        fun isAuthorized(packageName: String?, mustAuthorized: Boolean): Boolean {
            // The result comes entirely from WelderexAppAuthApi. This method stores and caches
            // nothing, so every call queries the API again.
            return WelderexAppAuthApi.isAuthorize(packageName, mustAuthorized)
        }
    }
}
