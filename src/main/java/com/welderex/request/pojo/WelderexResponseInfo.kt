package com.welderex.request.pojo

/**
 * 接口返回的原始数据及其 Content-Type
 */
class WelderexResponseInfo(val contentType: String?, val data: ByteArray?)
