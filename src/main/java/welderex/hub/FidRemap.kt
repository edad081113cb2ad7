package welderex.hub

/**
 * 本地新建的收藏夹（负数 fid）同步后得到服务器 fid：记录旧 fid 到新 fid 的对应，
 * 供仍持有旧 fid 的界面换算。只在进程内保存。
 */
object FidRemap {
    private val fidMap = HashMap<Int, Int>()

    /** 记录 oldFid 同步后对应的 newFid */
    @JvmStatic
    @Synchronized
    fun record(oldFid: Int, newFid: Int) {
        fidMap[oldFid] = newFid
    }

    /** 已同步的 fid 对应的新 fid；没有记录时为 null */
    @JvmStatic
    @Synchronized
    fun map(fid: Int): Int? = fidMap[fid]
}
