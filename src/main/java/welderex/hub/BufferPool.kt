package welderex.hub

import java.util.concurrent.atomic.AtomicReference

/**
 * Lock-free per-thread-bucket pool of reusable segments; each bucket is a linked stack whose top
 * lives in an AtomicReference.
 */
object BufferPool {
    @JvmField
    val sentinel  = BufferSegment(ByteArray(0), 0, 0, false, false)
    @JvmField
    val bucketCount = Integer.highestOneBit(Runtime.getRuntime().availableProcessors() * 2 - 1)
    @JvmField
    val buckets = Array(bucketCount) { AtomicReference<BufferSegment?>() }


    @JvmStatic
    fun recycle(segment: BufferSegment) {
        require(segment.next == null && segment.prev == null)
        if (segment.shared) return  // cannot be reused
        val bucket    = (Thread.currentThread().id and (bucketCount - 1).toLong()).toInt()
        val bucketRef = buckets[bucket]

        val top = bucketRef.get()
        if (top === sentinel) return
        val topSize = top?.poolSize ?: 0
        // Size is stored on the top only, so a bucket holds at most 8 segments (8 × 8192 = 65536).
        if (topSize >= 65536) return  // pool full, discard
        segment.next = top
        segment.pos  = 0
        segment.poolSize = topSize + 8192  // each pooled segment counts 8192

        // Try to CAS in the recycled segment as new top. If another caller changed the top, undo the link
        while (!bucketRef.compareAndSet(top, segment)) {
            if (bucketRef.get() !== top) {
                segment.next = null
                return
            }
        }
    }


    @JvmStatic
    fun take(): BufferSegment {
        val bucket    = (Thread.currentThread().id and (bucketCount - 1).toLong()).toInt()
        val bucketRef = buckets[bucket]
        // Take the exclusive ownership by swapping the top pointer to sentinel
        val top = bucketRef.getAndSet(sentinel)
        if (top === sentinel) {
            // Another caller is in the middle of transfer the ownership, fallback to allocate
            return BufferSegment()
        }
        if (top == null) {
            // Pool was empty, put back null and fallback to allocate
            bucketRef.set(null)
            return BufferSegment()
        }
        // Success, publish the result of the transfer
        bucketRef.set(top.next)
        top.next     = null
        top.poolSize = 0
        return top
    }
}
