package welderex.hub

/** 附录常考词列表的 ViewModel，即 DictionaryViewModel */
typealias ListViewModel = DictionaryViewModel

/** 按当前关键字重新加载常考词列表（在 IO 线程调用） */
suspend fun DictionaryViewModel.loadIndexSuspend() = CkxxListLoader(this).load()
