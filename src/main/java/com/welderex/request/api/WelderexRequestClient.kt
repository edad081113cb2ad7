package com.welderex.request.api

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.constant.AppRspMode
import com.welderex.request.pojo.WelderexResponseInfo
import com.welderex.request.repo.AppNcNativeApi
import com.welderex.request.repo.AppRequestNativeApi
import welderex.hub.FileUtils2
import welderex.hub.f
import welderex.hub.NetFileCallback
import welderex.hub.NetworkHelper
import welderex.hub.ProgressListenerAdapter
import welderex.hub.ProgressListenerAdapter2
import welderex.hub.ProgressRequestBody
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject
import kotlin.ReplaceWith

object WelderexRequestClient {
    /**
     * Gets the shared OkHttpClient instance
     * @return The OkHttpClient instance
     */
    fun getAppOkHttpClient(): OkHttpClient {
        return NetworkHelper.instance.getDnsClient()
    }

    /**
     * Checks if a network connection is available
     * @param context The context to check with
     * @return True if network is available, false otherwise
     */
    fun isNetworkAvailable(context: Context?): Boolean {
        return FileUtils2.isNetworkAvailable(context)
    }

    /**
     * Checks if WiFi network is available
     * @param context The context to check with; a null context is reported as available
     * @return True if WiFi is connected, false otherwise
     */
    fun isWifiAvailable(context: Context?): Boolean {
        if (context == null) return true
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                ?: return false
        val networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
        return networkInfo?.state == NetworkInfo.State.CONNECTED
    }

    /**
     * Shuts down the dispatchers and evicts the connection pools of both clients.
     */
    fun releaseRequest() {
        // Shutting down the dispatcher's executor stops asynchronous enqueue on that client
        // instance. Synchronous execute() does not go through this executor.
        NetworkHelper.instance.getDnsClient().dispatcher.executorService.shutdown()
        NetworkHelper.instance.getDnsClient().connectionPool.evictAll()
        NetworkHelper.instance.getDnsClient()
        NetworkHelper.instance.getDownloadClient().dispatcher.executorService.shutdown()
        NetworkHelper.instance.getDownloadClient().connectionPool.evictAll()
        NetworkHelper.instance.getDownloadClient()
    }

    /**
     * Deprecated: Not recommended !
     */
    @Deprecated(
        message = "Not recommended!",
        replaceWith = ReplaceWith("nothing")
    )
    fun requestNetData(
        url: String?,
        isEncrypt: Boolean,
        isPost: Boolean,
        headers: Headers? = null
    ): String? {
        val bytes = NetworkHelper.instance.request2(url, null, isEncrypt, isPost, headers)
        var result: String? = null
        if (null != bytes) {
            // String(bytes) decodes with the platform default charset, which is UTF-8 on Android.
            result = String(bytes)
        }
        WelderexLogApi.error(NetworkHelper.instance.tag, "requestNetData() url=$url \nresult=$result")
        return result
    }

    /**
     * Requests network data with cdata
     *
     * @param url        url of server
     * @param cdata      request data
     * @param isEncrypt  true: need encrypt, else not encrypt
     * @param isPost     true: POST request, else GET request
     * @param headers    additional request headers
     * @return String - The result of the requested network data
     */
    fun requestNetData(
        url: String?,
        cdata: String,
        isEncrypt: Boolean,
        isPost: Boolean,
        headers: Headers? = null
    ): String? {
        val bytes = NetworkHelper.instance.request2(url, cdata, isEncrypt, isPost, headers)
        var result: String? = null
        if (null != bytes) {
            result = String(bytes)
        }
        WelderexLogApi.error(NetworkHelper.instance.tag, "requestNetData() url=$url \ncdata=$cdata \nresult=$result")
        return result
    }

    /**
     * Requests network data with cdata and returns the raw bytes
     * @param url        url of server
     * @param cdata      request data
     * @param isEncrypt  true: need encrypt, else not encrypt
     * @param isPost     true: POST request, else GET request
     * @param headers    additional request headers
     * @return ByteArray? - The bytes of the response
     */
    fun requestNetBuffer(
        url: String?,
        cdata: String?,
        isEncrypt: Boolean,
        isPost: Boolean,
        headers: Headers? = null
    ): ByteArray? {
        val bytes = NetworkHelper.instance.request2(url, cdata, isEncrypt, isPost, headers)
        WelderexLogApi.error(
            NetworkHelper.instance.tag,
            "requestNetBuffer() url=$url \ncdata=$cdata \nresult size=" + bytes?.size,
        )
        return bytes
    }


