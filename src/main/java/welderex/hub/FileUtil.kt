package welderex.hub

/** 同 FileHelpers.FileUtil */
typealias FileUtil = FileHelpers.FileUtil
