/*
 * On task success, ignores the Void result and calls refresh on the target reached through the
 * owner's holder.
 */
package welderex.hub;

public final class RefreshOnSuccessListener implements SuccessListener<Void> {

    public final OwnerHolder owner;

    public RefreshOnSuccessListener(OwnerHolder ownerHolder) {
        this.owner = ownerHolder;
    }

    @Override
    public void onSuccess(Void aVoid) {
        owner.holder.target.refresh();
    }
}
