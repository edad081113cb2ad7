/*
 * Unchecked exception whose message is "HTTP ", then the response's e value, a colon and its d
 * value.
 */
package welderex.hub

class HttpErrorException(response: oe3) :
    RuntimeException("HTTP ${response.e}: ${response.d}")
