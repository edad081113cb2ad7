/*
 * Reports a dependency cycle, listing its nodes in the message and keeping the list for callers.
 */
package welderex.hub;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class DependencyCycleException extends ComponentDependencyException {
   public final List<ComponentDefinition<?>> nodes;

   public DependencyCycleException(ArrayList nodes) {
      super("Dependency cycle detected: " + Arrays.toString(nodes.toArray()));
      // The list is stored as passed, not copied.
      this.nodes = nodes;
   }
}