    /**
     * Makes a network request with binary data
     * @param url The URL to request
     * @param cdata The binary data to send
     * @param isEncrypt Whether to encrypt the request
     * @return The response as a string, or null if the request failed
     */
    fun requestNetData(url: String?, cdata: ByteArray, isEncrypt: Boolean): String? {
        var bytes: ByteArray? = null
        val beginTime = System.currentTimeMillis()
        var response: Response? = null
        try {
            // A null or empty url sends nothing, and null is returned after the logging.
            if (!url.isNullOrEmpty()) {
                val type = "application/octet-stream".toMediaTypeOrNull()
                val body = cdata.toRequestBody(type)
                val request: Request = Request.Builder()
                    .url(url)
                    .addHeader("Content-Type", "application/octet-stream")
                    .addHeader("header_key_encrypt", if (isEncrypt) "1" else "0")
                    .method("POST", body)
                    .build()
                response = NetworkHelper.instance.getDnsClient().newCall(request).execute()
                NetworkHelper.instance.logClientIp(response)
                val responseBody = response.body
                WelderexLogApi.debug(
                    NetworkHelper.instance.tag,
                    "request() url=" + url + " response protocol=" + response.protocol
                            + " contentType=" + responseBody?.contentType()
                )
                bytes = responseBody?.bytes()
                // bytes is assigned before the status check so that a non-2xx body can be logged.
                // It is then cleared, so null is returned.
                if (!response.isSuccessful) {
                    val code = response.code
                    runCatching {
                        val rspData = if ((bytes?.size ?: 0) > 0) {
                            String(bytes!!)
                        } else "null"
                        WelderexLogApi.error(
                            NetworkHelper.instance.tag,
                            "requestNetData() url=$url response=$code data=$rspData"
                        )
                    }
                    bytes = null
                }
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(NetworkHelper.instance.tag, e)
        } finally {
            WelderexLogApi.uLog(
                "request(" + (System.currentTimeMillis() - beginTime) + ")"
                        + " url=" + url
                        + " response=" + (response?.code)
                        + " dataLen=" + (bytes?.size ?: 0)
            )
        }
        var result: String? = null
        if (bytes != null) {
            result = String(bytes)
        }
        WelderexLogApi.error(
            NetworkHelper.instance.tag, "requestNetData() url=$url " +
                    "\ncdata=" + cdata +
                    " \nresult=" + result
        )
        return result
    }

    /**
     * Makes a network request for file data
     * @param url The URL to request
     * @param isDsdJpeg Whether the response is DSD JPEG data; two bytes are cut from each end
     * @param requestHandler Progress callback for the download
     * @return The response as a byte array
     */
    fun requestNetFile(
        url: String?,
        isDsdJpeg: Boolean = false,
        requestHandler: Function2<Long, Long, Unit>? = null
    ): ByteArray? {
        val beginTime = System.currentTimeMillis()
        var bytes: ByteArray? = null
        var response: Response? = null
        var rspLen: Long = 0
        try {
            if (url.isNullOrEmpty()) {
                return null
            }
            val request: Request = Request.Builder()
                .url(url)
                .header("Range", "bytes=" + 0 + "-")
                .build()
            response = NetworkHelper.client.value.newCall(request).execute()
            NetworkHelper.instance.logClientIp(response)
            WelderexLogApi.debug(
                NetworkHelper.instance.tag,
                "requestNetFile() url=" + url + " response protocol=" + response.protocol
                        + " contentType=" + response.body?.contentType()
            )
            if (!response.isSuccessful) {
                response.close()
                throw IOException(
                    "requestNetFile() url=" + url + " code=" + response.code
                            + " message=" + response.message
                )
            }
            val rb = response.body ?: throw IOException("Response body is null")
            if (isDsdJpeg) {
                val jpgData = ProgressRequestBody(
                    rb,
                    ProgressListenerAdapter2(requestHandler)
                ).bytes()
                rspLen = jpgData.size.toLong()
                if (jpgData.size > 0) {
                    // Two bytes are cut from each end. A 10-byte body gives 6 bytes. A 4-byte body
                    // gives an empty array. Bodies of 1 to 3 bytes make copyOfRange throw, which
                    // is caught below and returns null.
                    bytes = jpgData.copyOfRange(2, jpgData.size - 2)
                } else {
                    return null
                }
                return bytes
            } else {
                // contentLength() is -1 when unknown, so the total passed to requestHandler may be
                // -1.
                rspLen = rb.contentLength()
                val inputStream: InputStream = rb.byteStream()
                val outputStream = ByteArrayOutputStream()
                val current = longArrayOf(0)
                val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                var read = 0
                inputStream.use { input ->
                    outputStream.use { output ->
                        while (input.read(buffer).also { read = it } != -1) {
                            output.write(buffer, 0, read)
                            current[0] += read.toLong()
                            // Progress is reported after every chunk with the running byte count
                            // and the expected total.
                            requestHandler?.invoke(current[0], rspLen)
                        }
                    }
                }
                bytes = outputStream.toByteArray()
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(NetworkHelper.instance.tag, e)
        } finally {
            WelderexLogApi.uLog(
                "requestNetFile(" + (System.currentTimeMillis() - beginTime) + ")->" + url +
                        " isDsdJpeg=" + isDsdJpeg + " response=" + (response?.code) + " rsp len=" +
                        rspLen.toString()
            )
        }
        return bytes
    }

    /**
     * Makes an asynchronous network request for file data
     * @param url The URL to request
     * @param isDsdJpeg Whether the response is DSD JPEG data
     * @param downloadCallback Callback for the download result
     */
    fun requestNetFileAsynchronous(
        url: String,
        isDsdJpeg: Boolean = false,
        downloadCallback: Function2<String, ByteArray?, Unit>
    ) {
        try {
            val beginTime = System.currentTimeMillis()
            val request: Request = Request.Builder()
                .url(url)
                .header("Range", "bytes=" + 0 + "-")
                .build()
            val call = NetworkHelper.client.value.newCall(request)
            call.enqueue(NetFileCallback(url, { u, bytes -> downloadCallback(u ?: url, bytes) }, beginTime, isDsdJpeg))
        } catch (e: Exception) {
            WelderexLogApi.exception(NetworkHelper.instance.tag, e)
            WelderexLogApi.error(
                NetworkHelper.instance.tag,
                "requestNetFile()->$url onFailure() error=" + e.message
            )
            // Failures while building or enqueueing the call, such as a malformed URL rejected by
            // Request.Builder.url, invoke the callback with null on the calling thread.
            downloadCallback.invoke(url, null)
        }
    }

    /**
     * Makes a file download request and saves to local storage
     * @param url The GET request url
     * @param filePath The file store path
     * @param isDsdJpeg Whether the response is DSD JPEG data; two bytes are cut from each end
     * @param requestHandler The download progress callback
     * @return The downloaded file path if success; null otherwise
     */
    fun requestNetFile(
        url: String?, filePath: String?, isDsdJpeg: Boolean = false, requestHandler: Function2<Long, Long, Unit>? = null
    ): String? {
        val beginTime = System.currentTimeMillis()
        var response: Response? = null
        var rspLen: Long = 0
        try {
            if (url.isNullOrEmpty() || filePath.isNullOrEmpty()) {
                WelderexLogApi.eLog("requestNetFile() failed url=$url filePath=$filePath")
                return null
            }
            val request: Request = Request.Builder()
                .url(url)
                .header("Range", "bytes=" + 0 + "-")
                .build()
            response = NetworkHelper.client.value.newCall(request).execute()
            NetworkHelper.instance.logClientIp(response)
            WelderexLogApi.debug(
                NetworkHelper.instance.tag,
                "requestNetFile() url=" + url + " response protocol=" + response.protocol
                        + " contentType=" + response.body?.contentType()
            )
            if (!response.isSuccessful) {
                response.close()
                throw IOException(
                    "requestNetFile() url=" + url + " code=" + response.code
                            + " message=" + response.message
                )
            }
            val rb = response.body ?: throw IOException("Response body is null")
            if (isDsdJpeg) {
                val dsdJpgData = ProgressRequestBody(rb, ProgressListenerAdapter(requestHandler)).bytes()
                val fileExists = File(filePath).exists()
                rspLen = dsdJpgData.size.toLong()
                if (dsdJpgData.size <= 0) {
                    return null
                }
                if (fileExists) {
                    FileUtils2.deleteRecursively(filePath)
                }
                // The same trimming as the in-memory variant applies, so bodies of 1 to 3 bytes
                // throw and return null.
                FileUtils2.writeBytesToFile(filePath, dsdJpgData.copyOfRange(2, dsdJpgData.size - 2))
                return filePath
            } else {
                rspLen = rb.contentLength()
                val file = File(filePath)
                if (file.exists()) {
                    // The delete result is not checked. FileOutputStream truncates an existing
                    // file anyway.
                    file.delete()
                }
                val parentDir: File? = file.parentFile
                if (parentDir != null) {
                    // Missing parent directories would make FileOutputStream fail, so they are
                    // created first.
                    parentDir.mkdirs()
                }
                val current = longArrayOf(0)
                val buffer = ByteArray(8 * 1024) // 8KB buffer
                var read: Int = -1
                // If the stream fails partway, the partly written file stays on disk and null is
                // returned.
                rb.byteStream().use { input ->
                    FileOutputStream(file).use { output ->
                        while (input.read(buffer).also { read = it } != -1) {
                            output.write(buffer, 0, read)
                            current[0] += read.toLong()
                            requestHandler?.invoke(current[0], rspLen)
                        }
                    }
                }
                return filePath
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(NetworkHelper.instance.tag, e)
        } finally {
            WelderexLogApi.uLog(
                "requestNetFile(" + (System.currentTimeMillis() - beginTime) + ")->" + url
                        + " filePath=" + filePath
                        + " isDsdJpeg=" + isDsdJpeg
                        + " response=" + (response?.code)
                        + " rsp len=" + rspLen
            )
        }
        // Reached only after an exception or a non-2xx response, because every successful path
        // returns filePath inside try.
        return null
    }

    /**
     * Makes a network request for DSD V5 data with binary input/output
     * @param url The URL to request
     * @param cdata The binary data to send
     * @return WelderexResponseInfo containing the response data and content type
     */
    fun requestNetDataV5(url: String?, cdata: ByteArray?): WelderexResponseInfo? {
        val beginTime = System.currentTimeMillis()
        var dsdInfo: WelderexResponseInfo? = null
        var response: Response? = null
        var rspLen: Int = 0
        try {
            if (!url.isNullOrEmpty() && null != cdata) {
                // Binary request body
                val type = "application/octet-stream".toMediaTypeOrNull()
                // The body uses the whole array, from offset 0 to cdata.size. The Content-Length
                // header below is set to the same size.
                val body = cdata.toRequestBody(type, 0, cdata.size)

                // Build the HTTP request
                val builder = Request.Builder()
                    .url(url)
                    .addHeader("Content-Type", "application/octet-stream")
                    .addHeader("Content-Length", cdata.size.toString())
                    .addHeader("User-Agent", "ASRCLIENT/1.0")
                    .method("POST", body)
                val request = builder.build()

                // Execute the request synchronously
                response = NetworkHelper.instance.getDnsClient().newCall(request).execute()
                NetworkHelper.instance.logClientIp(response)
                WelderexLogApi.debug(
                    NetworkHelper.instance.tag,
                    "requestNetDataV5() url=" + url + " \nrequest->headers="
                            + request.headers + " \nresponse->headers=" + response.headers + " protocol=" + response.protocol
                )
                val responseBody = response.body
                val bytes = responseBody?.bytes()
                rspLen = bytes?.size ?: 0
                // Data is returned only for a 2xx code with a non-empty body. An error body is
                // discarded.
                if (rspLen > 0 && response.isSuccessful) {
                    // responseBody is non-null whenever bytes is non-null. A missing content type
                    // turns into the string "null".
                    val contentType = responseBody!!.contentType().toString()
                    dsdInfo = WelderexResponseInfo(contentType, bytes!!)
                }
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(NetworkHelper.instance.tag, e)
        } finally {
            WelderexLogApi.uLog(
                "requestNetDataV5(" + (System.currentTimeMillis() - beginTime) + ") url=" + url +
                        " req len=" + (cdata?.size) + " response=" + (response?.code) + " rsp len=" + rspLen.toString()
            )
        }
        return dsdInfo
    }

    /**
     * Makes a streaming network request and decodes the received blocks
     * @param url The URL to request
     * @param cdata The data to send
     * @param isModelData Sets header_key_encrypt and sends non-empty cdata as an octet stream
     * @param isPost Whether to use POST method
     * @param requestHeaders Additional request headers
     * @param onMessage Callback for received messages
     * @param onError Callback for errors
     */
    fun streamRequestNetData(
        url: String,
        cdata: String,
        isModelData: Boolean,
        isPost: Boolean,
        requestHeaders: Headers? = null,
        onMessage: Function1<ByteArray, Unit>,
        onError: Function1<Throwable, Unit>,
    ) {
        WelderexLogApi.error(NetworkHelper.instance.tag, "streamRequestNetData() url=$url \ncdata=$cdata")
        val beginTime = System.currentTimeMillis()
        try {
            val json = "application/json"
            val octetStream = "application/octet-stream"
            val xwwwFormUrl = "application/x-www-form-urlencoded"
            val ssmlxml = "application/ssml+xml"
            var contentType = requestHeaders?.get("Content-Type")
            // The content type is chosen in this order. Model data with a non-empty cdata becomes
            // an octet stream. A POST keeps the caller's Content-Type or falls back to JSON.
            // Anything else becomes form-urlencoded. Model data with an empty cdata therefore
            // falls through to the POST or GET rule.
            if (isModelData && cdata.isNotEmpty()) {
                contentType = octetStream
            } else if (isPost) {
                if (contentType.isNullOrEmpty()) {
                    contentType = json
                }
            } else {
                contentType = xwwwFormUrl
            }
            var body: RequestBody? = null
            // The four listed types have their own body encoding. Any other caller-supplied type
            // sends cdata as text with that type.
            when (contentType) {
                ssmlxml, json -> {
                    body = cdata.toRequestBody(contentType.toMediaTypeOrNull())
                }

                octetStream -> {
                    val data = cdata.toByteArray(Charsets.UTF_8)
                    body =
                        data.toRequestBody(contentType.toMediaTypeOrNull(), 0, data.size)
                }

                xwwwFormUrl -> {
                    body = "".toRequestBody(contentType.toMediaTypeOrNull())
                }

                else -> {
                    body = cdata.toRequestBody(contentType.toMediaTypeOrNull())
                }
            }

            // Build the HTTP request
            val builder = Request.Builder()
                .url(url)
                .addHeader("Content-Type", contentType)
                .addHeader("header_key_encrypt", if (isModelData) "1" else "0")
                .addHeader("header_key_is_stream", "1")
            if (requestHeaders != null && requestHeaders.size > 0) {
                for (key in requestHeaders.names()) {
                    if (key.equals("Content-Type")) {
                        builder.removeHeader(key) // A caller-supplied Content-Type replaces the default one
                    }
                    // Headers.get returns only the last value for a name, so a name repeated in
                    // requestHeaders adds a single header.
                    val value = requestHeaders[key]
                    if (value != null) builder.addHeader(key, value)
                }
            }
            if (isPost) {
                // The method switches to POST only when a body was built. Otherwise
                // Request.Builder keeps its default GET.
                if (null != body) builder.method("POST", body)
            } else {
                builder.method("GET", null)
            }
            val request = builder.build()

            // Execute the request synchronously
            val response = NetworkHelper.instance.getDownloadClient().newCall(request).execute()
            // use closes the response, and with it the body stream, however the read loop ends.
            response.use { response ->
                val code = response.code
                val endTime = System.currentTimeMillis()
                WelderexLogApi.uLog("[MT] requestStream(${endTime - beginTime}) url=$url response=$code")
                val input: InputStream? = response.body?.source()?.inputStream()
                val message = response.message
                // A non-2xx code or a missing body is logged and passed to onError, and onMessage is
                // never called.
                if (!response.isSuccessful || null == input) {
                    WelderexLogApi.eLog("[agent] requestStream() url=$url response=$code message=$message input=$input")
                    onError.invoke(IOException("requestStream() url=$url response=$code message=$message"))
                } else {
                    val decodeKey = request.url.f()
                    WelderexLogApi.debug(NetworkHelper.instance.tag, "requestStream() url=$url onReady()")
                    input.use { inputStream ->
                        // Each block: 4-byte "haid" tag, 2-byte big-endian length, then the content
                        val block = ByteArray(6)
                        val len = block.size
                        readLoop@ while (true) {
                            var totalRead = 0
                            // A single read may return fewer bytes than asked for, so the loop
                            // keeps reading until all 6 header bytes are in. End of stream with
                            // nothing read is the normal finish. End of stream partway through a
                            // header is logged as an error. Both leave the whole read loop.
                            while (totalRead < len) {
                                val read = inputStream.read(block, totalRead, len - totalRead)
                                if (read == -1) {
                                    if (totalRead == 0) {
                                        WelderexLogApi.debug(
                                            NetworkHelper.instance.tag,
                                            "requestStream() url=$url onComplete()"
                                        )
                                    } else {
                                        WelderexLogApi.eLog(
                                            "[agent] requestStream() url=$url response=$code message=$message " +
                                                    "Unexpected end of stream while reading header."
                                        )
                                    }
                                    break@readLoop
                                }
                                totalRead += read
                            }
                            WelderexLogApi.debug(NetworkHelper.instance.tag, "requestStream() url=$url attach block header.")
                            // Parsing the block header
                            val type = String(block.copyOfRange(0, 4))
                            // A block that does not start with the "haid" tag ends the whole
                            // stream. No attempt is made to find the next block.
                            if (!type.equals("haid")) {
                                WelderexLogApi.eLog("[agent] requestStream() url=$url block not match haid.")
                                break@readLoop
                            }
                            // Two big-endian bytes give the block length; masking with 0xFF stops
                            // a negative byte from sign-extending. For example 0x01, 0x2C gives
                            // 256 + 44 = 300. The range is 0 to 65535.
                            val contentLength = (block[4].toInt() and 0xFF shl 8) or (block[5].toInt() and 0xFF)
                            totalRead = 0
                            // A length of 0 gives an empty array. The content loop is skipped and
                            // the empty array is still passed to decodeDic.
                            val content = ByteArray(contentLength)
                            while (totalRead < content.size) {
                                val read = inputStream.read(content, totalRead, content.size - totalRead)
                                if (read == -1) {
                                    WelderexLogApi.eLog(
                                        "[agent] requestStream() url=$url response=$code message=$message " +
                                                "Unexpected end of stream while reading content."
                                    )
                                    break@readLoop
                                }
                                totalRead += read
                            }
                            // Each block is decoded on its own, using the key taken once per
                            // request. A null result is dropped without a callback, and the loop
                            // moves on to the next block.
                            val newContent = AppNcNativeApi.decodeDic(
                                AppRequestNativeApi.getApkId(),
                                decodeKey,
                                content
                            )
                            if (newContent != null) {
                                onMessage.invoke(newContent)
                            }
                            WelderexLogApi.debug(
                                NetworkHelper.instance.tag, "requestStream() url=" + url + " attach block content length=" +
                                        contentLength + "."
                            )
                        }
                    }
                }
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(NetworkHelper.instance.tag, e)
            onError.invoke(e)
        }
    }

    /**
     * Makes a POST request with a bearer api key and delivers the response text
     * @param url The api request url
     * @param apiKey The api key sent as bearer token
     * @param responseMode The api response mode
     * @param cdata The api request data
     * @param onMessage Data listener
     * @param onError Error listener
     */
    fun hdStreamRequest(
        url: String,
        apiKey: String,
        responseMode: AppRspMode,
        cdata: JSONObject,
        onMessage: (Boolean, String?) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        val startTime = System.currentTimeMillis()
        var response: Response? = null
        var rspLen: Long = 0
        try {
            // This mutates the caller's JSONObject. The response_mode key stays on it after the
            // call.
            cdata.put("response_mode", responseMode.value)
            val request = Request.Builder()
                .url(url)
                .header("Authorization", "Bearer $apiKey")
                .header("Content-Type", "application/json")
                .method("POST", cdata.toString().toRequestBody("application/json".toMediaTypeOrNull()))
                .build()
            response = NetworkHelper.instance.getDownloadClient().newCall(request).execute()
            val responseBody = response.body
            val contentType = responseBody?.contentType()
            val contentLength = responseBody?.contentLength()
            WelderexLogApi.debug(
                NetworkHelper.instance.tag,
                "hdStreamRequest() url=" + url + " response protocol=" + response.protocol
                        + " contentType=" + contentType + " body contentLength=" + contentLength
            )
            val isSuccessful = response.isSuccessful
            val code = response.code
            if (isSuccessful) {
                if (responseMode == AppRspMode.RESPONSE_MODE_STREAMING) {
                    val source = responseBody?.source()
                    if (responseBody != null && source != null) {
                        // Read the streaming data line by line
                        rspLen = responseBody.contentLength()
                        // Each line looks like: data: {"event":"text_chunk","data":{"text":"Hi"}}.
                        // That line gives onMessage(false, "Hi"). Lines without the data: prefix
                        // or the text_chunk marker are skipped. A line whose JSON fails to parse
                        // throws to the outer catch, so onError fires and the completion call
                        // below never does.
                        while (!source.exhausted()) {
                            // readUtf8Line returns null only when the source is exhausted, so this
                            // continue ends the loop.
                            val line = source.readUtf8Line() ?: continue
                            if (!line.startsWith("data:")) continue
                            val jsonStr = line.removePrefix("data:").trim()
                            if (jsonStr.contains("text_chunk")) {
                                val data = JSONObject(jsonStr).optJSONObject("data")
                                val text = data?.optString("text")
                                if (!text.isNullOrEmpty()) {
                                    onMessage(false, text)
                                }
                            }
                        }
                        // onMessage(true, null) marks the end of the stream.
                        onMessage(true, null)
                    } else {
                        WelderexLogApi.error(
                            NetworkHelper.instance.tag,
                            "hdStreamRequest() url=" + url + " response=" + code + " Empty response body"
                        )
                        onError(IOException("Empty response body"))
                    }
                } else {
                    // Read the whole data
                    val sdata = responseBody?.bytes()
                    rspLen = (sdata?.size ?: 0).toLong()
                    // A null body triggers neither callback.
                    if (sdata != null) {
                        var sdataText: String? = null
                        val result = try {
                            sdataText = String(sdata)
                            // The blocking result has code fences and "json\n" stripped. For
                            // example "```json\n{\"a\":1}\n```" becomes "{\"a\":1}\n". Every
                            // occurrence is replaced, including any inside the text. A missing
                            // data or outputs object gives null, and a missing result key gives
                            // "".
                            JSONObject(sdataText).optJSONObject("data")
                                ?.optJSONObject("outputs")
                                ?.optString("result")
                                ?.replace("```", "")
                                ?.replace("json\n", "")
                        } catch (_: Exception) {
                            // After a parse failure onError fires, and then onMessage(true, null)
                            // fires too. Callers receive both.
                            onError(IOException("Response Data error " + "sdata=" + sdataText))
                            null
                        }
                        onMessage(true, result)
                    }
                }
            } else {
                runCatching {
                    WelderexLogApi.error(
                        NetworkHelper.instance.tag,
                        "hdStreamRequest() url=" + url + " response=" + code + " message=" + response.message
                    )
                }
                onError(IOException("HTTP error $code"))
            }
        } catch (e: Exception) {
            // An exception thrown by onMessage inside the try also ends up here and is passed to
            // onError.
            onError(e)
        } finally {
            WelderexLogApi.uLog(
                "hdStreamRequest(" + (System.currentTimeMillis() - startTime) + ")"
                        + " url=" + url
                        + " response=" + (response?.code)
                        + " dataLen=" + rspLen.toString()
            )
            response?.close()
        }
    }
}
