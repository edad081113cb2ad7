package welderex.hub

/** 单词本的显示模式 */
enum class WordBookMode {
    DEFAULT,
}
