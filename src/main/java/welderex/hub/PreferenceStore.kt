package welderex.hub

/** 同 PreferenceDelegate.PreferenceStore */
typealias PreferenceStore = PreferenceDelegate.PreferenceStore
