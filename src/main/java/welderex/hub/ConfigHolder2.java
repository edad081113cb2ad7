package welderex.hub;

/**
 * Takes the config reference from a HolderConfigSource once, at construction.
 */
public final class ConfigHolder2 {
    public final HolderConfig config;

    public ConfigHolder2(HolderConfigSource holder) {
        config = holder.config;
    }
}
