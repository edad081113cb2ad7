package welderex.hub;

/**
 * Thrown when a protocol message tag has an invalid wire type.
 */
public final class InvalidWireTypeException extends ProtobufException {
    /**
     * The message is fixed, so callers cannot add details about the offending tag.
     */
    public InvalidWireTypeException() {
        super("Protocol message tag had invalid wire type.");
    }
}
