/*
 * Holds one public, mutable label string, null until it is set.
 */
package welderex.hub;

public final class TextHolder {
  public String label;
}
