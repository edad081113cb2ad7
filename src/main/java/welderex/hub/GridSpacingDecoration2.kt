package welderex.hub

/** 同 GridSpacingDecoration */
typealias GridSpacingDecoration2 = GridSpacingDecoration
