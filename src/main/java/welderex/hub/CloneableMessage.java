/*
 * Message type that is Cloneable and exposes a typed copy method.
 */
package welderex.hub;

public interface CloneableMessage extends Cloneable, ProtoMessage5 {
    CloneableMessage copy();
}
