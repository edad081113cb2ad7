/*
 * Encrypts and decrypts strings with AES in ECB mode with PKCS5 padding, turning text into bytes
 * with CommonConstants.charset. Ciphertext is carried as Base64 without padding or line breaks,
 * and the encoded bytes of the key string are used directly as the AES key. aesDecrypt reverses
 * aesEncrypt only when both get the same key string. Both methods return null for null or empty
 * input, and they log the error and return null on any failure.
 */
package com.welderex.framework.api

import android.util.Base64
import com.welderex.log.api.WelderexLogApi
import welderex.hub.CommonConstants
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

class WelderexAppSecurityApi {

    companion object {

        fun aesEncrypt(data: String?, secretKey: String?): String? {
            if (data.isNullOrEmpty() || secretKey.isNullOrEmpty()) {
                return null
            }
            try {
                val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
                // The encoded key must be 16, 24 or 32 bytes long; any other length makes init
                // throw, which lands in the catch block and gives a null result.
                val key = SecretKeySpec(secretKey.toByteArray(CommonConstants.charset), "AES")
                cipher.init(Cipher.ENCRYPT_MODE, key)
                val encryptedData = cipher.doFinal(data.toByteArray(CommonConstants.charset))
                return Base64.encodeToString(encryptedData, Base64.NO_PADDING or Base64.NO_WRAP)
            } catch (e: Exception) {
                WelderexLogApi.exception(CommonConstants.className, e)
                return null
            }
        }

        fun aesDecrypt(base64Data: String?, secretKey: String?): String? {
            if (base64Data.isNullOrEmpty() || secretKey.isNullOrEmpty()) {
                return null
            }
            try {
                // The decode flags mirror the encoder's, so output of aesEncrypt decodes here;
                // damaged input, or a wrong key that breaks the padding check, throws in doFinal
                // and returns null.
                val encryptedData = Base64.decode(base64Data, Base64.NO_PADDING or Base64.NO_WRAP)
                val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
                val key = SecretKeySpec(secretKey.toByteArray(CommonConstants.charset), "AES")
                cipher.init(Cipher.DECRYPT_MODE, key)
                val decryptedData = cipher.doFinal(encryptedData)
                return String(decryptedData, CommonConstants.charset)
            } catch (e: Exception) {
                WelderexLogApi.exception(CommonConstants.className, e)
                return null
            }
        }

    }

}
