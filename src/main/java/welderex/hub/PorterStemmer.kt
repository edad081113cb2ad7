package welderex.hub

/**
 * Porter 词干提取算法的缓冲区与基本判断，步骤由调用方（KeyWordListBuilder）完成。
 * buffer[0..lastIndex] 为当前单词，offset 为 endsWith 匹配后缀前的位置。
 */
class PorterStemmer {
    var buffer = CharArray(50)
    // 已写入的字符数
    var size = 0
    // 当前单词最后一个字符的位置
    var lastIndex = 0
    // 后缀前最后一个字符的位置
    var offset = 0
    // 结果长度
    var end = 0

    /** buffer[i] 是否为辅音 */
    fun isConsonant(i: Int): Boolean {
        return when (buffer[i]) {
            'a', 'e', 'i', 'o', 'u' -> false
            'y' -> if (i == 0) true else !isConsonant(i - 1)
            else -> true
        }
    }

    /** buffer[0..offset] 中“辅音序列-元音序列”的次数 */
    fun measure(): Int {
        var n = 0
        var i = 0
        while (true) {
            if (i > offset) return n
            if (!isConsonant(i)) break
            i++
        }
        i++
        while (true) {
            while (true) {
                if (i > offset) return n
                if (isConsonant(i)) break
                i++
            }
            i++
            n++
            while (true) {
                if (i > offset) return n
                if (!isConsonant(i)) break
                i++
            }
            i++
        }
    }

    /** i-2,i-1,i 为 辅音-元音-辅音，且最后的辅音不是 w、x、y */
    fun isCvc(i: Int): Boolean {
        if (i < 2 || !isConsonant(i) || isConsonant(i - 1) || !isConsonant(i - 2)) return false
        val ch = buffer[i]
        return !(ch == 'w' || ch == 'x' || ch == 'y')
    }

    /** 当前单词是否以 s 结尾，是则 offset 指向后缀前 */
    fun endsWith(s: String): Boolean {
        val length = s.length
        val start = lastIndex - length + 1
        if (start < 0) return false
        for (i in 0 until length) {
            if (buffer[start + i] != s[i]) return false
        }
        offset = lastIndex - length
        return true
    }

    /** 用 s 替换 offset 之后的部分 */
    fun setTo(s: String) {
        val length = s.length
        val start = offset + 1
        for (i in 0 until length) {
            buffer[start + i] = s[i]
        }
        lastIndex = offset + length
    }

    /** measure() > 0 时才替换 */
    fun replaceIfMeasured(s: String) {
        if (measure() > 0) setTo(s)
    }

    override fun toString(): String = String(buffer, 0, end)
}
