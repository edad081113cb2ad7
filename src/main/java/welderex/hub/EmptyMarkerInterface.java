/*
 * Declares an interface with no methods, so implementing it adds no obligations.
 */
package welderex.hub;

public interface EmptyMarkerInterface {
    // 空的马克接口
}
