package welderex.hub

import java.io.IOException
import java.net.ProtocolException

/** This is the last interceptor in the chain. It makes a network call to the server. */
class CallServerInterceptor(private val forWebSocket: Boolean) : Interceptor {
  @Throws(IOException::class)
  override fun intercept(chain: RealInterceptorChain): Response {
    // An exchange must already be open on the chain. The !! throws otherwise.
    val exchange = chain.exchange!!
    val codec = exchange.codec
    val connection = exchange.connection
    val call = exchange.call
    val request = chain.request
    val requestBody = request.body
    // This time is captured before the headers are written, so sentRequestAtMillis covers the
    // whole send.
    val sentRequestMillis = System.currentTimeMillis()

    var invokeStartEvent = true
    var responseBuilder: Response.Builder? = null
    var sendRequestException: IOException? = null
    try {
      try {
        codec.writeRequestHeaders(request)
      } catch (e: IOException) {
        exchange.trackFailure(e)
        throw e
      }

      if (HttpMethod.permitsRequestBody(request.method) && requestBody != null) {
        // If there's a "Expect: 100-continue" header on the request, wait for a "HTTP/1.1 100
        // Continue" response before transmitting the request body. If we don't get that, return
        // what we did get (such as a 4xx response) without ever transmitting the request body.
        if ("100-continue".equals(request.headers.get("Expect"), ignoreCase = true)) {
          try {
            codec.flushRequest()
          } catch (e: IOException) {
            exchange.trackFailure(e)
            throw e
          }
          responseBuilder = exchange.readResponseHeaders(expectContinue = true)
          invokeStartEvent = false
        }
        if (responseBuilder == null) {
          // Write the request body if the "Expect: 100-continue" expectation was met.
          exchange.isDuplex = false
          // The length comes from the request body and decides how the codec frames the body.
          val contentLength = request.body!!.contentLength()
          val rawRequestBody = codec.createRequestBody(request, contentLength)
          val bufferedRequestBody =
            exchange.RequestBodySink(rawRequestBody, contentLength).buffer()
          requestBody.writeTo(bufferedRequestBody)
          // Closing the buffered sink completes the body before finishRequest runs.
          bufferedRequestBody.close()
        } else {
          // Marks the request side done without writing a body.
          call.messageDone(exchange, true, false, null)
          if (connection.http2Connection == null) {
            // If the "Expect: 100-continue" expectation wasn't met, prevent the HTTP/1 connection
            // from being reused. Otherwise we're still obligated to transmit the request body to
            // leave the connection in a consistent state.
            codec.connection.noNewExchanges()
          }
        }
      } else {
        call.messageDone(exchange, true, false, null)
      }

      try {
        codec.finishRequest()
      } catch (e: IOException) {
        exchange.trackFailure(e)
        throw e
      }
    } catch (e: IOException) {
      if (e is ConnectionShutdownException) {
        throw e // No request was sent so there's no response to read.
      }
      // A send failure that was tracked on the exchange is kept, and a response is still read.
      // Untracked failures end the call here.
      if (!exchange.hasFailure) {
        throw e // Don't attempt to read the response; we failed to send the request.
      }
      sendRequestException = e
    }

    try {
      if (responseBuilder == null) {
        responseBuilder = exchange.readResponseHeaders(expectContinue = false)!!
        if (invokeStartEvent) {
          invokeStartEvent = false
        }
      }
      // Request, handshake and both timestamps are stamped on every response built here.
      responseBuilder.request = request
      responseBuilder.handshake = connection.handshake
      responseBuilder.sentRequestAtMillis = sentRequestMillis
      responseBuilder.receivedResponseAtMillis = System.currentTimeMillis()
      var response = responseBuilder.build()
      var code = response.code

      // 101 is excluded because it is an upgrade and is handled below. Only one extra
      // informational response is skipped. A second one would be returned as the response.
      if (code == 100 || code in 102 until 200) {
        // Server sent an informational response (such as 100-continue) even though we did not
        // request one. Try again to read the actual response (e.g. 200, 404, etc.).
        val nextResponseBuilder = exchange.readResponseHeaders(expectContinue = false)!!
        nextResponseBuilder.request = request
        nextResponseBuilder.handshake = connection.handshake
        nextResponseBuilder.sentRequestAtMillis = sentRequestMillis
        nextResponseBuilder.receivedResponseAtMillis = System.currentTimeMillis()
        response = nextResponseBuilder.build()
        code = response.code
      }

      response = if (forWebSocket && code == 101) {
        // Connection is upgrading, but we need to ensure interceptors see a non-null response body.
        Response.Builder(response).apply {
          body = EMPTY_RESPONSE
        }.build()
      } else {
        Response.Builder(response).apply {
          body = exchange.openResponseBody(response)
        }.build()
      }

      // If either the request or the response carries Connection: close, the connection takes no
      // further exchanges.
      if ("close".equals(
              response.request.headers.get("Connection"), ignoreCase = true) ||
          "close".equals(response.header("Connection"), ignoreCase = true)) {
        codec.connection.noNewExchanges()
      }

      // 204 and 205 must have no body. A positive length is rejected, while an unknown length (-1)
      // or a missing body passes.
      if ((code == 204 || code == 205) && response.body?.contentLength() ?: -1L > 0L) {
        throw ProtocolException(
            "HTTP $code had non-zero Content-Length: ${response.body?.contentLength()}")
      }
      return response
    } catch (e: IOException) {
      // If reading also fails after a tracked send failure, the send error is thrown with the read
      // error suppressed.
      if (sendRequestException != null) {
        sendRequestException.addSuppressed(e)
        throw sendRequestException
      }
      throw e
    }
  }
}
