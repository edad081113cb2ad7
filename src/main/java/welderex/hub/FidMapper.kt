package welderex.hub

/** 收藏夹 fid 换算，同 FidRemap */
typealias FidMapper = FidRemap
