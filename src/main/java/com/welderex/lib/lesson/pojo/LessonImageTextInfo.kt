package com.welderex.lib.lesson.pojo

/**
 * 图文混排中的一项（img、width、height），与 LessonChapterInfo.PicItem 同一结构
 */
typealias LessonImageTextInfo = LessonChapterInfo.PicItem
