/*
 * Opens the detail screen for a tapped lesson item. The click logs the item, records a visit key
 * through UserPrefsHelper, then routes on info.type. Types 0 and 1 send an implicit media-play
 * intent; 2, 3 and 6 open LessonImageTextActivity; 4 opens LessonQuizActivity with a grant; 5
 * opens LessonPdfShowActivity; 7 opens a PDF analysis viewer from page data. Values come from the
 * fragment's view model and, for type 7, from an asset JSON cached on MembershipManager.
 */
package com.welderex.lib.lesson.module.unitlist

import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.base.AppBaseActivity
import com.welderex.framework.base.AppBaseApplication
import com.welderex.lib.lesson.pojo.LessonChapterInfo
import com.welderex.lib.lesson.repo.media.LessonImageTextActivity
import com.welderex.lib.lesson.repo.media.LessonPdfShowActivity
import com.welderex.lib.lesson.repo.media.LessonQuizActivity
import com.welderex.log.api.WelderexLogApi
import welderex.hub.MembershipManager
import welderex.hub.UserPrefsHelper
import org.json.JSONArray
import org.json.JSONObject

class UnitDetailClick(
  private val enabled: Boolean,
  private val fragment: LessonUnitListFragment,
  private val info: LessonChapterInfo.BaseInfo,
  sequenceAdapter: LessonUnitListFragment.SequenceAdapter
) : (View) -> Unit {

  override fun invoke(view: View) {
    // Returns before any logging or navigation when enabled is true.
    if (enabled) return
    val fragment = fragment

    val viewModel = fragment.viewModel
    // Throws when the fragment is no longer attached
    fragment.requireContext()
    WelderexLogApi.uLog(fragment.logTag + " openDetail() type=" + info.type + " title=" + info.title + " id=" + info.id)
    val grant = viewModel.grant
    val launcher: ActivityResultLauncher<Intent>?
    val authorized = WelderexAppAuthApi.isAuthorize(grant)
    val baseActivity = fragment.requireActivity() as AppBaseActivity
    val dtype = viewModel.dtype
    val descExtra = viewModel.descExtra
    // The view model's grant is used when it is authorized or descExtra is null, otherwise
    // descExtra is used; only the type 4 quiz intent carries it.
    val effectiveGrant = if (authorized || descExtra == null) grant else descExtra
    // Media id mapped to this item in lessonMediaMap, or null when absent; only the media-play
    // intent receives it.
    val curMediaId = viewModel.lessonMediaMap[info.id]

    val value = viewModel.mediaInfoList
    val chapterInfo = viewModel.chapterInfo
    var title: String? = chapterInfo?.title

    val sublistActivity = fragment.activity as? LessonUnitSublistActivity
    // A result launcher exists only when the host is LessonUnitSublistActivity, and only the type
    // 0 and 1 route uses it.
    launcher = if (sublistActivity != null) {
      sublistActivity.activityLauncher
    } else {
      null
    }
    WelderexLogApi.nLog("openDetailPage() id=" + info.id + " type=" + info.type + " dtype=" + dtype + " grant=" + effectiveGrant + " curMediaId=" + curMediaId)

    val infoTitle = info.title
    // With no item title, the key comes from the first entry of mediaInfoList rather than from the
    // clicked item, and nothing is recorded when that list is null or empty.
    if (infoTitle.isNullOrEmpty()) {
      if (!value.isNullOrEmpty()) {
        // 获取 ArrayList<AppMediaInfo> 的第一个数据
        val info = value.firstOrNull() // 使用 `firstOrNull()` 防止空列表时出现异常
        // 检查是否有数据
        if (info != null) {
          val prefsHelper = UserPrefsHelper.instance

          // The key is subTitle, else the chapter title, else dtype, followed by an underscore and
          // the media title. For example, a null subTitle, chapter "Unit 1" and title "Intro" give
          // "Unit 1_Intro".
          prefsHelper.record(
            "${info.subTitle ?: title?:dtype}_${info.title ?: ""}",
            "app_70_"
          )
        }
      }
    } else {
      val prefsHelper = UserPrefsHelper.instance
      prefsHelper.record(
        "${title?:dtype}_${info.title ?: ""}",
        "app_70_"
      )
    }

    // Any type not listed here falls through without opening a screen.
    when (info.type) {
      0,
      1 -> {
        val intent = Intent()
        // Setting the package keeps this implicit action inside the app's own package.
        intent.`package` = baseActivity.packageName
        intent.action = "action.dict.lesson.media.play"
        intent.putExtra("extra_key_dtype", dtype)
        intent.putExtra("key_current_kc_id", info.id)
        intent.putExtra("key_lesson_info", info)
        intent.putExtra("extra_key_media_id", curMediaId)
        intent.putParcelableArrayListExtra("extra_key_media_id_list", value)
        // launch returns Unit, so startActivity runs only when there is no launcher.
        launcher?.launch(intent) ?: baseActivity.startActivity(intent)
      }
      2,
      3,
      6 -> {
        val intent = Intent(baseActivity, LessonImageTextActivity::class.java)
        intent.putExtra("extra_id", info.id)
        intent.putExtra("extra_dtype", dtype)
        intent.putExtra("key_lesson_info", info)
        baseActivity.startActivity(intent)
      }
      4 -> {
        val intent = Intent(baseActivity, LessonQuizActivity::class.java)
        intent.putExtra("key_lesson_info", info)
        intent.putExtra("extra_key_dtype", dtype)
        intent.putExtra("extra_key_grant", effectiveGrant)
        baseActivity.startActivity(intent)
      }
      5 -> {
        val intent = Intent(baseActivity, LessonPdfShowActivity::class.java)
        intent.putExtra("key_lesson_info", info)
        baseActivity.startActivity(intent)
      }
      7 -> {
        val key = info.title
        var pdfDataJson: String? = null
        if (key != null) {
          // Title-keyed page data comes from an asset file; without that file the page fallback
          // below is used.
          var exists = WelderexAppFileApi.isAssetsFileExist("json", "grammatical_analysis_query.json")
          if(exists){
            // The parsed JSON is stored process-wide on MembershipManager and parsed only once. If
            // the asset text is null, the cache stays null and loading is tried again on the next
            // click.
            if(MembershipManager.cachedConfig ==null){ //缓存
              val json = WelderexAppFileApi.getAssetFileText("json/grammatical_analysis_query.json")
              MembershipManager.cachedConfig =json?.let { JSONObject(it) }
            }
             val logTag = MembershipManager.tag
            WelderexLogApi.uLog("$logTag getCoordinateData() key=$key pdfCoordinateData hasData=${MembershipManager.cachedConfig != null}")
             // optJSONArray gives null for a missing or non-array key, which leaves pdfDataJson
             // null.
             pdfDataJson = MembershipManager.cachedConfig?.let { it.optJSONArray(key) }?.toString()
          }

        }
        if (pdfDataJson != null) {
          val intent = Intent()
          intent.putExtra("extra_pdf_data_json", pdfDataJson)
          intent.putExtra("extra_pdf_free_page_max", 19)
          intent.putExtra("extra_pdf_limit_hit",
            baseActivity.getString(cn.telleto.android.digitize.oxford_learnerdict_17204.R.string.purchase_robot_grammatical_analysis_lesson_limits))
          intent.action = AppBaseApplication.getInstance().packageName + ".action.dict.app.pdf.viewer_analysis"
          intent.addCategory(android.content.Intent.CATEGORY_DEFAULT)
          baseActivity.startActivity(intent)
          // Returns so that the single-page fallback is not launched as well.
          return
        }
        val page = info.page
        if (page != null) {
          // Builds a one-element JSON array, so a page of 12 becomes "[12]". With a null page no
          // viewer opens.
          val pageIndex = page.toInt()
          val json = JSONArray().put(pageIndex).toString()
          val intent = Intent()
          intent.putExtra("extra_pdf_data_json", json)
          intent.putExtra("extra_pdf_free_page_max", 19)
          intent.putExtra("extra_pdf_limit_hit",
            baseActivity.getString(cn.telleto.android.digitize.oxford_learnerdict_17204.R.string.purchase_robot_grammatical_analysis_lesson_limits))
          intent.action = AppBaseApplication.getInstance().packageName + ".action.dict.app.pdf.viewer_analysis"
          intent.addCategory(android.content.Intent.CATEGORY_DEFAULT)
          baseActivity.startActivity(intent)
        }
      }
    }
  }
}
