/*
 * Checked exception with constructors for no detail, a message, or a wrapped
 * UnsupportedEncodingException as its cause.
 */
package welderex.hub;

import java.io.UnsupportedEncodingException;

public final class EncodingException extends Exception {
    public EncodingException() {
    }

    public EncodingException(String message) {
        super(message);
    }

    public EncodingException(UnsupportedEncodingException cause) {
        super(cause);
    }
}
