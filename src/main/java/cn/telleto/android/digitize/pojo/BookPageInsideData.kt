package cn.telleto.android.digitize.pojo

/**
 * 教材某页包含的单词（.mark 词库），alpha 为分组字母
 */
class BookPageInsideData {
    var data: List<PageWord>? = null

    class PageWord {
        var alpha: String? = null
        var uwid: String? = null
        var word: String? = null
    }
}
