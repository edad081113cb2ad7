/*
 * Builds its SslSocketAdapterBase from the given socket class alone.
 */
package welderex.hub

import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

internal class SslSocketAdapter(
    socketClass: Class<in SSLSocket>,
    socketFactoryClass: Class<in SSLSocketFactory>,
    paramsClass: Class<*>
) : SslSocketAdapterBase(socketClass)
