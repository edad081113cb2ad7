package welderex.hub

/** 同 StatusBarTools.StatusBarUtils */
typealias StatusBarUtils = StatusBarTools.StatusBarUtils
