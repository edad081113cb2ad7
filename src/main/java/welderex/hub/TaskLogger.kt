/*
 * Queues log labels onto a background HandlerThread: each label method builds a Message with what
 * code 101 carrying the label text and sends it to a TaskHandler on that thread's looper. The
 * companion lazily holds the thread, the handler, a single TaskLogger and a debug flag read
 * through ConfigFlag key "0050". When the thread is not alive, the label is dropped after an error
 * log.
 */
package welderex.hub

import android.os.HandlerThread
import android.os.Message
import com.welderex.log.api.WelderexLogApi

class TaskLogger {

    companion object LogHelper {

        private var counter = 0

        private var sequence = 0

        internal val tag by lazy { TaskLogger::class.java.simpleName }

        /**
         * SYNCHRONIZED means concurrent first calls to getInstance share one TaskLogger.
         */
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            TaskLogger()
        }

        private val isDebug by ConfigFlag("0050", false)

        /** 调试日志开关（同 isDebug） */
        val debugLog: Boolean
            get() = isDebug

        internal val handlerThread by lazy { HandlerThread(tag) }

        internal val handler by lazy { TaskHandler(handlerThread.looper) }

        @JvmStatic
        fun getInstance(): TaskLogger = instanceLazy.value

        /** 标签入口（TaskLogger.instance.addLabel(值, 前缀) 写法） */
        @JvmField
        val instance: LogHelper = this

        /** 同 addLabelWithPrefix */
        fun addLabel(labelValue: Any, labelPrefix: String) = addLabelWithPrefix(labelValue, labelPrefix)

        fun report(labelValue: Any, labelPrefix: String) = addLabelWithPrefix(labelValue, labelPrefix)

        fun recordEvent(labelValue: Any, labelPrefix: String) = addLabelWithPrefix(labelValue, labelPrefix)

        @JvmStatic
        fun addLabel(label: String) {
            val thread = handlerThread
            // The liveness check runs before handler is first read, because building TaskHandler
            // needs this thread's looper.
            if (!thread.isAlive) {
                WelderexLogApi.eLog("$tag->addLabel() label=$label failed taskHandlerThread is not alive!")
                return
            }
            // Empty labels are dropped without sending; addLabelWithPrefix has no such check.
            if (label.isEmpty()) return
            // 101: 添加标签
            val message = Message.obtain(
                handler,
                101,
                label
            )
            handler.sendMessage(message)
        }

        /**
         *
         * @param labelValue 标签内容
         * @param labelPrefix 标签前缀
         */
        @SuppressWarnings("unused")
        @JvmStatic
        fun addLabelWithPrefix(labelValue: Any, labelPrefix: String) {
            val thread = handlerThread
            if (!thread.isAlive) {
                WelderexLogApi.eLog("$tag->addLabel() labelPrefix=$labelPrefix labelValue=$labelValue failed taskHandlerThread is not alive!")
                return
            }
            // 101: 添加标签
            val message = Message.obtain(
                handler,
                101,
                "$labelPrefix$labelValue"
            )
            handler.sendMessage(message)
        }

    }

}
