package welderex.hub

/** 字体与词库资源入口，即 FontManager */
typealias DictFontLoader = FontManager
