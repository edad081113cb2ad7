/*
 * A runtime exception whose only payload is a message, possibly null.
 */
package welderex.hub

class AppException(msg: String?) : RuntimeException(msg)
