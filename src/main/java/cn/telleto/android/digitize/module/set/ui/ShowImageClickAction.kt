package cn.telleto.android.digitize.module.set.ui

// 点击图片关闭：即 ImageShowClickAction
typealias ShowImageClickAction = ImageShowClickAction
