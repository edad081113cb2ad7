/*
 * Loads one home module on the calling thread. It records the module key, parses the intro info
 * and fetches the module data. It then fills the view model's fulu and label caches, posts the
 * data to LiveData, and launches a background progress update.
 */
package welderex.hub

import welderex.hub.ModuleInfoHolder.ModuleInfoDao

import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.pojo.FuluContentInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 加载模块
 * @property viewModel WordSearchViewModel
 * @property moduleKey String
 * @constructor
 */
class LoadHomeModuleJob(
    private val viewModel: WordSearchViewModel,
    private val moduleKey: String
) {

    fun run() {
        // The key and intro info are stored on the view model first, so the following lookups work
        // on this module.
        viewModel.moduleDtype = moduleKey
        viewModel.moduleIntroInfo = ModuleInfoDao.parseIntroInfo(moduleKey, viewModel.gson)
        val moduleIntroInfo = viewModel.moduleIntroInfo
        // 加载模块数据
        val moduleDataInfo = viewModel.getCikuDataByKey(
            FuluContentInfo::class.java,
            moduleIntroInfo?.key.toString(),
            ".fulu",
            17204,
        )
        // 加载fulu
        val fuluMap = viewModel.fuluCache
        // For each listed id, any fulu content found is cached. column is preferred over title as
        // the label, and ids with neither get no label.
        if (moduleDataInfo != null) {
            moduleDataInfo?.list?.forEach {
                val fuluContent = viewModel.getFuluContent(it)
                if (fuluContent != null) {
                    fuluMap[it] = fuluContent
                }
                val label = fuluContent?.column ?: fuluContent?.title
                if (label != null) {
                    viewModel.dataCache[it] = label.toString()
                }
            }
        }
        // When the list is null or empty, the fulu content for the module's own id is cached
        // instead.
        if (moduleDataInfo != null && moduleDataInfo.list.isNullOrEmpty()) {
            val fuluContent = viewModel.getFuluContent(moduleDataInfo?.id.toString())
            if (fuluContent != null) {
                fuluMap[moduleDataInfo?.id.toString()] = fuluContent
            }
        }
        // Posted only after the caches are filled. postValue can be called off the main thread.
        viewModel.contentLiveData.postValue(moduleDataInfo)
        // Runs on Dispatchers.Default and is cancelled together with viewModelScope.
        viewModel.viewModelScope.launch(Dispatchers.Default) { FuluProgressUpdater(viewModel).update() }
    }
}
