package com.welderex.lua.api

import com.welderex.lua.pojo.HtmlLuaObject

/**
 * Lua 脚本引擎：执行脚本文件，或以参数调用其中的函数，返回结果文本（出错为 null）
 */
interface DaoWelderexLua {
    fun executeLua(filename: String): String?

    fun executeLuaFunction(filename: String, functionName: String, params: HtmlLuaObject): String?

    fun executeLuaFunction(filename: String, functionName: String, params: ArrayList<HtmlLuaObject>): String?
}
