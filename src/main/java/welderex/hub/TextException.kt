/*
 * An exception whose only payload is the message text passed in.
 */
package welderex.hub

class TextException(text: String) : Exception(text)
