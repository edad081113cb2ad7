package welderex.hub

import cn.telleto.android.digitize.pojo.SyncVersion

/**
 * 同步数据版本（table_sync_data_version_info，按 serverTag+uid），即 SyncVersionStore 的入口。
 */
object SyncVersionCache {
    @JvmField
    val dao = SyncVersionDao

    /** 保存一条同步版本 */
    @JvmStatic
    fun save(info: SyncVersion) = SyncVersionStore.instance.saveVersion(info.uid ?: "", info.serverTag, info.version)

    object SyncVersionDao {
        /** 查询版本，未存过时 version 为 "0" */
        @JvmStatic
        fun queryVersion(serverTag: String?, uid: String): SyncVersion = SyncVersion().apply {
            this.serverTag = serverTag
            this.uid = uid
            this.version = SyncVersionStore.instance.getVersion(uid, serverTag)
        }

        @JvmStatic
        fun deleteVersion(serverTag: String?, uid: String) = SyncVersionStore.instance.deleteVersion(uid, serverTag)

        /** 班级成员信息的版本标记 */
        @JvmStatic
        fun groupTag(groupId: Any?, uid: String?): String = "gm_$groupId"
    }
}
