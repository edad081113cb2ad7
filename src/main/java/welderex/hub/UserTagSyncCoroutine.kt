/*
 * Picks a default word-book tag for the user and then publishes the user label data. The first of
 * grade, role and school stage that is a key in WordBookConfig.levelToTagMap selects the tag. The
 * tag is saved as JSON of an IndexSettingInfo of type 302 in bookSettingPref, set as
 * userLabelInfo.bookId, and passed to HistoryWordSaver in a background coroutine. Whether or not a
 * tag was found, the label info is serialized with Gson, sent to WelderexAppEnvApi, and onComplete
 * runs last.
 */
package welderex.hub

import androidx.lifecycle.viewModelScope

import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.pojo.IndexSettingInfo

import com.google.gson.Gson
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.repo.db.pojo.AppUserLabelInfo
import com.welderex.log.api.WelderexLogApi

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UserTagSyncCoroutine(
    private val viewModel: BookSettingViewModel,
    private val userLabelInfo: AppUserLabelInfo,
    private val onComplete: () -> Unit
) {
    suspend fun invokeSuspend() {
        val levelToTagMap = WordBookConfig.levelToTagMap
        // The order is grade, then role, then school stage, and the first match wins.
        val targetGrade = when {
            levelToTagMap.containsKey(viewModel.getLabelInfo().grade) -> viewModel.getLabelInfo().grade
            levelToTagMap.containsKey(viewModel.getLabelInfo().role) -> viewModel.getLabelInfo().role
            levelToTagMap.containsKey(viewModel.getLabelInfo().schoolStage) -> viewModel.getLabelInfo().schoolStage
            else -> null
        }
        // A null or empty key skips the tag steps, but the label data is still published below.
        targetGrade?.takeIf { it.isNotEmpty() }?.let { grade ->
            val tagValue = levelToTagMap[grade]
            val settingInfo = IndexSettingInfo(302)
            settingInfo.indexKey = tagValue
            if (settingInfo.indexType == 302) {
                val json = viewModel.gson.toJson(settingInfo)
                viewModel.bookSettingPref.setValue(BookSettingViewModel.delegatedProperties[0], json)
            }
            WelderexLogApi.error(
                BaseViewModel.TAG,
                "用户身份：${targetGrade},默认：$tagValue"
            )
            userLabelInfo.bookId = tagValue
            // A key with no mapped value leaves bookId null and skips the history save.
            tagValue?.let {
                // This launch is not awaited, so onComplete may run before HistoryWordSaver
                // finishes.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    HistoryWordSaver(it).invokeSuspend()
                }
            }
        }
        GsonProvider.CacheHolder.getInstance()
        val userTagData = Gson().toJson(userLabelInfo)
        WelderexLogApi.error(BaseViewModel.TAG, "用户身份userTagData:$userTagData")
        WelderexAppEnvApi.setUserTagData(userTagData)
        onComplete()
    }
}
