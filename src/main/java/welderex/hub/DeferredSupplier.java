/*
 * Defers a request until get is called. Each call wraps the processor and request in a new
 * RequestTask and returns whatever the processor's executor returns for it.
 */
package welderex.hub;

public final class DeferredSupplier implements ObjectSupplier {
  public final WorkerConstants request;
  public final RequestProcessor processor;

  public DeferredSupplier(WorkerConstants request, RequestProcessor processor) {
    this.request = request;
    this.processor = processor;
  }

  @Override
  public final Object get() {
    return this.processor.executor.execute(new RequestTask(this.processor, this.request));
  }
}
