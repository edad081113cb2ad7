package welderex.hub

import java.security.SecureRandom

/** 报文加密用的随机数与会话密钥 */
object CryptoUtils {
    /** 共享的随机数源，首次使用时创建 */
    @JvmField
    @Volatile
    var secureRandom: SecureRandom? = null

    @JvmStatic
    fun getSecureRandom(): SecureRandom {
        secureRandom?.let { return it }
        synchronized(CryptoUtils::class.java) {
            return secureRandom ?: SecureRandom().also { secureRandom = it }
        }
    }

    /** 新的 16 字节随机会话密钥 */
    @JvmStatic
    fun newSessionKey(): ByteArray = ByteArray(16).also { getSecureRandom().nextBytes(it) }
}
