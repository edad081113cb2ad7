package welderex.hub;

public final class ModeFilterTwo implements IntFilter {

  public static final ModeFilterTwo instance = new ModeFilterTwo();

  @Override
  public boolean accept(int i) {
    // Accepts only 0 and 1; every other int, including negatives, is rejected.
    return i == 0 || i == 1;
  }
}
