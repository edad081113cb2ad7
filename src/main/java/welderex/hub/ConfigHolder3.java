/*
 * Holds a single config value that is always ConfigValue.DEFAULT.
 */
package welderex.hub;

public final class ConfigHolder3 {
    public final ConfigValue config = ConfigValue.DEFAULT;
}
