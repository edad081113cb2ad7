/*
 * Extends MapStore with listFor, which returns a List for a given object.
 */
package welderex.hub;

import java.util.List;

/**
 * 列表提供者接口
 */
public interface ListProvider extends MapStore {
    List listFor(Object obj);

}
