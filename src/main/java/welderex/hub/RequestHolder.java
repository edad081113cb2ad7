/*
 * Holds a request limit and a TaskSource, plus a replaceable strategy that starts as a
 * DefaultTaskStrategy.
 */
package welderex.hub;

public final class RequestHolder {
    public final int maxRequests;
    public final TaskSource requestSupplier;
    public TaskStrategy strategy = new DefaultTaskStrategy();

    public RequestHolder(int maxRequests, TaskSource requestSupplier) {
        this.maxRequests = maxRequests;
        this.requestSupplier = requestSupplier;
    }
}
