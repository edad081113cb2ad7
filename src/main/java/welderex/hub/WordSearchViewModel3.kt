package welderex.hub

/** 同 WordSearchViewModel */
typealias WordSearchViewModel3 = WordSearchViewModel
