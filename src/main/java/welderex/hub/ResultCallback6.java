package welderex.hub;

/**
 * 结果回调
 */
public interface ResultCallback6 {

    /**
     * Receives the result data together with its accompanying info in a single call.
     */
    public abstract void onResult(ResultData result, ResultInfo metadata);
}
