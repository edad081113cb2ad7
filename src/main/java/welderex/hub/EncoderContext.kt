package welderex.hub

import com.google.zxing.datamatrix.encoder.SymbolInfo
import com.google.zxing.datamatrix.encoder.SymbolShapeHint

/**
 * DataMatrix 编码过程的状态：待编码的消息、当前位置、已写出的码字、
 * 下一个编码模式（-1 表示不切换）以及能容纳当前码字数的符号规格。
 */
class EncoderContext(@JvmField val message: String) {
    @JvmField
    var pos = 0

    @JvmField
    var newEncoding = -1

    @JvmField
    val codewords = StringBuilder(message.length)

    /** 当前选用的符号规格（updateSymbolInfo 之后才有值） */
    lateinit var symbolInfo: SymbolInfo

    fun hasMoreCharacters(): Boolean = pos < message.length

    fun currentChar(): Char = message[pos]

    /** 同 currentChar()（供 Java 按 getter 形式调用） */
    fun getCurrentChar(): Char = currentChar()

    fun codewordCount(): Int = codewords.length

    fun getCodewordCount(): Int = codewordCount()

    fun writeCodeword(codeword: Char) {
        codewords.append(codeword)
    }

    fun writeCodewords(codewords: String) {
        this.codewords.append(codewords)
    }

    /** 当前规格容量不够 len 个码字时，换成能容纳的最小规格 */
    fun updateSymbolInfo(len: Int = codewordCount()) {
        if (!this::symbolInfo.isInitialized || len > symbolInfo.dataCapacity) {
            symbolInfo = SymbolInfo.lookup(len, SymbolShapeHint.FORCE_NONE, null, null, true)
        }
    }
}
