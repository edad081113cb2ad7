package welderex.hub

/**
 * 词条页的 ViewModel：与词条页所在 activity（WordPagesActivity / MainPadActivity）共用的
 * WordSearchViewModel2（getDictPageStream、词条缓存等都在那里）。
 */
typealias WordPageViewModel = WordSearchViewModel2
