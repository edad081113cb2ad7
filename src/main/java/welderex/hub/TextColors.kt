package welderex.hub

import androidx.compose.ui.graphics.Color

// 单词输入页的文字颜色：标题与顶部栏返回图标同色，提示文字为中灰
val TextTitleColor = Color(0xFF2B3648)
val TextHintColor = Color(0xFF888888)
