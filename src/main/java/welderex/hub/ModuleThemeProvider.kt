package welderex.hub

/**
 * OCR 模块的主题提供者（由宿主设置，模块内只做读取）
 */
interface ModuleThemeProvider
