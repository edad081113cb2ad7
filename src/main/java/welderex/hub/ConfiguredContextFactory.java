/*
 * Builds a ConfiguredContext on demand. Each get calls the Context supplier first and then the
 * config supplier, and wraps both results in a new object, so this class keeps nothing between
 * calls.
 */
package welderex.hub;

import android.content.Context;

public final class ConfiguredContextFactory implements ValueCallback2 {
    public final ValueSupplier<Context> contextSupplier;
    public final ValueSupplier<ContextConfig> configProvider;

    public ConfiguredContextFactory(
            ContextSupplier contextSupplier,
            ContextConfigSupplier configSupplier) {
        this.contextSupplier = contextSupplier;
        configProvider = configSupplier;
    }

    @Override
    public final Object get() {
        ValueSupplier<Context> supplierTmp = contextSupplier;
        Context contextTmp = supplierTmp.get();
        ValueSupplier<ContextConfig> providerTmp = configProvider;
        Object obj = providerTmp.get();
        return new ConfiguredContext(contextTmp, (ContextConfig) obj);
    }
}
