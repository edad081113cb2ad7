package welderex.hub

/** 同 ViewModelFactory */
typealias AppViewModelFactory = ViewModelFactory
