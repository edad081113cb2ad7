/*
 * Callback contract extending ClientApi.Client: onResult gets a RemoteServiceInterface, and
 * onFailure carries no data.
 */
package welderex.hub;

public interface ViewCallback extends ClientApi.Client
{
    void onResult(RemoteServiceInterface main_activity);

    void onFailure();
}
