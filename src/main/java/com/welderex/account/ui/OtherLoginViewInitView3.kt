package com.welderex.account.ui

/** 其它登录方式列表的横向布局管理器（LoginChannelView 用的名字） */
typealias OtherLoginViewInitView3 = OtherLoginViewLayoutManager
