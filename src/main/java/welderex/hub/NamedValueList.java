/*
 * Keeps a sentinel head node that holds no value, with real values starting at head.next; tail
 * begins at the sentinel. The name is fixed at construction, so an empty list prints as
 * RemoteModel{}.
 */
package welderex.hub;

import java.util.Arrays;

/**
 * Linked list of optionally named values, printed as {@code name{key=value, ...}}.
 */
public final class NamedValueList {
  public final String name;
  public final ValueNode head;
  public ValueNode tail;

  public NamedValueList() {
    super();
    head = new ValueNode();
    tail = head;
    name = "RemoteModel";
  }

  @Override
  public String toString() {
    StringBuilder result = new StringBuilder(32).append(name).append('{');
    String separator = "";
    // Starts after the sentinel, so the sentinel never appears in the output.
    for (ValueNode current = head.next; current != null; current = current.next) {
      Object value = current.value;
      result.append(separator);
      String name = current.name;
      if (name != null) {
        result.append(name).append('=');
      }
      if (value != null && value.getClass().isArray()) {
        // Wrapping the value lets deepToString handle primitive and nested arrays, and the outer
        // brackets are then cut off; for example, int[]{1, 2} gives "[[1, 2]]" and then "[1, 2]".
        String arrayString = Arrays.deepToString(new Object[] {value});
        result.append(arrayString, 1, arrayString.length() - 1);
      } else {
        result.append(value);
      }
      // Set after the first element, so no separator comes before it.
      separator = ", ";
    }
    return result.append('}').toString();
  }
}
