package welderex.hub

import cn.telleto.android.digitize.pojo.IndexSettingInfo
import cn.telleto.android.digitize.pojo.WordIndexHeaderInfo
import cn.telleto.android.digitize.pojo.WordIndexInfo
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.welderex.framework.api.WelderexAppAccountApi

/**
 * 书本索引的一个课程（courseBookId 为“书 id-课程序号”）：读课程的 uwid 索引列表，按筛选方式
 * （IndexSettingInfo.INDEX_FILTER_*：全部 / 未学 / 学习中 / 已掌握，按熟悉度 0 / 1~3 / 4）过滤，
 * 做成以 name 为标题的分组。没有单词时返回 null。
 */
fun WordSetViewModel.loadDictIndexHeaderInfo(courseBookId: String, name: String, mode: Int): WordIndexHeaderInfo? {
    val uwids = DictDataBridgeApi.getInstance().readIndexList(courseBookId, "17204", 8) ?: return null
    val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
    val header = WordIndexHeaderInfo()
    header.name = name
    for (uwid in uwids) {
        val level = if (mode == IndexSettingInfo.INDEX_FILTER_ALL) 0 else FamiliarRepository.queryLevel(uid, uwid)
        val keep = when (mode) {
            IndexSettingInfo.INDEX_FILTER_UNDONE -> level == 0
            IndexSettingInfo.INDEX_FILTER_LEARNING -> level in 1..3
            IndexSettingInfo.INDEX_FILTER_DONE -> level >= 4
            else -> true
        }
        if (!keep) continue
        header.addSubItem(WordIndexInfo().also {
            it.uwid = uwid
            it.level = level
            it.indexParentKey = name
        })
    }
    header.childCount = header.subItems?.size ?: 0
    return if (header.childCount > 0) header else null
}

/** 同 loadDictIndexHeaderInfo，结果为只含标题的列表（没有单词时为空列表）；列表页 expandAll 时展开出各单词 */
fun WordSetViewModel.loadDictIndexWordsData(courseBookId: String, name: String, mode: Int): List<MultiItemEntity> {
    val header = loadDictIndexHeaderInfo(courseBookId, name, mode) ?: return emptyList()
    val list = ArrayList<MultiItemEntity>()
    list.add(header)
    return list
}
