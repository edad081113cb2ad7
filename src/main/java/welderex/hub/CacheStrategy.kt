/*
 * Decides how a request should use a cached HTTP response: answer from the cache alone, go to the
 * network alone, or send a conditional request paired with the cached copy. Factory reads the
 * cached response's Date, Expires, Last-Modified, ETag and Age headers once, in its constructor.
 * compute() then applies the storage rules, works out the response's current age and freshness
 * lifetime from those fields, and picks an outcome. In the resulting CacheStrategy, request is
 * null when no network call is needed, and cachedResponse is null when the cache must not be used.
 * CacheHeaders merges a cached response's headers with those of a newer network response.
 */
package welderex.hub

import java.util.Date
import java.util.concurrent.TimeUnit

class CacheStrategy(
    val request: Request?,
    val cachedResponse: CacheResponse?
) {

    object CacheHeaders {
        /**
         * Builds the merged header set in two passes. A cached header survives if it is one of the
         * three content headers, is hop-by-hop, or has no counterpart among the network headers.
         * Every end-to-end network header that is not a content header is then appended. For
         * example, cached ETag a and network ETag b yield only ETag b, while a cached Content-Type
         * text/html is kept and the network Content-Type is skipped.
         */
        fun combineHeaders(cachedHeaders: Headers, networkHeaders: Headers): Headers {
            val result = Headers.Builder()
            // namesAndValues holds two entries per header, so half its size is the header count.
            for (index in 0 until cachedHeaders.namesAndValues.size / 2) {
                val fieldName = cachedHeaders.name(index)
                val value = cachedHeaders.value(index)
                if ("Warning".equals(
                        fieldName, ignoreCase = true
                    ) && value.startsWith("1")
                ) {
                    continue // Drop warnings that start with 1.
                }
                if (isContentSpecificHeader(fieldName) || !isEndToEnd(fieldName) || networkHeaders[fieldName] == null) {
                    result.add(fieldName, value)
                }
            }
            for (index in 0 until networkHeaders.namesAndValues.size / 2) {
                val fieldName = networkHeaders.name(index)
                if (isContentSpecificHeader(fieldName)) {
                    continue
                }
                if (isEndToEnd(fieldName)) {
                    result.add(fieldName, networkHeaders.value(index))
                }
            }
            return result.build()
        }

        /**
         * Hop-by-hop header names, compared case-insensitively by isEndToEnd; network copies of
         * these are never added to the merged set.
         */
        private val namesNotEndToEnd = listOf(
            "Connection",
            "Keep-Alive",
            "Proxy-Authenticate",
            "Proxy-Authorization",
            "TE",
            "Trailers",
            "Transfer-Encoding",
            "Upgrade"
        )

        fun isEndToEnd(fieldName: String): Boolean =
            namesNotEndToEnd.all { !it.equals(fieldName, ignoreCase = true) }

        private fun isContentSpecificHeader(fieldName: String): Boolean =
            "Content-Length".equals(fieldName, ignoreCase = true) || "Content-Encoding".equals(
                fieldName,
                ignoreCase = true
            ) || "Content-Type".equals(fieldName, ignoreCase = true)
    }


    /**
     * Parses the cached response's timestamps and validators once; compute() reads these fields
     * later, so changing the public vars before calling compute() changes its outcome.
     */
    class Factory(
        /** The incoming request. */
        val request: Request, cacheResponse: CacheResponse?
    ) {
        /** The cached response.  */
        val cacheResponse: CacheResponse?
        val sentRequestMillis: Long

        /** The time the cached response was received.  */
        val receivedResponseMillis: Long

        /** The date the cached response was served, if known.  */
        var servedDate: Date? = null
        var servedDateString: String? = null

        /** The last modified date of the cached response, if known.  */
        var lastModified: Date? = null
        var lastModifiedString: String? = null

        /** The expiration date of the cached response, if known.  */
        var expires: Date? = null

        /** The ETag of the cached response, if known.  */
        var etag: String? = null
        /**
         * -1 means no Age header was seen or its value was not a number.
         */
        var ageSeconds = -1

        init {
            this.cacheResponse = cacheResponse
            if (cacheResponse != null) {
                sentRequestMillis = cacheResponse.sentRequestMillis
                receivedResponseMillis = cacheResponse.receivedResponseMillis
                val headers = cacheResponse.headers
                var i = 0
                val headersSize = headers.namesAndValues.size / 2
                // Each header is visited in order, so a repeated header overwrites earlier values
                // and the string fields end up holding the last matching value.
                while (i < headersSize) {
                    val fieldName = headers.name(i)
                    when {
                        "Date".equals(fieldName, true) -> {
                            servedDate = headers.getDate("Date")
                            servedDateString = headers.value(i)
                        }

                        "Expires".equals(fieldName, true) -> {
                            expires = headers.getDate("Expires")
                        }

                        "Last-Modified".equals(fieldName, true) -> {
                            lastModified = headers.getDate("Last-Modified")
                            lastModifiedString = headers.value(i)
                        }

                        "ETag".equals(fieldName, true) -> {
                            etag = headers.value(i)
                        }

                        "Age".equals(fieldName, true) -> {
                            // Clamp the parsed age to [0, Int.MAX_VALUE]; -1 if it isn't a number.
                            val seconds = headers.value(i).toLongOrNull()
                            ageSeconds = if (seconds != null) {
                                when {
                                    seconds > Int.MAX_VALUE -> Int.MAX_VALUE
                                    seconds < 0L -> 0
                                    else -> seconds.toInt()
                                }
                            } else {
                                -1
                            }
                        }
                    }
                    i += 1
                }
            } else {
                // With no cached response the timestamps are zero; compute() returns before it
                // reads them.
                sentRequestMillis = 0L
                receivedResponseMillis = 0L
            }
        }

        /** Returns a strategy to satisfy the request using the cached response, if any.  */
        fun compute(): CacheStrategy {
            // No cached response.
            val cacheResponse = this.cacheResponse
            if (cacheResponse == null) {
                return CacheStrategy(request, null)
            }
            // Drop the cached response if it's missing a required handshake.
            if (request.url.isHttps && !cacheResponse.hasHandshake) {
                return CacheStrategy(request, null)
            }
            // Drop the cached response if it shouldn't have been stored.
            val responseCaching = cacheResponse.cacheControl
            // The Vary test is an exact string comparison with a single asterisk.
            if (request.cacheControl.noStore || responseCaching.noStore || cacheResponse.headers["Vary"] == "*") {
                return CacheStrategy(request, null)
            }
            val requestCaching = request.cacheControl
            val requestHeaders = request.headers
            // When the request forbids cached answers or already carries its own condition, it is
            // sent unchanged and the cached response is not used.
            if (requestCaching.noCache ||
                requestHeaders["If-Modified-Since"] != null || requestHeaders["If-None-Match"] != null
            ) {
                return CacheStrategy(request, null)
            }

            // Worked example: an age of 30000 ms against a response max-age of 60 s gives 60000 ms
            // of freshness. A request max-age of 40 s lowers that to 40000 ms, and a min-fresh of
            // 5 s adds 5000 ms to the age. Since 35000 < 40000, the cached response is served.
            val ageMillis = cacheResponseAge()
            var freshMillis = computeFreshnessLifetime()

            if (requestCaching.maxAgeSeconds != -1) {
                freshMillis =
                    minOf(freshMillis, TimeUnit.SECONDS.toMillis(requestCaching.maxAgeSeconds.toLong()))
            }
            var minFreshMillis = 0L
            if (requestCaching.minFreshSeconds != -1) {
                minFreshMillis = TimeUnit.SECONDS.toMillis(requestCaching.minFreshSeconds.toLong())
            }
            var maxStaleMillis = 0L
            // must-revalidate on the response cancels any max-stale allowance from the request.
            if (!responseCaching.mustRevalidate && requestCaching.maxStaleSeconds != -1) {
                maxStaleMillis = TimeUnit.SECONDS.toMillis(requestCaching.maxStaleSeconds.toLong())
            }
            // A null request means the cached response is used with no network call.
            if (!responseCaching.noCache && ageMillis + minFreshMillis < freshMillis + maxStaleMillis) {
                return CacheStrategy(null, cacheResponse)
            }

            // Find a condition to add to the request. If the condition is satisfied, the response body
            // will not be transmitted.
            val conditionName: String
            val conditionValue: String
            val etag = this.etag
            // Validators are tried in the order ETag, Last-Modified, served Date; the first one
            // present decides the header.
            when {
                etag != null -> {
                    conditionName = "If-None-Match"
                    conditionValue = etag
                }

                lastModified != null -> {
                    conditionName = "If-Modified-Since"
                    // init sets lastModifiedString in the same branch that sets lastModified, and
                    // the !! relies on that.
                    conditionValue = lastModifiedString!!
                }

                servedDate != null -> {
                    conditionName = "If-Modified-Since"
                    conditionValue = servedDateString!!
                }

                else -> return CacheStrategy(request, null) // No condition! Make a regular request.
            }

            // The original request is copied with the condition added; the strategy keeps both
            // this request and the cached response.
            val builder = Request.Builder(request)
            builder.addHeader(conditionName, conditionValue)
            val conditionalRequest = builder.build()
            return CacheStrategy(conditionalRequest, cacheResponse)
        }

        /**
         * Returns the number of milliseconds that the response was fresh for, starting from the
         * served date.
         */
        private fun computeFreshnessLifetime(): Long {
            // Called only from compute() after cacheResponse was checked non-null. The priority is
            // the response's max-age, then Expires, then the Last-Modified heuristic, otherwise
            // zero.
            val responseCaching = cacheResponse!!.cacheControl
            if (responseCaching.maxAgeSeconds != -1) {
                return TimeUnit.SECONDS.toMillis(responseCaching.maxAgeSeconds.toLong())
            }

            val expires = expires
            if (expires != null) {
                val servedMillis = if (servedDate != null) servedDate!!.time else receivedResponseMillis
                // Example: Expires at 120000 ms and served at 60000 ms gives 60000 ms; an Expires
                // at or before the served time gives 0.
                var delta = expires.time - servedMillis
                if (delta <= 0L) {
                    delta = 0L
                }
                return delta
            }
            if (lastModified != null) {
                val queryNamesAndValues = request.url.queryNamesAndValues
                // query is null exactly when the URL has no query names and values.
                val query = if (queryNamesAndValues == null) {
                    null
                } else {
                    val builder = StringBuilder()
                    HttpUrl.toQueryString(queryNamesAndValues, builder)
                    builder.toString()
                }
                if (query == null) {
                    // The max age defaults to 10% of the document's age at the time it was served.
                    // This isn't used for URLs containing a query.
                    val servedMillis = if (servedDate != null) servedDate!!.time else sentRequestMillis
                    // Example: served at 1000000 ms and last modified at 0 gives 100000 ms of
                    // freshness.
                    val delta = servedMillis - lastModified!!.time
                    return if (delta > 0L) delta / 10 else 0L
                }
            }
            return 0L
        }

        /**
         * Current age in ms: the larger of the apparent age at receipt and the Age header, plus
         * the time between send and receipt, plus the time since receipt by ClockSource.clock().
         * That clock must share receivedResponseMillis's time base. Example: Age 5 s, 1000 ms
         * between send and receipt, and 10000 ms since receipt give 16000 ms.
         */
        private fun cacheResponseAge(): Long {
            val apparentReceivedAge =
                if (servedDate != null) {
                    maxOf(0L, receivedResponseMillis - servedDate!!.time)
                } else {
                    0L
                }

            val receivedAge = if (ageSeconds != -1) {
                maxOf(apparentReceivedAge, TimeUnit.SECONDS.toMillis(ageSeconds.toLong()))
            } else {
                apparentReceivedAge
            }

            val responseDuration = receivedResponseMillis - sentRequestMillis
            val residentDuration = ClockSource.clock() - receivedResponseMillis
            return receivedAge + responseDuration + residentDuration
        }
    }
}
