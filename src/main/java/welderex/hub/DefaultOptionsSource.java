/*
 * OptionsProvider that builds a LogByteEncoder from the stored ConfigSource. The ConfigSource is
 * wrapped as ConfigHolder inside SourceWrapper, next to a screen type chosen by dynamite
 * availability.
 */
package welderex.hub;

public final class DefaultOptionsSource implements OptionsProvider {
    public final ConfigSource source;

    public DefaultOptionsSource(ConfigSource configSource) {
        this.source = configSource;
    }

    @Override
    public final LogByteEncoder createEncoder() {
        ComponentHolder2 componentHolder = new ComponentHolder2();
        // Dynamite availability is checked on every createEncoder call. Available gives TYPE_THICK
        // and unavailable gives TYPE_THIN.
        componentHolder.tertiaryHolder = DynamiteAvailability.isDynamiteAvailable() ? ScreenType.TYPE_THICK : ScreenType.TYPE_THIN;
        ConfigHolder configHolder = new ConfigHolder();
        configHolder.config = this.source;
        componentHolder.quinaryHolder = new SourceWrapper(configHolder);
        return new LogByteEncoder(componentHolder, 0);
    }
}
