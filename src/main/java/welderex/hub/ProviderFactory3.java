/*
 * Factory that builds a new ScheduledDispatcher on each get() call. It pulls an Executor, a
 * ClockSource, a SchedulerService, an EventStorage and an EventClient from its five suppliers at
 * that moment, so a supplier returning the wrong type fails with ClassCastException only inside
 * get().
 */
package welderex.hub;

import java.util.concurrent.Executor;

public final class ProviderFactory3 implements ValueCallback2 {
    public final ValueSupplier<Executor> executorProvider;
    public final ValueSupplier<ClockSource> clockProvider;
    public final ValueSupplier<SchedulerService> schedulerProvider;
    public final ValueSupplier<EventStorage> storeProvider;
    public final ValueSupplier<EventClient> eventClientProvider;

    /**
     * The arguments come in this order: executor, clock, scheduler, store, event client. The raw
     * ValueSupplier parameters are not type-checked here.
     */
    public ProviderFactory3(ValueSupplier valueSupplier, ValueSupplier valueSupplier2, SchedulerSupplier schedulerSupplier, ValueSupplier valueSupplier3, ValueSupplier valueSupplier4) {
        this.executorProvider = valueSupplier;
        this.clockProvider = valueSupplier2;
        this.schedulerProvider = schedulerSupplier;
        this.storeProvider = valueSupplier3;
        this.eventClientProvider = valueSupplier4;
    }

    @Override
    public final Object get() {
        return new ScheduledDispatcher((Executor) this.executorProvider.get(), (ClockSource) this.clockProvider.get(), (SchedulerService) this.schedulerProvider.get(), (EventStorage) this.storeProvider.get(), (EventClient) this.eventClientProvider.get());
    }
}
