/*
 * Exposes a default log tag, computed lazily from the class's simple name.
 */
package welderex.hub

class TagHolder4 {

    companion object {

        /**
         * 默认tag
         */
        val TAG by lazy {
            TagHolder4::class.java.simpleName
        }
    }
}
