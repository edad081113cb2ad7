package welderex.hub;

import java.io.UnsupportedEncodingException;

/**
 * Checked exception; one constructor keeps an UnsupportedEncodingException as the cause.
 */
public final class EncodingException extends Exception {
    public EncodingException() {
    }

    public EncodingException(String str) {
        super(str);
    }

    public EncodingException(UnsupportedEncodingException unsupportedEncodingException) {
        super(unsupportedEncodingException);
    }
}
