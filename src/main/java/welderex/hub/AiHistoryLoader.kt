package welderex.hub

import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi

/**
 * AI 翻译历史记录加载器
 *
 * 按当前登录用户的 UID 和应用环境配置的 atypeId 读取历史记录，并写入 ViewModel
 *
 * 依赖：
 * - AiTranslationHistoryDao (数据库访问对象)
 * - WelderexAppAccountApi (用户账户信息)
 * - WelderexAppEnvApi (应用环境配置)
 *
 * @property viewModel 关联的 ViewModel 实例，用于更新数据
 */

class AiHistoryLoader(val viewModel: AiHomeViewModel) {
    // 根据用户 uid 加载指定 atypeId 类型的历史记录
    fun load() {
        // 从本地数据库获取历史记录
        val data = viewModel.historyDao.getData(
            // 使用当前登录用户的 UID
            WelderexAppAccountApi.getCurrentLoginUserUid(),
            // 使用应用环境配置的 atypeId
            WelderexAppEnvApi.getAtypeId().toString()
        ) ?: emptyList() // 查询结果为 null 时使用空列表

        // Always assigns a list, never null, so a missing query result clears previously shown
        // history instead of keeping it.
        viewModel.mAiTranslations.value = data
    }
}

/** 加载 AI 翻译历史记录到 mAiTranslations */
internal fun AiHomeViewModel.loadAiHistory() = AiHistoryLoader(this).load()
