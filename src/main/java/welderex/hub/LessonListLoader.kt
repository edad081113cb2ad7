/*
 * Loads intro records for the given lesson ids, labels each with progress text and hands the list
 * to the activity's adapter. Running the object calls load, which adjusts the toolbar, shows a
 * loading dialog, parses and labels every id on the IO dispatcher, then dismisses the dialog and
 * publishes the list.
 */
package welderex.hub

import welderex.hub.ModuleInfoHolder.ModuleInfoDao

import android.database.Cursor
import android.view.View
import android.widget.TextView
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.home.ui.HomeLessonListActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.HomeModuleInfo
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LessonListLoader(
    private val activity: HomeLessonListActivity,
    private val lessonIds: List<String>?,
) : suspend (CoroutineScope) -> Unit {
    private var loadedLessons = ArrayList<HomeModuleInfo.HomeModuleIntroInfo>()

    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        activity.updateToolbar()

        // The right toolbar button shows only in user lesson mode, outside edit mode and with at
        // least one id; a null or empty list hides it.
        activity.findViewById<TextView>(R.id.tv_toolbar_right1).visibility =
            if (activity.userLessonMode &&
                !lessonIds.isNullOrEmpty() &&
                !activity.editMode
            )
                View.VISIBLE
            else
                View.GONE

        loadedLessons = ArrayList()
        activity.showLoadingDialogById(R.string.loading)
        withContext(Dispatchers.IO) {
            lessonIds?.forEach { lessonId ->
                val lessonInfo = ModuleInfoDao.parseIntroInfo(lessonId, activity.lazyHolder)
                lessonInfo?.run {
                    // Matching the constant against category sends only category "2" to the
                    // completed-game count; null or any other category uses the kc key count.
                    when ("2") {
                        category -> {
                            // A null dtype skips the query and counts zero completed games.
                            val lessonComplete = dtype?.run {
                                getGameCompleteNum(WelderexAppAccountApi.getCurrentLoginUserUid(), this)
                            } ?: 0

                            customer =
                                activity.getString(R.string.enter_num, "$lessonComplete", gate)
                        }

                        else -> {
                            val kcKeysTotal = SyncDataHub.listKcKeysByDomain(dtype)
                            val trialCourseKcKeys = trialcourse
                            var kcKeysStudy = kcKeysTotal.size

                            // Each domain key also listed in trialcourse is subtracted; with 10
                            // keys of which 2 are trial keys, the label shows 8.
                            kcKeysTotal.forEach { kcKey ->
                                if (trialCourseKcKeys != null) {
                                    if (trialCourseKcKeys.contains(kcKey)) {
                                        kcKeysStudy-- // 剔除试学的关卡
                                    }
                                }
                            }

                            customer =
                                activity.getString(R.string.study_num, "$kcKeysStudy", gate)
                        }
                    }
                    // Ids that fail to parse are skipped, so the list can be shorter than
                    // lessonIds.
                    loadedLessons.add(this)
                }
            }
        }
        activity.dismissLoadingDialog()
        activity.adapter?.setNewData(loadedLessons)
    }

    /**
     * 根据课程dtype获取已经完成游戏的个数
     */
    private fun getGameCompleteNum(uid: String, dtype: String): Int {
        var cursor: Cursor? = null
        try {
            BaseApplication.ensureInitialized()
            cursor = BaseApplication.getDatabase3(false)
                ?.rawQuery(
                    "select count(distinct lessonId) from table_game_item_info where uid=? and state!=?" +
                            " and dtype=? group by lessonId having min(result)!=0;",
                    arrayOf(uid, "3", dtype),
                )

            // The query groups by lessonId, so it yields one row per lesson whose minimum result
            // is non-zero; the row count, not the column value, is returned.
            return if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                cursor!!.moveToFirst()
                cursor.count
            } else 0
        } catch (e: Exception) {
            WelderexLogApi.exception("GameItemDao", e)
        } finally {
            WelderexAppDBApi.closeCursor(cursor)
        }
        // Reached only when the query throws; the exception is logged and zero returned.
        return 0
    }
}
