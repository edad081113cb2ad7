package com.welderex.web.js

/**
 * 网页 JS 接口基类，jsName 为注入到网页中的对象名
 */
open class WelderexBaseInterface {
    open val jsName: String = "WelderexJsInterface"
}
