/*
 * Checked exception that carries an int error code alongside the wrapped cause.
 */
package welderex.hub;

public final class ErrorWithCode extends Exception {
    public final int errorCode;

    public ErrorWithCode(int errorCode, Exception cause) {
        super(cause);
        this.errorCode = errorCode;
    }
}
