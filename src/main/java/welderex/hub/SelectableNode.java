/*
 * Contract for a node that can be checked, selected and deselected for a Request, reports its own
 * selection and exposes a root node.
 */
package welderex.hub;

public interface SelectableNode {
    boolean canSelect(Request request);

    void deselect(Request request);

    SelectableNode getRoot();

    boolean hasChild(Request request);

    boolean isNodeSelectable(Request request);

    boolean isSelected();

    void select(Request request);
}
