/*
 * Runs the connection step of an interceptor chain. It first checks that the call has no live
 * exchange, then gets a codec from the call's exchange finder. It wraps that codec in an Exchange
 * stored on the call and passes the request on with that exchange attached. The state checks and
 * the flag writes both run under the call's lock.
 */
package welderex.hub

import java.io.IOException

object ConnectInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(realChain: RealInterceptorChain): Response {
        val exchange: Exchange?
        val request = realChain.request
        val call = realChain.call

        synchronized(call) {
            check(!call.released) { "released" }
            check(!call.exchangeFinished)
            check(!call.hasExchange)
        }

        val exchangeFinder = call.exchangeFinder!!
        val client = call.client

        var codec: ExchangeCodec
        try {
            codec = exchangeFinder.find(
                realChain.connectTimeoutMillis, realChain.readTimeoutMillis,
                realChain.writeTimeoutMillis, client.pingIntervalMillis,
                client.retryOnConnectionFailure, request.method != "GET"
            ).execute(client, realChain)
        } catch (e: WrappedIOException2) {
            // An already wrapped failure is recorded by its cause and rethrown as is, while a
            // plain IOException is recorded and then wrapped once.
            exchangeFinder.trackFailure(e.reportedCause)
            throw e
        } catch (e: IOException) {
            exchangeFinder.trackFailure(e)
            throw WrappedIOException2(e)
        }

        exchange = Exchange(call, call.eventListener, exchangeFinder, codec)
        call.interceptorScopedExchange = exchange
        call.connectionExchange = exchange

        synchronized(call) {
            call.hasExchange = true
            call.exchangeFinished = true
        }

        // A cancel that arrives while connecting fails here rather than going on down the chain.
        return if (call.canceled) {
            throw IOException("Canceled")
        } else {
            realChain.copy(exchange = exchange).proceed(request)
        }
    }
}
