/*
 * Builds the share card for a favorite category from a display name for the signed-in user, the
 * item count with its unit, the QR bitmap and the loaded share text. Both State values are read
 * here, so the card recomposes when the loader fills them.
 */
package com.welderex.collection.ui.dialog

import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.welderex.lib.welderex_lib_common_base.dialog.CommonShareChannelDialog
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppShareApi
import welderex.hub.CategoryShareDialog
import welderex.hub.FileUtils2
import welderex.hub.Validator.FormValidator
import welderex.hub.PairValue
import welderex.hub.StringReplacer

@Composable
fun ShareContentComposable(category: DialogQrShareCategory, qrBitmap: State<Bitmap?>, shareText: State<PairValue<String, String>>) {
    val categoryName = category.category.name?:""
    val loginInfo = WelderexAppAccountApi.getLoginUserInfo()
    // Signed in only when auth is non-empty and StringReplacer.matches does not match it against
    // "-1"; a null login info gives false.
    val isLogin = loginInfo?.run {
        auth.isNullOrEmpty().not() && StringReplacer.matches(loginInfo.auth, "-1", false).not()
    }?:false
    // Order of choice: a non-blank name, then the nickname, then the masked username; a null
    // username ends in the fallback label, an empty one in an empty name.
    val shareName = if (isLogin) {
        val trim = loginInfo?.name?.trim()
        if (loginInfo!= null && trim?.isEmpty() == false) {
            loginInfo.name
        }else{
            if (loginInfo?.nickname.isNullOrEmpty().not()) {
                loginInfo?.nickname
            }else{
                val username = loginInfo?.username
                if (username.isNullOrEmpty()) username else {
                    // Mask the middle part of a phone number or e-mail address
                    if (FormValidator.isDigits(username)) {
                        // For example 13812345678 becomes 138****5678; a digit string of 7 or
                        // fewer characters keeps only its first three characters before the mask.
                        username.take(3) + "****" + username.substring(minOf(7, username.length), username.length)
                    } else if (FormValidator.isValidEmail(username)) {
                        if (username.length >= 8) {
                            username.substring(0, 3) + "****" + username.substring(username.length - 3, username.length)
                        } else {
                            username.substring(0, username.indexOf("@")) + "****" + username.substring(username.indexOf("@"), username.length)
                        }
                    } else {
                        username
                    }
                }
            }
        }

    } else null
    val bitmap = qrBitmap.value
    // The count uses the word unit when the category type is 1 and the other unit for any other
    // type.
    CategoryShareDialog(categoryName, shareName ?: "未登录", category.category.num.toString() + (if(category.category.type == 1) category.getString(R.string.collect_unit_word) else category.getString(R.string.collect_unit_other)), bitmap, shareText.value.second, { b->
        cn.welderex.lib.welderex_lib_common_base.dialog.CommonShareChannelDialog(category.requireContext()).apply {
            // Once a channel is picked the image is shared and the host closed with
            // dismissAllowingStateLoss, which does not throw if the fragment's state was already
            // saved.
            listener = CommonShareChannelDialog.ShareChannelListener { id ->
                WelderexAppShareApi.shareImage(id, category.requireActivity(), b)
                category.dismissAllowingStateLoss()
            }
        }.show()
    }) {
        category.dismiss()
    }
}
