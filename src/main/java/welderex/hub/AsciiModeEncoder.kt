package welderex.hub

/** DataMatrix 某一编码模式的编码器：从 context 的当前位置起编码并写出码字 */
interface AsciiModeEncoder {
    fun encodeAscii(context: EncoderContext)
}
