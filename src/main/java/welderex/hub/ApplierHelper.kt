package welderex.hub

import androidx.compose.runtime.Applier

class ApplierHelper<N> {
    companion object {
        // The default implementation does nothing.
        fun insertNode(applier: Applier<*>) {
        }

        // The default implementation does nothing.
        fun removeNode(applier: Applier<*>) {
        }

        /**
         * The dispatch functions forward to the no-op defaults and leave the applier untouched.
         */
        fun dispatchInsertNode(applier: Applier<*>) {
            insertNode(applier)
        }

        fun dispatchRemoveNode(applier: Applier<*>) {
            removeNode(applier)
        }
    }
}
