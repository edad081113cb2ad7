package cn.telleto.android.digitize.widgets

/**
 * 音频播放动画图标，与课程库 com.welderex.lib.lesson.repo.widgets.AudioImageView 为同一类
 */
typealias AudioImageView = com.welderex.lib.lesson.repo.widgets.AudioImageView
