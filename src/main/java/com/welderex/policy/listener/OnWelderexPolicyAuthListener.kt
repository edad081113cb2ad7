package com.welderex.policy.listener

/**
 * 用户协议确认回调
 */
interface OnWelderexPolicyAuthListener {
    /** 用户同意协议 */
    fun onAgreeProtocol()

    /**
     * 用户不同意协议；返回 false 时由调用方结束进程，返回 true 表示已自行处理
     */
    fun onRejectProtocol(): Boolean
}
