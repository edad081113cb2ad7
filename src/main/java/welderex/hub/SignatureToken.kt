/*
 * Derives a 16-character token from the app's signing certificates and checks it through
 * AppNativeApi. The signatures are read in a way chosen by SDK level, and their character strings
 * are joined. Only the first 16 characters are kept, and they are returned only if the native
 * check accepts them. On rejection closeApplication2 is called. Every other outcome, including a
 * missing package, too short a token or any exception, ends with a null result.
 */
package welderex.hub

import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.config.AppNativeApi
import com.welderex.log.api.WelderexLogApi

class SignatureToken {

    private companion object {
        private val TAG by lazy { SignatureToken::class.simpleName }
    }

    object SignatureHelper {

        /**
         * 根据应用签名生成 token 并校验
         */
        fun getAppToken(application: AppBaseApplication): String? {
            var verify: String? = null
            try {
                val packageName = application.packageName
                val signatures = getSignatures(application, packageName) ?: return null
                var token = StringBuilder()
                for (signature in signatures) {
                    token.append(signature.toCharsString())
                    // Stops once more than 16 characters are collected, so one signature longer
                    // than 16 ends the loop after a single pass.
                    if (token.length > 16) {
                        break
                    }
                }
                // If all signatures together give fewer than 16 characters, the result is null.
                if (token.length < 16) {
                    WelderexLogApi.eLog("sign token length < 16!")
                    return null
                }

                token = StringBuilder(token.substring(0, 16))
                verify = token.toString()
                return if (AppNativeApi.isSignatureValid(verify)) {
                    // Only the first 10 characters of the token are logged.
                    WelderexLogApi.nLog("[ST] TOKEN=" + verify.substring(0, 10) + " isValid=true")
                    verify
                } else {
                    WelderexLogApi.fLog("[ST] TOKEN=" + verify.substring(0, 10) + " isValid=false!!!")
                    AppBaseApplication.getInstance().closeApplication2()
                    // The handler below catches this throw, so a rejected token also returns null
                    // after the close request.
                    throw NullPointerException()
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
                verify = null
            }

            return verify
        }

        fun getSignatures(
            application: AppBaseApplication,
            packageName: String
        ): Array<out Signature>? {
            try {
                // API 28 and up read the signers from signingInfo, and older levels use the legacy
                // signatures field.
                return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    val packageInfo = application.packageManager.getPackageInfo(
                        packageName,
                        PackageManager.GET_SIGNING_CERTIFICATES
                    )
                    packageInfo.signingInfo.apkContentsSigners
                } else {
                    val packageInfo = application.packageManager.getPackageInfo(
                        packageName,
                        PackageManager.GET_SIGNATURES
                    )
                    packageInfo.signatures
                }
            } catch (e: PackageManager.NameNotFoundException) {
                // A package name that cannot be found is logged, and the method returns null.
                WelderexLogApi.exception(TAG, e)
            }

            return null
        }
    }
}

/** 应用签名 token（SignatureToken.SignatureHelper） */
typealias SignatureHelper = SignatureToken.SignatureHelper
