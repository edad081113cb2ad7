/*
 * Validates form input such as email, password, verification code, account and phone number. The
 * is* functions only match regular expressions; a pattern error is logged under logTag and the
 * function returns false. The check* functions add null and blank handling on top and show a
 * snackbar on the activity's window for each failure before returning false. With a null activity,
 * every check returns false without a snackbar. checkEmail, checkPassword and checkAccount also
 * reject null or empty input silently, while checkVerifyCode and checkPhone show a prompt for it.
 */
package welderex.hub

import cn.telleto.android.digitize.oxford_learnerdict_17204.R

import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseActivity
import com.welderex.log.api.WelderexLogApi

import java.util.regex.Pattern

object Validator {
    /**
     * The cast to String in the catch blocks holds because ValidatorNameSupplier returns a class
     * simple name.
     */
    val logTag: Any by lazy(ValidatorNameSupplier)

    object FormValidator {

        fun isValidEmail(email: String): Boolean {
            return try {
                Pattern.compile("^([^@\\s]+)@((?:[-a-z0-9]+\\.)+[a-z]{2,})\$", Pattern.CASE_INSENSITIVE)
                    .matcher(email).matches()
            } catch (e: Exception) {
                WelderexLogApi.exception(logTag as String, e)
                false
            }
        }

        // Null returns false. The pattern accepts digits and hyphens in any position, including
        // the empty string, so "12-3" and "" both match.
        fun isNumeric(number: String?): Boolean {
            if (number == null) {
                return false
            }
            val pattern = Pattern.compile("[-0-9]*")
            val isNum = pattern.matcher(number)
            return isNum.matches()
        }

        //字母数字检测
        fun isAlphanumeric(number: String): Boolean {
            return try {
                Pattern.compile("^[0-9a-zA-Z]*$").matcher(number).matches()
            } catch (e: Exception) {
                WelderexLogApi.exception(logTag as String, e)
                false
            }
        }

        // Accepts only ASCII digits; the empty string also matches.
        fun isDigits(number: String): Boolean {
            return try {
                Pattern.compile("^[0-9]*$").matcher(number).matches()
            } catch (e: Exception) {
                WelderexLogApi.exception(logTag as String, e)
                false
            }
        }

        fun checkEmail(
            activity: AppBaseActivity?, email: String?
        ): Boolean {
            if (activity == null || email == null || email.isEmpty()) {
                return false
            }

            // Reaching here means the text is non-empty but may be all whitespace, which gets its
            // own prompt.
            if (email.trim().isEmpty()) {
                WelderexAppUiApi.showSnackbar(
                    activity.window,
                    R.string.login_input_email
                )
                return false
            }

            if (isValidEmail(email)) {
                return true
            }

            WelderexAppUiApi.showSnackbar(
                activity.window,
                R.string.register_input_email_error
            )
            return false
        }

        // The rules run in a fixed order, and only the first failure's message is shown: password
        // blank, length, characters, repeat blank, mismatch.
        fun checkConfirmPassword(
            activity: AppBaseActivity?, password: String, rePassword: String
        ): Boolean {
            if (activity == null) {
                return false
            }
            if (password.trim().isEmpty()) {
                WelderexAppUiApi.showSnackbar(
                    activity.window,
                    R.string.getpwd_comfirmpwd_hint
                )
                return false
            }
            // The length is measured on the untrimmed text, 6 to 20 inclusive; 5 or 21 characters
            // are rejected.
            if (password.length < 6 || password.length > 20) {
                WelderexAppUiApi.showSnackbar(
                    activity.window,
                    R.string.register_input_password_error
                )
                return false
            }

            if (!isAlphanumeric(password)) {
                WelderexAppUiApi.showSnackbar(
                    activity.window,
                    R.string.register_input_password_error
                )
                return false
            }

            if (rePassword.trim().isEmpty()) {
                WelderexAppUiApi.showSnackbar(
                    activity.window,
                    R.string.getpwd_comfirmpwd2_hint
                )
                return false
            }
            if (password != rePassword) {
                WelderexAppUiApi.showSnackbar(
                    activity.window,
                    R.string.getpwd_comfirmpwd_error
                )
                return false
            }
            return true
        }

        // When check is false, only a non-blank password is required; the length and alphanumeric
        // rules are skipped.
        fun checkPassword(
            activity: AppBaseActivity?, password: String?, check: Boolean
        ): Boolean {
            if (activity == null || password == null || password.isEmpty()) {
                return false
            }
            if (password.trim().isEmpty()) {
                WelderexAppUiApi.showSnackbar(
                    activity.window,
                    R.string.login_input_password
                )
                return false
            }
            if (check && (password.length < 6 || password.length > 20)) {
                WelderexAppUiApi.showSnackbar(
                    activity.window,
                    R.string.register_input_password_error
                )
                return false
            }
            if (check && !isAlphanumeric(password)) {
                WelderexAppUiApi.showSnackbar(
                    activity.window,
                    R.string.register_input_password_error
                )
                return false
            }
            return true
        }

        fun checkVerifyCode(
            activity: AppBaseActivity?, verifyCode: String?
        ): Boolean {
            if (activity == null) {
                return false
            }
            if (verifyCode == null || verifyCode.isEmpty() || verifyCode.trim().isEmpty()) {
                WelderexAppUiApi.showSnackbar(
                    activity.window,
                    R.string.register_code_null
                )
                return false
            }
            // && binds tighter than ||, so a code passes only when isNumeric accepts it and its
            // length is 4 or 6; "1234" passes, "12345" fails.
            if (!isNumeric(verifyCode) || verifyCode.length != 6 && verifyCode.length != 4) {
                WelderexAppUiApi.showSnackbar(
                    activity.window,
                    R.string.register_code_error
                )
                return false
            }
            return true
        }

        // Only non-blank text is required; hasUserName changes just the prompt shown.
        fun checkAccount(
            activity: AppBaseActivity?, account: String?, hasUserName: Boolean
        ): Boolean {
            if (activity == null || account == null || account.isEmpty()) {
                return false
            }
            if (account.trim().isEmpty()) {
                WelderexAppUiApi.showSnackbar(
                    activity.window,
                    if (hasUserName) R.string.login_input_mobile_or_email_or_name else R.string.login_input_mobile_or_email
                )
                return false
            }
            return true
        }

        fun checkPhone(
            activity: AppBaseActivity?, phone: String?
        ): Boolean {
            if (activity == null) {
                return false
            }
            if (phone == null || phone.isEmpty() || phone.trim().isEmpty()) {
                WelderexAppUiApi.showSnackbar(
                    activity.window,
                    R.string.register_input_phonenumber
                )
                return false
            }
            // The phone number must be exactly 11 ASCII digits.
            if (!isDigits(phone) || phone.length != 11) {
                WelderexAppUiApi.showSnackbar(
                    activity.window,
                    R.string.register_input_right_phonenumber
                )
                return false
            }
            return true
        }
    }
}
