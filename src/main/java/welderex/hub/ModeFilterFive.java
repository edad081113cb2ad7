/*
 * Shared IntFilter accepting exactly the modes 0 through 4; rejects all others.
 */
package welderex.hub;

public final class ModeFilterFive implements IntFilter {

  public static final ModeFilterFive instance = new ModeFilterFive();

  @Override
  public boolean accept(int mode) {
    return mode == 0 || mode == 1 || mode == 2 || mode == 3 || mode == 4;
  }
}
