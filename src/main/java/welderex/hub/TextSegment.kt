/*
 * A mutable holder for a text fragment, an extra string and start and end offsets, which default
 * to 0.
 */
package welderex.hub

class TextSegment{
    var text: String? = null     // 文本片段
    var extra: String? = null
    var startOffset: Int = 0     // 起始下标
    var endOffset: Int = 0       // 结束下标
}
