/*
 * Forwards every overridden h44 member to a delegate that can be swapped at any time, and returns
 * the delegate's results unchanged.
 */
package welderex.hub

import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * 扩展Timeout类，采用“委托模式”，自定义一个Timeout
 * @property delegate h44
 * @constructor
 */
class DelegatingTimeout(var delegate: h44) : h44() {
    /**
     * Members that return h44 hand back whatever the delegate returns, so chained calls continue
     * on that object rather than on this wrapper.
     */
    override fun g(timeout: Long, unit: TimeUnit): h44 {
        return delegate.g(timeout, unit)
    }

    override fun h(): Long {
        return delegate.h()
    }

    override fun e(): Boolean {
        return delegate.e()
    }

    override fun c(): Long {
        return delegate.c()
    }

    override fun d(nanoTime: Long): h44 {
        return delegate.d(nanoTime)
    }

    override fun b(): h44 {
        return delegate.b()
    }

    override fun a(): h44 {
        return delegate.a()
    }

    @Throws(IOException::class)
    override fun f() {
        delegate.f()
    }
}
