/*
 * Unchecked exception with no message or cause; only its type carries meaning.
 */
package welderex.hub

class InvalidPeriodException: RuntimeException()
