package com.welderex.lua.listener

import android.content.Context
import java.io.InputStream

/**
 * 脚本加载本地文件的回调：返回 dir 目录下 fileName 的内容，不存在返回 null
 */
interface OnWelderexLocalFileLoadListener {
    fun onLocalFileLoad(context: Context, dir: String, fileName: String): InputStream?
}
