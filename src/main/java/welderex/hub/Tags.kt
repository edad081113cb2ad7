/*
 * Immutable data holder of tags keyed by class, with one shared empty instance.
 */
package welderex.hub

import kotlin.jvm.JvmField

data class Tags(val tags: Map<Class<*>, Any>) {

    companion object {

        @JvmField
        val EMPTY = Tags(emptyMap())
    }

}
