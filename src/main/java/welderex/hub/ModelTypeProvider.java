/*
 * Builds a fresh TaskResult on each getSource call, carrying a LogEventBuilder whose model type
 * follows enabled and whose config holder wraps the stored options.
 */
package welderex.hub;

public final class ModelTypeProvider implements SourceProvider {
    public final boolean enabled;
    public final RecognizerOptionsConfig options;

    public ModelTypeProvider(boolean z, RecognizerOptionsConfig recognizerOptionsConfig) {
        this.enabled = z;
        this.options = recognizerOptionsConfig;
    }

    @Override
    public final TaskResult getSource() {
        LogEventBuilder logEventBuilder = new LogEventBuilder();
        // enabled true selects TYPE_THICK, false selects TYPE_THIN.
        logEventBuilder.modelType = this.enabled ? ModelType.TYPE_THICK : ModelType.TYPE_THIN;
        ConfigHolderBuilder configHolderBuilder = new ConfigHolderBuilder();
        configHolderBuilder.options = this.options;
        logEventBuilder.configHolder = new ConfigHolder2(configHolderBuilder);
        return new TaskResult(logEventBuilder, 0);
    }
}
