package cn.telleto.android.digitize.pojo

/**
 * 附录“常见形近”条目（json/fulu_ckxx.json）
 * viewType: 0 分类标题行, 1 词条行
 */
class FuluCkxxInfo {
    var viewType: Int = 1
    // 标题行下的词条数
    var childCount: Int = 0
    var name: String? = null
    var word: String? = null
    var chn: String? = null
    var symbol: String? = null
    var pron: DictWord.DictPronounce? = null
    var variant: List<VariantInfo>? = null

    class VariantInfo {
        var def: String? = null
        var pron: DictWord.DictPronounce? = null
    }

    /**
     * 标题行转为目录标题信息
     */
    fun convertToIndexInfo(): FuluIndexInfo {
        return FuluIndexInfo().also {
            it.name = name
            it.childCount = childCount
            it.viewType = viewType
        }
    }
}
