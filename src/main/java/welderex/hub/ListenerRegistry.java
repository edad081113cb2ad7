package welderex.hub;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds one static copy-on-write listener list shared by every user.
 */
public final class ListenerRegistry extends RegistryBase {

  public static final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList<>();
}
