/*
 * Encrypts outgoing request bodies and decrypts responses for requests flagged by a header, and
 * passes every other request through unchanged. intercept reads two flag headers and takes a salt
 * from the URL. It sends flagged requests through encryptRequest, then for non-stream calls tries
 * to decode the whole response body with the same salt. Both steps keep the unmodified request or
 * response when the native codec returns null.
 */
package welderex.hub

import com.welderex.log.api.WelderexLogApi
import com.welderex.request.repo.AppNcNativeApi
import com.welderex.request.repo.AppRequestNativeApi
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer

class EncryptionInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        // Only the exact header value "1" sets a flag; a missing header or any other value leaves
        // it false.
        val needEncrypt = originalRequest.header("header_key_encrypt") == "1"
        val useStream = originalRequest.header("header_key_is_stream") == "1"
        var response: Response
        if (needEncrypt) {
            val salt = originalRequest.url.f()
            // A null or empty salt is only logged, and the request is still encrypted with it.
            if (salt.isNullOrEmpty())
                WelderexLogApi.wLog("$logTag->request()->intercept() warning salt is null")
            if (useStream) {
                //流请求只加密请求体，响应原样返回
                response = chain.proceed(encryptRequest(originalRequest, salt))
            } else {
                response = chain.proceed(encryptRequest(originalRequest, salt))
                response.body?.let {
                    //先判断是否加密了，不然会对未加密的进行解密
                    val bytes = it.source().apply { request(Long.MAX_VALUE) }.buffer.clone().readByteArray()
                    if (it.contentType()?.toString() == "text/html; charset=UTF-8") return@let
                    // Decoding is keyed by the apk id, while encryptRequest uses the soft id; a
                    // null result leaves the response as received.
                    val realBytes = AppNcNativeApi.decodeDic(AppRequestNativeApi.getApkId(), salt, bytes)
                    if (realBytes != null) {
                        val contentType = it.contentType()
                        // the original body is closed only once it has been replaced
                        it.use {
                            val newBody = realBytes.toResponseBody(contentType)
                            response = response.newBuilder().body(newBody).build()
                        }
                    }
                }
            }
        } else {
            response = chain.proceed(originalRequest)
        }
        return response
    }

    companion object {
        private val logTag: String by lazy { EncryptionInterceptor::class.java.simpleName }

        /**
         * Writes the body out to bytes and, if there are any, replaces it with the encoded bytes
         * as a POST that keeps the original content type; a null or empty body or a null encode
         * result returns the request unchanged.
         */
        private fun encryptRequest(originalRequest: Request, salt: String?): Request {
            var newRequest = originalRequest
            originalRequest.body?.let { body ->
                val buffer = Buffer()
                body.writeTo(buffer)
                val bodyString = buffer.readByteArray()
                if (bodyString.isNotEmpty()) {
                    // 缺 hdapplib 时取不到密钥：按请求失败（IOException）交给调用方
                    val softId = try { AppRequestNativeApi.getSoftId() } catch (e: UnsatisfiedLinkError) { throw java.io.IOException(e) }
                    val realBytes = AppNcNativeApi.encodeDic(softId, salt, bodyString)
                    if (realBytes != null) {
                        newRequest = originalRequest.newBuilder()
                            .method("POST", realBytes.toRequestBody(body.contentType()))
                            .build()
                    }
                }
            }
            return newRequest
        }
    }
}
