/*
 * Holds three values captured from a builder into final fields at construction, so later
 * reassignments of the builder's fields don't reach the snapshot.
 */
package welderex.hub;

public final class ConfigSnapshot2 {
    public final ConfigValue first;
    public final ModelKeyPair second;
    public final TypedValueKey third;

    public ConfigSnapshot2(ConfigSnapshotBuilder builder) {
        this.first = builder.first;
        this.second = builder.second;
        this.third = builder.third;
    }
}
