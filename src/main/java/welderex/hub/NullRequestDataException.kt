/*
 * Unchecked exception with a fixed message about a request's data being null.
 */
package welderex.hub

class NullRequestDataException : RuntimeException("The request's data is null.")
