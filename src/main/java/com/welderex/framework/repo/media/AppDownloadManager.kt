package com.welderex.framework.repo.media

/** 媒体下载管理（同 MediaManager） */
typealias AppDownloadManager = MediaManager
