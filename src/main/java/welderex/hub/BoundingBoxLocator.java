/*
 * Finds the corners of a patch of set bits in a BitGrid by growing a square outward from a start
 * point. Each side moves out until a set bit has been met and the next line along that edge is
 * clear, repeating until no side moves; reaching the grid's edge throws NotFoundError. Then, near
 * each corner of that box, short diagonals are tried from the shortest outward until one holds a
 * set bit. The four hits, each shifted by one unit, are returned.
 */
package welderex.hub;

/**
 * Grows a box outward from a starting point until none of its edges holds a set bit, then finds
 * a set bit near each of the box's four corners.
 */
public final class BoundingBoxLocator {

  public final BitGrid matrix;
  public final int height;
    public final int width;
    /**
     * Edges of the starting square, set once; findCorners copies them into locals, so these never
     * change and every call starts from the same square.
     */
    public final int left;
    public final int right;
    public final int top;
    public final int bottom;

  public BoundingBoxLocator(BitGrid matrix, int initSize, int x, int y)
      throws NotFoundError {
    this.matrix = matrix;
    height = matrix.height;
      width = matrix.width;
    // Example: initSize 10, x 50, y 40 gives halfsize 5, so left 45, right 55, top 35, bottom 45;
    // the square spans initSize + 1 cells when initSize is even.
    int halfsize = initSize / 2;
    left = x - halfsize;
    right = x + halfsize;
    top = y - halfsize;
    bottom = y + halfsize;

    // The starting square must lie fully inside the grid, with right below width and bottom below
    // height.
    if (top < 0 || left < 0 || bottom >= height || right >= width) {
      throw NotFoundError.INSTANCE;
    }
  }

