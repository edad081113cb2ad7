package welderex.hub;

/**
 * Callback interface that receives one ResultPayload with each onResult call.
 */
public interface ResultListener {
    void onResult(ResultPayload result);
}
