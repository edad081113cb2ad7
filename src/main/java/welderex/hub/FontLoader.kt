package welderex.hub

/** 字体加载入口，即 FontManager */
typealias FontLoader = FontManager
