package welderex.hub

import java.io.IOException
import java.io.InterruptedIOException
import java.util.concurrent.TimeUnit
import kotlin.math.min

/**
 * This timeout uses a background watchdog thread to enforce timeouts.
 *
 * Each scheduled instance waits in a queue ordered by deadline until it is
 * cancelled or the watchdog reports it as timed out.
 */
open class WatchdogTimeout : Timeout() {


    /**
     * The next node in the linked list.
     */
    var next: WatchdogTimeout? = null

    /** If scheduled, this is the time that the watchdog should time this out.  */
    var deadlineNanos: Long = 0

    /**
     * Rejects scheduling twice without cancelling, and lets cancelScheduled tell a pending node
     * from an unscheduled one.
     */
    var inQueue: Boolean = false



    /** Puts `this` in the queue.  */
    fun schedule() {
        val timeoutNanos = this.timeoutNanos()
        val hasDeadline = this.hasDeadline()
        if (timeoutNanos == 0L && !hasDeadline) {
            return  // No timeout and no deadline? Don't bother with the queue.
        }

        // The class monitor guards head and the whole queue, and is also what the watchdog thread
        // waits on.
        synchronized(WatchdogTimeout::class.java) {
            if (inQueue) throw IllegalStateException("Unbalanced enter/exit")
            inQueue = true

            // head is an empty sentinel node; the watchdog clears it when it quits on idle, so the
            // next schedule starts a new thread.
            if (head == null) {
                head = WatchdogTimeout()
                WatchdogThread().start()
            }

            val start = System.nanoTime()

            if (timeoutNanos != 0L && hasDeadline) {
                // Compute the earliest event; either timeout or deadline. Because nanoTime can wrap around,
                // minus is the correct way to compare two values.
                deadlineNanos = start + min(timeoutNanos, deadlineNanoTime() - start)
            } else if (timeoutNanos != 0L) {
                deadlineNanos = start + timeoutNanos // Compute the timeout.
            } else if (hasDeadline) {
                deadlineNanos = deadlineNanoTime() // Compute the deadline.
            } else {
                throw AssertionError()
            }

            // Insert 'this' into the queue.
            val remainingNanos = deadlineNanos - start
            // The list stays sorted by deadline. Comparing differences from start survives
            // nanoTime wraparound, and the strict less-than puts equal deadlines after existing
            // ones.
            var prev = head!!
            while (true) {
                if ((prev.next == null || remainingNanos < prev.next!!.deadlineNanos - start)) {
                    break
                }
                prev = prev.next!!
            }

            next = prev.next
            prev.next = this

            // Only a new earliest deadline shortens the watchdog's current wait, so only then is
            // it woken.
            if (prev === head) {
                (WatchdogTimeout::class.java as Object).notify() // Wake up the watchdog when inserting at the front.
            }
        }
    }

    /**
     * Removes `this` from the queue. Returns true if it was scheduled but the watchdog
     * had already taken it out of the queue as timed out.
     */
    fun cancelScheduled(): Boolean{
        synchronized(WatchdogTimeout::class.java) {
            // False here means it was never scheduled or was already cancelled.
            if (!inQueue) return false
            inQueue = false
            var prev = head
            while (prev != null) {
                if (prev.next === this) {
                    prev.next = next
                    next = null
                    return false
                }
                prev = prev.next
            }
            // Didn't find the node in the queue.
            return true
        }
    }

    open fun newTimeoutException(cause: IOException?): IOException {
        val e = InterruptedIOException("timeout")
        if (cause != null) {
            e.initCause(cause)
        }
        return e
    }

    object TimeoutQueue {
        /**
         * Removes and returns the node at the head of the list once it has timed out, waiting if
         * necessary. Returns [head] if the queue stayed empty for the idle timeout, and null if the
         * caller should look again.
         */
        @Throws(InterruptedException::class)
        fun takeNext(): WatchdogTimeout? {
            // Must run while holding the class monitor, since wait requires it.
            val node = head!!.next // Get the first node in the queue.

            // The queue is empty: wait for a new node or for the idle timeout.
            if (node == null) {
                val startNanos = System.nanoTime()
                (WatchdogTimeout::class.java as Object).wait(idleTimeoutMillis)
                return if (head!!.next== null && System.nanoTime() - startNanos >= idleTimeoutNanos) {
                    head// The idle timeout elapsed.
                } else {
                    null // The situation has changed.
                }
            }

            // The wait is split into millis and nanos: 2,500,000 ns becomes wait(2, 500000).
            val waitNanos = node.deadlineNanos - System.nanoTime()

            // The head of the queue hasn't timed out yet. Await that.
            if (waitNanos > 0) {
                // Wait on the queue so that a new node at the head can wake us up.
                (WatchdogTimeout::class.java as Object).wait(waitNanos / 1000000, (waitNanos% 1000000).toInt())
                // Null makes the watchdog call again, because the wait may end early from a notify
                // or a spurious wakeup.
                return null
            }

            // The head of the queue has timed out. Remove it.
            head!!.next= node.next
            node.next = null
            return node
        }
    }

    open fun timedOut() {}


    /** The watchdog thread processes the timeout queue and runs as long as there are entries in it. */
    class WatchdogThread : Thread("Okio Watchdog") {
        init {
            // Daemon, so it never keeps the process alive.
            isDaemon = true
        }

        override fun run() {
            while (true) {
                try {
                    var timedOut: WatchdogTimeout? = null
                    synchronized(WatchdogTimeout::class.java) {
                        timedOut = TimeoutQueue.takeNext()

                        // Clearing head under the same lock lets a later schedule start a fresh
                        // thread.
                        if (timedOut === head) {
                            head = null
                            return // Exit the worker thread.
                        }
                    }

                    // Notify the caller outside of the synchronized block.
                    timedOut?.timedOut()

                } catch (ignored: InterruptedException) {
                }

            }
        }
    }


    companion object {
        var head: WatchdogTimeout? = null
        val idleTimeoutMillis =
                TimeUnit.SECONDS.toMillis(60)
        /**
         * 60 seconds, i.e. 60,000 ms or 60,000,000,000 ns of empty queue before the thread exits.
         */
        val idleTimeoutNanos = TimeUnit.MILLISECONDS.toNanos(idleTimeoutMillis)
    }
}
