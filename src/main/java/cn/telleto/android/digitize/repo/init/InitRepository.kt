package cn.telleto.android.digitize.repo.init

/** 启动初始化相关（强制升级检查等），同 AppStartup */
typealias InitRepository = AppStartup
