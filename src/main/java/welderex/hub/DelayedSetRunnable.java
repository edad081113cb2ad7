/*
 * Applies a stored enabled flag to the owner's target when run, so the change can be posted and
 * performed later.
 */
package welderex.hub;

public final class DelayedSetRunnable implements Runnable {
    public final StateOwner owner;
    public final boolean enabled;

    public DelayedSetRunnable(StateOwner stateOwner, boolean z) {
        this.owner = stateOwner;
        this.enabled = z;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.owner.target.setEnabled(this.enabled);
    }
}
