package welderex.hub

/**
 * 分组列表的一项：isHeader 为 true 时是分组头，header 为分组标题（QuickIndexBar 据此生成索引）。
 */
interface SectionItem {
    val isHeader: Boolean
    val header: String?
}
