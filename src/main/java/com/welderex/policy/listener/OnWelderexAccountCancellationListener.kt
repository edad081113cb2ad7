package com.welderex.policy.listener

/**
 * 账号注销完成回调
 */
interface OnWelderexAccountCancellationListener {
    fun onAccountCancellation()
}