  /**
   * Returns whether a bit is set between {@code from} and {@code to}, along a row when
   * {@code isXCoordinate} is true and along a column otherwise.
   */
  public boolean hasBlackInRange(int from, int to, int constantCoordinate, boolean isXCoordinate) {
    // Both bounds are inclusive; when from is greater than to, nothing is checked and false is
    // returned.
    if (isXCoordinate) {
      for (int coordinate = from; coordinate <= to; coordinate++) {
        if (matrix.get(coordinate, constantCoordinate)) {
          return true;
        }
      }
    } else {
      for (int coordinate = from; coordinate <= to; coordinate++) {
        if (matrix.get(constantCoordinate, coordinate)) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Returns the points found near the top-left, bottom-left, top-right and bottom-right corners,
   * in that order, or throws NotFoundError when a side runs off the grid or a corner has no set
   * bit.
   */
  public Point2[] findCorners() throws NotFoundError {
    int left = this.left;
    int right = this.right;
    int top = this.top;
    int bottom = this.bottom;
    // These flags stay set across passes once a side has met a set bit.
    int foundOnRight = 0;
    int foundOnBottom = 0;
    int foundOnLeft = 0;
    int foundOnTop = 0;
    int foundOnBorder = 0;
    int corrected;
    do {
      corrected = 0;
      boolean containsBlack;

      containsBlack = true;
      // Until this side first meets a set bit it steps outward even over clear lines; after that
      // it steps only while the edge line holds a set bit, stopping on the first clear one.
      while ((containsBlack || foundOnRight == 0) && right < width) {
        containsBlack = hasBlackInRange(top, bottom, right, false);
        if (containsBlack) {
          right++;
          corrected = 1;
          foundOnRight = 1;
        } else if (foundOnRight == 0) {
            right++;
        }
      }
      if (right >= width) {
        throw NotFoundError.INSTANCE;
      }

        containsBlack = true;
        while ((containsBlack || foundOnBottom == 0) && bottom < height) {
            containsBlack = hasBlackInRange(left, right, bottom, true);
            if (containsBlack) {
            bottom++;
            corrected = 1;
                foundOnBottom = 1;
            } else if (foundOnBottom == 0) {
            bottom++;
            }
        }
        if (bottom >= height) {
            throw NotFoundError.INSTANCE;
        }

        containsBlack = true;
        while ((containsBlack || foundOnLeft == 0) && left >= 0) {
            containsBlack = hasBlackInRange(top, bottom, left, false);
            if (containsBlack) {
            left--;
            corrected = 1;
                foundOnLeft = 1;
            } else if (foundOnLeft == 0) {
            left--;
            }
        }
        if (left < 0) {
            throw NotFoundError.INSTANCE;
        }

        containsBlack = true;
        while ((containsBlack || foundOnTop == 0) && top >= 0) {
            containsBlack = hasBlackInRange(left, right, top, true);
            if (containsBlack) {
            top--;
            corrected = 1;
                foundOnTop = 1;
            } else if (foundOnTop == 0) {
            top--;
            }
        }
        if (top < 0) {
            throw NotFoundError.INSTANCE;
        }

        // Moving one side lengthens the other sides' edges, so the pass repeats until a whole pass
        // moves no side past a set bit.
        if (corrected != 0) {
            foundOnBorder = 1;
        }
    } while (corrected != 0);

    if (foundOnBorder == 0) {
      throw NotFoundError.INSTANCE;
    }

    // The box's width limits the diagonal length tried at all four corners.
    int maxSize = right - left;

    // bottom-left corner
    Point2 z = null;
    // Diagonal i cuts the corner at distance i, from (left, bottom - i) towards (left + i,
    // bottom); the first set bit on the shortest such diagonal wins.
    for (int i = 1; z == null && i < maxSize; i++) {
      z = firstBlackAlongLine(left, bottom - i, left + i, bottom);
    }
    if (z == null) {
      throw NotFoundError.INSTANCE;
    }

    // top-left corner
    Point2 t = null;
    for (int i = 1; t == null && i < maxSize; i++) {
      t = firstBlackAlongLine(left, top + i, left + i, top);
    }
    if (t == null) {
      throw NotFoundError.INSTANCE;
    }

    // top-right corner
    Point2 x = null;
    for (int i = 1; x == null && i < maxSize; i++) {
      x = firstBlackAlongLine(right, top + i, right - i, top);
    }
    if (x == null) {
      throw NotFoundError.INSTANCE;
    }

    // bottom-right corner
    Point2 y = null;
    for (int i = 1; y == null && i < maxSize; i++) {
      y = firstBlackAlongLine(right, bottom - i, right - i, bottom);
    }
    if (y == null) {
      throw NotFoundError.INSTANCE;
    }

    float px = y.x;
    float py = z.x;
    float pxx = x.x;
    float pyy = t.x;
    float pxval = y.y;
    float pval = z.y;
    float pxxval = x.y;
    float pyval = t.y;

    // The offsets applied depend on whether the bottom-right hit lies left of the grid's middle;
    // with width 100, a hit at x 40 takes the first branch.
    if (px < width / 2.0f) {
      return new Point2[]{new Point2(pyy - 1, pyval + 1), new Point2(py + 1, pval + 1),
                         new Point2(pxx - 1, pxxval - 1), new Point2(px + 1, pxval - 1),};
    } else {
      return new Point2[]{new Point2(pyy + 1, pyval + 1), new Point2(py + 1, pval - 1),
                         new Point2(pxx - 1, pxxval + 1), new Point2(px - 1, pxval - 1),};
    }
  }

  /**
   * Steps from the start point towards the end point and returns the first set bit met.
   *
   * @return the set bit's position, or null if none is found
   */
  public Point2 firstBlackAlongLine(float startX, float startY, float endX, float endY) {
    // The step count is the rounded distance between the points, and each step moves one unit
    // along the line, so the end point itself is never tested and a zero-length line returns null.
    float dx = startX - endX;
    float dy = startY - endY;
    float mag = (float) Math.sqrt(dx*dx + dy*dy);
    int lineLength = MathHelper.round(mag);
    float magF = lineLength;
    float diffX = (endX - startX)/magF;
    float diffY = (endY - startY)/magF;

    // Example: start (10, 20) towards (13, 16) has length 5 and step (0.6, -0.8), sampling (10,
    // 20), (10.6, 19.2), (11.2, 18.4), (11.8, 17.6) and (12.4, 16.8) before rounding.
    for (int i = 0; i < lineLength; i++) {
      float fi = (float) i;
      int x = MathHelper.round(startX + fi*diffX);
      int y = MathHelper.round(startY + fi*diffY);
      if (matrix.get(x, y)) {
          return new Point2(x, y);
      }
    }
    return null;
  }

  /**
   * Starts from a square of size 10 at the grid's middle; a 100 by 80 grid gives centre (50, 40).
   */
  public BoundingBoxLocator(BitGrid matrix) throws NotFoundError {
    this(matrix, 10, matrix.width / 2, matrix.height / 2);
  }
}
