/*
 * Interface exposing a list of Provider objects of any type parameter.
 */
package welderex.hub;

import java.util.List;

public interface ItemProvider {
    List<Provider<?>> getProviders();
}
