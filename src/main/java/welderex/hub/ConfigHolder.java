/*
 * Holds one mutable ConfigSource reference, null until something assigns it.
 */
package welderex.hub;

public final class ConfigHolder {
    public ConfigSource config;
}
