/*
 * Accepts an int only when it lies from 0 to 4 inclusive, through one shared INSTANCE.
 */
package welderex.hub;

/** @noinspection ALL */
public final class ExtendedTypeFilter implements IntFilter {
  public static final ExtendedTypeFilter INSTANCE = new ExtendedTypeFilter();

  @Override
  public final boolean accept(int value) {
    return value == 0
        || value == 1
        || value == 2
        || value == 3
        || value == 4;
  }
}
