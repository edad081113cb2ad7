/*
 * Shared IntFilter accepting only modes 0 and 1, rejecting all others.
 */
package welderex.hub;

public final class ModeFilterTwo implements IntFilter {

  public static final ModeFilterTwo instance = new ModeFilterTwo();

  @Override
  public boolean accept(int mode) {
    return mode == 0 || mode == 1;
  }
}
