/*
 * Loads the current user's OCR history from the view model's DAO, drops entries whose file is
 * missing locally or whose recognized text is empty, groups the rest by calendar day, and posts
 * one flat list in which each day's entries follow a date header item.
 */
package welderex.hub

import androidx.lifecycle.MutableLiveData
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.lib.ocr.bean.OcrTranslationInfo
import com.welderex.lib.ocr.vm.OcrHistoryViewModel

/**
 * Get OCR history coroutine job
 *
 */
internal class LoadOcrHistoryCoroutine(private val mModel: OcrHistoryViewModel) {

    operator fun invoke() {
        val dataList: MutableLiveData<List<OcrTranslationInfo>> = mModel.historyList

        val historyDao = mModel.getHistoryDao()

        val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
        val data: List<OcrTranslationInfo>?
                = historyDao.getData(uid, WelderexAppEnvApi.getAtypeId().toString())

      var cleanData = data
      var safeData = cleanData.orEmpty()

      // Process the query again to remove the processing of files that do not exist locally
      cleanData = safeData.filter { a ->
          WelderexAppFileApi.isFileExist(a.path) && a.recognize.isNotEmpty()
      }

      // Day keys are start-of-day millis; modifyTime is multiplied by 1000, so it is taken as
      // seconds. groupBy keeps first-seen key order, so days appear in the DAO's order.
      val cleanGroupData = cleanData.groupBy {
          DateUtils.DateFormatter.startOfDay(it.modifyTime * 1000)
      }

      // Split by group time
      val tempList = mutableListOf<OcrTranslationInfo>()

      cleanGroupData.entries.forEach { (key, value) ->
          val condition = DateUtils.DateFormatter.formatDate(key, "yyyy-MM-dd")

          val header = OcrTranslationInfo(condition)

          // Headers are marked with itemType 0 and carry the yyyy-MM-dd string, so two entries
          // from one day become three rows.
          header.itemType = 0
          tempList.add(header)
          tempList.addAll(value)
      }

      dataList.postValue(tempList)
    }

}
