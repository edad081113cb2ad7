package welderex.hub

/** AI 阅读各页的路由名（AiReadingApp 的 NavHost） */
class WelderexOcrPpAiPage {
    companion object {
        object v2 {
            /** 阅读历史页 */
            const val myTranslationLog = "history"
        }
    }
}
