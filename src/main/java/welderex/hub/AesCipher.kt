/*
 * Encrypts and decrypts strings with AES. The raw key is the byte form of a text key, and the
 * ciphertext is carried as Base64 with no padding and no line wraps. Output from aesEncrypt is
 * meant as input to aesDecrypt with the same key. A null input or any failure yields null, and
 * failures are logged under TAG.
 */
package welderex.hub

import android.util.Base64
import com.welderex.log.api.WelderexLogApi
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

object AesCipher {

	val TAG = AesCipher::class.java.simpleName

	fun aesDecrypt(content: String?, key: String?): String? {
		if (content == null) return null
		if (key == null) return null
		return try {
			// The key string's bytes are used directly, so under AES they must total 16, 24 or 32
			// bytes; any other length makes init throw and ends in the catch, returning null.
			val rawKey = key.toByteArray()
			val skeySpec = SecretKeySpec(rawKey, "AES/CBC/PKCS5PADDING")
			val cipher = Cipher.getInstance("AES")
			cipher.init(Cipher.DECRYPT_MODE, skeySpec)
			val decryptedBytes = cipher.doFinal(Base64.decode(content, Base64.NO_PADDING or Base64.NO_WRAP))
			String(decryptedBytes)
		} catch (e: Exception) {
			WelderexLogApi.exception(TAG, e)
			WelderexLogApi.error(TAG, "aesDecrypt error content=$content" )
			null
		}
	}

	fun aesEncrypt(content: String?, key: String?): String? {
		if (content == null || key == null) return null
		return try {
			val rawKey = key.toByteArray()
			val skeySpec = SecretKeySpec(rawKey, "AES/CBC/PKCS5PADDING")
			val cipher = Cipher.getInstance("AES")
			cipher.init(Cipher.ENCRYPT_MODE, skeySpec)
			val encryptedBytes = cipher.doFinal(content.toByteArray())
			Base64.encodeToString(encryptedBytes, Base64.NO_PADDING or Base64.NO_WRAP)
		} catch (e: Exception) {
			WelderexLogApi.exception(TAG, e)
			null
		}
	}

}
