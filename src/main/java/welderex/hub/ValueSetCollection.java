package welderex.hub;

import java.util.Collection;
import java.util.Set;

/**
 * 可返回其元素 Set 视图的集合。
 */
public interface ValueSetCollection extends Collection {

  /**
   * The single method this interface adds to the raw Collection contract.
   */
  Set asSet();
}
