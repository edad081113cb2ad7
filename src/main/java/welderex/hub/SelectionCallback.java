/*
 * Callback with four events: cancel, confirm, a changed value and a selected NamedColorSpaceEntry.
 */
package welderex.hub;

public interface SelectionCallback {
   void onCancel();

   void onChanged(Object value);

   void onConfirm();

   void onSelected(NamedColorSpaceEntry entry);
}
