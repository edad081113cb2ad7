package welderex.hub

/** 首页“图解单词”卡片的按钮：与点击图片相同 */
typealias IllustrateButtonClickListener = IllustrateImageClickListener
