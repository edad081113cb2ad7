package welderex.hub

/** The toolbar popup's sort action of TabletCollectionDetailFragment: opens the sort dialog for the list type. */
typealias ShowSortAction = SortSettingLauncher
