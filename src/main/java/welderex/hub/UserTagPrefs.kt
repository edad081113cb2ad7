package welderex.hub

/** 用户云端数据（按 dataTag）已同步到的版本，存于同步版本表 */
object UserTagPrefs {
    @JvmStatic
    fun getTagVersion(uid: String, dataTag: String?): String? = SyncVersionStore.instance.getVersion(uid, dataTag)

    @JvmStatic
    fun setTagVersion(uid: String, dataTag: String?, version: String?) = SyncVersionStore.instance.saveVersion(uid, dataTag, version)
}
