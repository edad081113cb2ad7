/*
 * A checked exception that carries only a message, with no cause or extra fields.
 */
package welderex.hub;

public final class HubException extends Exception {

    /**
     * Create exception
     */
    public HubException(String message) {
        super(message);
    }
}
