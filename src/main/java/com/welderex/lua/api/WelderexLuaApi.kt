package com.welderex.lua.api

import android.content.Context
import com.welderex.lua.listener.OnWelderexLocalFileLoadListener
import welderex.hub.LuaScriptEngine

/** Lua 模块入口 */
object WelderexLuaApi {
    /** 新建一个脚本引擎；脚本读取的本地文件经 listener 提供 */
    fun createWelderexLua(context: Context, listener: OnWelderexLocalFileLoadListener): DaoWelderexLua =
        LuaScriptEngine(context, listener)
}
