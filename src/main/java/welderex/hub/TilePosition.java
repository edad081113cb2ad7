/*
 * Grid cell with fixed row, column, group and position, plus a mutable currentStep that starts at
 * -1, meaning no step is set.
 */
package welderex.hub;

public final class TilePosition {
  public final int row;
  public final int column;
  public final int group;
  public final int position;

  public int currentStep = -1;

  public TilePosition(int row, int column, int group, int position) {
    this.row = row;
    this.column = column;
    this.group = group;
    this.position = position;
  }

  /**
   * Whether a step is set and the group equals {@code (currentStep % 3) * 3}.
   */
  public boolean matchesGroup() {
    // For example, step 4 gives 4 % 3 = 1, so only group 3 matches.
    return currentStep != -1 && group == 3 * (currentStep % 3);
  }

  @Override
  public String toString() {
    // For example, an unset step with position 7 prints "-1|7".
    return currentStep + "|" + position;
  }
}
