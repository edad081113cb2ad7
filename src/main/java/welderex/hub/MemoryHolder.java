/*
 * Sets ZERO_VALUE to 0 at class initialization, alongside a Memory class reference.
 */
package welderex.hub;

import libcore.io.Memory;

public final class MemoryHolder {
  public static final int ZERO_VALUE;

  static {
    ZERO_VALUE = 0;
    Class<Memory> clazz = Memory.class;
  }
}
