package welderex.hub;

public final class ModeFilterFive implements IntFilter {

  public static final ModeFilterFive instance = new ModeFilterFive();

  @Override
  public boolean accept(int i) {
    // Accepts exactly 0 through 4; negatives and values of 5 or more are rejected.
    return i == 0 || i == 1 || i == 2 || i == 3 || i == 4;
  }
}
