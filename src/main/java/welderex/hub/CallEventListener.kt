/*
 * Base for listeners told about proxy selection and connection attempts of a call. Subclasses
 * override only the hooks they need, and NONE is a shared listener that overrides none.
 */
package welderex.hub

import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy

import kotlin.jvm.JvmField

/** Hooks for call events; every hook does nothing unless overridden. */
abstract class CallEventListener {
  /**
   * The proxy hooks take Call2, while the connect hooks take Call.
   */
  open fun proxySelectStart(
    call: Call2,
    url: HttpUrl,
  ) {}

  open fun proxySelectEnd(
    call: Call2,
    url: HttpUrl,
    proxies: List<Proxy>,
  ) {}

  open fun connectStart(
    call: Call,
    inetSocketAddress: InetSocketAddress,
    proxy: Proxy,
  ) {}

  open fun connectEnd(
    call: Call,
    inetSocketAddress: InetSocketAddress,
    proxy: Proxy,
    protocol: Protocol?,
  ) {}

  open fun connectFailed(
    call: Call,
    inetSocketAddress: InetSocketAddress,
    proxy: Proxy,
    ioe: IOException,
  ) {}

  interface Factory

  companion object {
    @JvmField val NONE: CallEventListener =
      object : CallEventListener() {}
  }
}
