/*
 * Stateless IntFilter that accepts exactly the integers 0 through 3; INSTANCE is its shared
 * instance.
 */
package welderex.hub;

public final class ValueRangePredicate implements IntFilter {
  public static final ValueRangePredicate INSTANCE = new ValueRangePredicate();

  @Override
  public final boolean accept(int type) {
    return type == 0
        || type == 1
        || type == 2
        || type == 3;
  }
}
