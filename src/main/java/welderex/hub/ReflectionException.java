/*
 * Unchecked exception for reflection failures that can wrap the ReflectiveOperationException, so
 * callers need not declare checked exceptions.
 */
package welderex.hub;

public final class ReflectionException extends RuntimeException {
    public ReflectionException(String message) {
        super(message);
    }

    public ReflectionException(String message, ReflectiveOperationException cause) {
        super(message, cause);
    }
}
