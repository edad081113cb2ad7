package com.welderex.framework.api

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.welderex.log.api.WelderexLogApi

/**
 * description: 软键盘 api
 */
class WelderexAppKeyboardApi {

    companion object {

        /**
         * 隐藏软键盘，view 为空时不处理
         */
        fun hideKeyboard(view: View?) {
            view ?: return
            try {
                val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                imm?.hideSoftInputFromWindow(view.windowToken, 0)
            } catch (e: Exception) {
                WelderexLogApi.exception("WelderexAppKeyboardApi", e)
            }
        }

        /**
         * 弹出软键盘，先让 view 获取焦点
         */
        fun showKeyboard(view: View?) {
            view ?: return
            try {
                view.isFocusable = true
                view.isFocusableInTouchMode = true
                view.requestFocus()
                val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                imm?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
            } catch (e: Exception) {
                WelderexLogApi.exception("WelderexAppKeyboardApi", e)
            }
        }
    }
}
