package welderex.hub

/** 悬浮搜索框清除按钮（防抖点击）：清空输入 */
typealias ClickDebounceAction = SearchTextClearer
