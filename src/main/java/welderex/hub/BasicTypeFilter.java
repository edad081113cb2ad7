/*
 * Accepts an int only when it is 0, 1 or 2, through one shared INSTANCE.
 */
package welderex.hub;

/** @noinspection ALL */
public final class BasicTypeFilter implements IntFilter {
  public static final BasicTypeFilter INSTANCE = new BasicTypeFilter();

  @Override
  public final boolean accept(int value) {
    return value == 0
        || value == 1
        || value == 2;
  }
}
