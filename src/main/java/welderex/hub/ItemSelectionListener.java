/*
 * Callbacks for an adapter item's selection changing or its content being updated.
 */
package welderex.hub;

public interface ItemSelectionListener
{
   void onItemSelectionChanged(AdapterItem item, int position, boolean selected);

   void onItemUpdated(AdapterItem item, int position);
}
