/*
 * Implements MessageSchemaInfo with all three methods throwing NullPointerException through throw
 * null.
 */
package welderex.hub;

public final class NullFeedState implements MessageSchemaInfo {
    @Override
    public final int getFieldCount() {
        throw null;
    }

    @Override
    public final ProtoMessage5 getDefaultInstance() {
        throw null;
    }

    @Override
    public final boolean isMessageSetWireFormat() {
        throw null;
    }
}
