/*
 * Interface that declares no methods, so implementing it adds no obligations.
 */
package welderex.hub;

public interface HubCallbackContract {

}
