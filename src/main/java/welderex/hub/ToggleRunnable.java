/*
 * Delivers a fixed proximity flag to the owner's listener when run. owner.listener is read at run
 * time, not at construction.
 */
package welderex.hub;

public final class ToggleRunnable implements Runnable {
  public final ProximitySensorListener owner;
  public final boolean flag;

  public ToggleRunnable(final ProximitySensorListener owner, final boolean flag) {
    this.owner = owner;
    this.flag = flag;
  }

  @Override
  public final void run() {
    owner.listener.onProximityChanged(flag);
  }
}
