package com.welderex.lua.pojo

/**
 * 页面传给 Lua 函数的参数对象（脚本经 LuaJava 直接读取其字段）
 */
open class HtmlLuaObject
