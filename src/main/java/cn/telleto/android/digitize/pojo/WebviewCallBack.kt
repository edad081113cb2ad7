package cn.telleto.android.digitize.pojo

/**
 * 网页请求的回调：callbackKey 为请求标识，successCallback 为网页回调方法名
 */
class WebviewCallBack {
    var callbackKey: String? = null
    var successCallback: String? = null
}
