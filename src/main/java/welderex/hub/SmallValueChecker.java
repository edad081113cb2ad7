/*
 * Accepts exactly the ints 0, 1 and 2 through a shared instance; -1 and 3 are rejected.
 */
package welderex.hub;

public final class SmallValueChecker implements IntFilter {
  public static final SmallValueChecker INSTANCE = new SmallValueChecker();

  @Override
  public final boolean accept(final int i) {
    return i == 0 || i == 1 || i == 2;
  }
}
