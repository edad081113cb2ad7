/*
 * Provides a Lazy that computes its value without locking. Threads that find the value unset may
 * each run the initializer, and a compare-and-set on field c keeps only the first result stored.
 * The UninitializedValue sentinel marks the unset state, so null can be cached as a real value.
 * The initializer reference is dropped once a value is stored.
 */
package welderex.hub

import java.io.Serializable
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/**
 * 基于CAS的线程安全Lazy实现：初始化函数可能被多个线程同时调用，但只采用第一个写入的结果。
 */
class SafeLazy<T>(initializer: () -> T) : Lazy<T>, Serializable {
    /**
     * 初始化函数，在访问value时会被调用。使用后设为null，以便垃圾回收
     */
    @Volatile
    private var initializer: (() -> T)? = initializer

    /**
     * 缓存的值，未初始化时为UninitializedValue
     * 使用Any?类型来支持原子更新
     */
    @Volatile
    private var c: Any? = UninitializedValue

    /**
     * 返回lazy值的值。
     */
    override val value: T
        get() {
            // 快速路径：如果值已初始化，直接返回
            val currentValue = c
            if (currentValue !== UninitializedValue) {
                @Suppress("UNCHECKED_CAST")
                return currentValue as T
            }

            // 调用初始化函数计算新值
            val initFn = initializer
            if (initFn != null) {
                // This runs outside any lock, so under contention the initializer may run more
                // than once; results from the losing threads are discarded.
                val newValue = initFn()

                // 尝试用CAS方式设置值，值仍未初始化时重试
                while (true) {
                    // Setting initializer to null only after a successful CAS means that any
                    // thread which later reads a null initializer also sees the stored value in c.
                    if (VALUE_UPDATER.compareAndSet(this, UninitializedValue, newValue)) {
                        // 这是安全的，因为其他线程只会观察到值和最终为null的初始化器
                        this.initializer = null
                        return newValue
                    }
                    // A failed CAS means another thread's value is already in place, so this
                    // thread's result is dropped and that stored value is returned below.
                    if (VALUE_UPDATER.get(this) !== UninitializedValue) {
                        break
                    }
                }
            }

            // 其他竞争线程可以安全地返回值
            @Suppress("UNCHECKED_CAST")
            return c as T
        }

    /**
     * 返回true如果lazy值已被初始化。
     */
    override fun isInitialized(): Boolean = c !== UninitializedValue

    /**
     * 返回lazy值的字符串表示。
     */
    override fun toString(): String =
        if (isInitialized()) value.toString() else "Lazy value not initialized yet."

    /**
     * The updater finds field c by its name string, so c must keep that name and stay a volatile
     * reference field, or newUpdater throws when the class initialises.
     */
    companion object {
        /**
         * 字段c的原子更新器。
         */
        private val VALUE_UPDATER: AtomicReferenceFieldUpdater<SafeLazy<*>, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(
                SafeLazy::class.java,
                Any::class.java,
                "c"
            )
    }
}
