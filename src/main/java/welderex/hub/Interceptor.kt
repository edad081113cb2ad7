/*
 * Functional interface: takes an OkHttp RealInterceptorChain and returns its Response, may throw
 * IOException.
 */
package welderex.hub

import okhttp3.internal.http.RealInterceptorChain
import okhttp3.Response

import java.io.IOException

fun interface Interceptor {
  @Throws(IOException::class) fun intercept(chain: RealInterceptorChain): Response
}
