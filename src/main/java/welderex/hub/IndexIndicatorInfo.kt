package welderex.hub

/** 索引条当前选中的字母段（文本与附加文本），即 TextSegment */
typealias IndexIndicatorInfo = TextSegment
