/*
 * Value object combining a RouteAddress, a Proxy and an InetSocketAddress; equals and hashCode
 * both use all three fields.
 */
package welderex.hub

import java.net.InetSocketAddress
import java.net.Proxy

import org.jetbrains.annotations.Nullable

public class Route(
    @JvmField public val address: RouteAddress,
    /** Returns the `Proxy` of this route. */
    @JvmField public val proxy: Proxy,
    /** Returns the [InetSocketAddress] of this route.  */
    @JvmField public val socketAddress: InetSocketAddress,
) {
    override fun equals(@Nullable other: Any?): Boolean = when {
        other is Route -> other.address == address &&
                other.proxy == proxy &&
                other.socketAddress == socketAddress
        else -> false
    }

    /**
     * Seeds 17 and folds in each field with multiplier 31, so routes that are equal under equals
     * get equal hashes.
     */
    override fun hashCode(): Int {
        var result = 17
        result = 31 * result + address.hashCode()
        result = 31 * result + proxy.hashCode()
        result = 31 * result + socketAddress.hashCode()
        return result
    }

    /**
     * Prints only socketAddress, so distinct routes can print alike.
     */
    override fun toString(): String = "Route{$socketAddress}"
}
