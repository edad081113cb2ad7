/*
 * Copies five components from a ComponentHolder into final fields at construction. primarySource
 * becomes settings, secondarySource becomes store, primarySink becomes primaryCache, secondarySink
 * becomes secondaryCache and fallbackSource becomes clock.
 */
package welderex.hub;

public final class ServiceConfig {

    public final SettingsType settings;
    public final AbstractEntryList primaryCache;
    public final KeyHolder store;
    public final AbstractEntryList secondaryCache;
    public final ClockType clock;

    public ServiceConfig(ComponentHolder componentHolder) {

        settings = componentHolder.primarySource;
        store = componentHolder.secondarySource;
        primaryCache = componentHolder.primarySink;

        secondaryCache = componentHolder.secondarySink;
        clock = componentHolder.fallbackSource;
    }
}
