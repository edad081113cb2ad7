/*
 * Loads one lesson's content and sets up the video screen's side panels. A block on Dispatchers.IO
 * reads the lesson JSON, fills the activity's timestamp-keyed popup and tag maps, loads the lesson
 * index files and a cached font, and returns the parsed info. The rest then runs in the caller's
 * context. It creates the knowledge-point and keyword fragments on the first call and refreshes
 * them on later calls, so videoIdQueue gets each fragment only once. The tab pager adapter is also
 * built once, guarded by activity.pendingJob.
 */
package welderex.hub

import android.graphics.Typeface
import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.home.ui.CourseKeywordLearningFragment
import cn.telleto.android.digitize.module.home.ui.CourseKnowledgePointFragment
import cn.telleto.android.digitize.module.home.ui.VideoPlayerActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.CourseContentInfo
import cn.telleto.android.digitize.pojo.CoursePopupInfo
import cn.telleto.android.digitize.pojo.HomeModuleInfo
import com.google.android.material.tabs.TabLayout
import com.google.gson.reflect.TypeToken
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * 加载课程内容，初始化字体、知识点/重点词汇 Fragment 及 ViewPager
 */
class CourseContentLoader(
    private val scope: CoroutineScope,
    private val activity: VideoPlayerActivity,
) {
    /**
     * Suspends until the IO block finishes. Fragment and view work after await therefore never
     * starts before the maps and typeface are set.
     */
    suspend fun load() {
        val courseContentInfo = scope.async(Dispatchers.IO) {
            // Kotlin templates print null as "null". So a missing itemIdHash entry for videoId
            // still gives a path, such as "data/null.bin".
            val dataJson = activity.learnViewModel.getLessonIndexJson(
                activity.extraData?.dtype,
                activity.extraData?.moduleId,
                "data/${activity.extraData?.itemIdHash?.get(activity.videoId)?.id}.bin"
            )
            LogHelper.logWithTag(
                "getHomeCalligraphyContentInfoByJson() dataJson=",
                dataJson,
                WelderexLogApi,
                BaseViewModel.TAG
            )
            // A null or empty dataJson gives null info. The popup and tag maps then keep their
            // previous values, and the fragments receive null point and difficult data.
            val info: CourseContentInfo? = if (dataJson.isNullOrEmpty()) {
                null
            } else {
                activity.learnViewModel.gson.fromJson(
                    dataJson,
                    object : TypeToken<CourseContentInfo>() {}.type
                )
            }

            if (info != null) {
                // The map is replaced only when shutong is non-null. If two entries share a
                // timestamp, the later one wins.
                info.shutong?.let { list ->
                    val popupMap = mutableMapOf<Long, CoursePopupInfo>()
                    list.forEach {
                        popupMap[it.timestamp] = it
                    }
                    activity.popupInfoMap = popupMap
                }

                info.timeaxis?.let { list ->
                    val tagMap = mutableMapOf<Long, String>()
                    list.forEach {
                        // A null title is stored as "" so every timestamp in timeaxis still gets a
                        // tag.
                        tagMap[it.timestamp] = it.title ?: ""
                    }
                    activity.videoTagMap = tagMap
                }
            }
            val dtypeId = activity.extraData?.dtype
            val id = activity.extraData?.moduleId
            // The index and font work needs both dtype and moduleId to be non-empty. Otherwise it
            // only logs an error, and info is still returned.
            if (!dtypeId.isNullOrEmpty() && !id.isNullOrEmpty()) {
                val buildInHomeDataResult =
                    WelderexAppLexiconApi.getADict(
                        "${id}.lesson"
                    )
                // Read through PreferenceDelegate3 under a key that embeds dtypeId. The default
                // argument is the built-in index.json text, or "" when the dictionary or entry is
                // absent.
                var lessonIndexInfo by PreferenceDelegate3(
                    String.format("data_home_lesson_resource_list_%s", dtypeId),
                    buildInHomeDataResult?.searchByKey2("index.json") ?: ""
                )
                val lessonIndex = if (lessonIndexInfo.isNullOrEmpty()) {
                    null
                } else {
                    activity.learnViewModel.gson.fromJson(
                        lessonIndexInfo,
                        HomeModuleInfo.HomeModuleLessonIndexInfo::class.java
                    )
                }
                lessonIndex?.let { index ->
                    if (!index.file_list.isNullOrEmpty()) {
                        val pathMap: MutableMap<String, String> = HashMap()
                        index.file_list!!.forEach {
                            // Keys drop everything up to and including the first slash, so
                            // "a/fonts/x.ttf" maps to "fonts/x.ttf". A path with no slash gives
                            // indexOf -1, plus 1 is 0, so the whole string is kept.
                            pathMap[it.substring(it.indexOf("/") + 1)] = it
                        }
                        index.pathMap = pathMap
                    }
                }

                val buildInLessonIndexData =
                    buildInHomeDataResult?.searchByKey2("index.json")

                val buildInLessonIndex = if (buildInLessonIndexData.isNullOrEmpty()) {
                    null
                } else {
                    activity.learnViewModel.gson.fromJson(
                        buildInLessonIndexData,
                        HomeModuleInfo.HomeModuleLessonIndexInfo::class.java
                    )
                }
                buildInLessonIndex?.let { index ->
                    if (!index.file_list.isNullOrEmpty()) {
                        val pathMap: MutableMap<String, String> = HashMap()
                        index.file_list!!.forEach {
                            // Unlike the stored index above, the built-in index maps each listed
                            // path to itself, unchanged.
                            pathMap[it] = it
                        }
                        index.pathMap = pathMap
                    }
                }
                WelderexLogApi.nLog(
                    "getLessonTypeface() finish " +
                            "dtypeId=$dtypeId " +
                            "id=$id " +
                            "lessonIndexInfo=$lessonIndexInfo " +
                            "buildInLessonIndexData=$buildInLessonIndexData"
                )
                // For dtypeId "7" this names "<cache dir>7_ziti.ttf". The font is fetched and
                // written only when that file is missing. A null fetch result writes an empty
                // array.
                var fontFilePath: String? = "${FileUtils.getDirPath(BaseApplication.getInstance(), "cache/")}$dtypeId" + "_ziti.ttf"
                if (!FileHelpers.FileUtil.fileExists(fontFilePath)) {
                    val fontData = HomeLessonViewModel.getWebResource(
                        dtypeId,
                        buildInHomeDataResult,
                        lessonIndex,
                        buildInLessonIndex,
                        "fonts/${dtypeId}.ttf"
                    )
                    fontFilePath = FileHelpers.FileUtil.writeBytes(fontFilePath, fontData ?: ByteArray(0))
                }
                // The typeface is set only when the path from the cache check or from writeBytes
                // is non-null.
                if (fontFilePath != null) {
                    activity.learnViewModel.typeface = Typeface.createFromFile(fontFilePath)
                }
                if (!fontFilePath.isNullOrEmpty()) {
                    Typeface.createFromFile(fontFilePath)
                }
            } else {
                WelderexLogApi.eLog(
                    "getLessonTypeface() failed " +
                            "dtype=$dtypeId " +
                            "id=$id"
                )
            }
            info
        }.await()
        // The first load creates the fragment with the points as arguments and queues it for the
        // pager. Later loads pass the new points to updateData instead.
        var fragment: CourseKnowledgePointFragment? = activity.knowledgePointFragment
        if (fragment == null) {
            fragment = CourseKnowledgePointFragment()
            fragment.arguments = Bundle().apply {
                putParcelableArrayList(
                    "extra_data",
                    courseContentInfo?.point
                )
            }
            activity.knowledgePointFragment = fragment
            activity.videoIdQueue.add(fragment)
        } else {
            fragment.updateData(courseContentInfo?.point)
        }
        // Seek handlers are reassigned on every load, whether the fragment was just created or
        // reused.
        activity.knowledgePointFragment?.seekHandler = KnowledgePointSeekHandler(activity)
        var keywordLearningFragment: CourseKeywordLearningFragment? =
            activity.keywordLearningFragment
        if (keywordLearningFragment == null) {
            keywordLearningFragment = CourseKeywordLearningFragment()
            keywordLearningFragment.arguments = Bundle().apply {
                putParcelable(
                    "extra_data",
                    courseContentInfo?.difficult
                )
            }
            activity.keywordLearningFragment = keywordLearningFragment
            activity.videoIdQueue.add(keywordLearningFragment)
        } else {
            keywordLearningFragment.updateData(courseContentInfo?.difficult)
        }
        activity.keywordLearningFragment?.seekHandler = VideoSeekHandler(activity)
        // The adapter is built from videoIdQueue and the tab titles only while pendingJob is null.
        // This keeps later loads from rebinding the pager and tabs.
        if (activity.pendingJob == null) {
            val titles = activity.resources.getStringArray(R.array.course_content_show)
            activity.pendingJob = TabPagerAdapter(activity.supportFragmentManager, activity.videoIdQueue, titles)
            activity.findViewById<ViewPager>(R.id.view_pager).adapter = activity.pendingJob
            activity.findViewById<TabLayout>(R.id.tab_layout)
                .setupWithViewPager(activity.findViewById(R.id.view_pager))
        }
    }
}
