package welderex.hub

/**
 * 翻译页的外部监听（由宿主设置；AI 阅读只在设置了监听时开始朗读）
 */
interface TranslationListener
