/*
 * Provides a SignalHandler whose handle method is empty, so a signal routed to it causes no
 * action.
 */
package welderex.hub;

import sun.misc.Signal;
import sun.misc.SignalHandler;

public final class SignalTrap implements SignalHandler {
  // Ignores the signal.
  @Override
  public final void handle(final Signal signal) {
  }
}
