package welderex.hub

/**
 * 从一键登录页跳到第三方登录页 800 毫秒后：取消一键登录页的协议勾选（同 ProtocolCheckReset）。
 */
class OtherLoginCheckReset : Runnable {
    override fun run() {
        OtherLoginState.authHelper?.setProtocolChecked(false)
    }
}
