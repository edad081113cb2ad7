package welderex.hub

/** 同 com.welderex.collection.vm.CollectionViewModel */
typealias CollectionViewModel3 = com.welderex.collection.vm.CollectionViewModel
