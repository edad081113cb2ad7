/*
 * Holds a lazily computed log tag, the class's simple name "HubConstants".
 */
package welderex.hub

class HubConstants {
    companion object {
        val TAG by lazy { HubConstants::class.java.simpleName }
    }
}
