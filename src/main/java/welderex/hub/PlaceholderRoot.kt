package welderex.hub

/** 占位基类 */
open class PlaceholderRoot
