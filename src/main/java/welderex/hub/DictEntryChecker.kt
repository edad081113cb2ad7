package welderex.hub

import com.welderex.log.api.WelderexLogApi

/** 词库中是否有某个词条 */
object DictEntryChecker {
    /**
     * dtype 词库（.dict）中是否有 uwid 的词条数据；flags 为调用方的查询标记，不影响结果。
     */
    @JvmStatic
    fun exists(flags: Int?, uwid: String, dtype: String): Boolean = try {
        val dict = FontManager.getDictionaryForDevice(dtype, ".dict", true)
        !dict?.searchByUwid2(uwid).isNullOrEmpty()
    } catch (e: Exception) {
        WelderexLogApi.exception("DictEntryChecker", e)
        false
    }
}
