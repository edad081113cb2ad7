/*
 * Abstract AutoValue type bundling a spec, a serializer, a converter to byte arrays, a metadata
 * item and a name; AutoValue generates the concrete class.
 */
package welderex.hub;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class ConfigValue {
    public abstract ValueSpec getSpec();

    public abstract ValueSerializer<?> getSerializer();

    public abstract ValueConverter<?, byte[]> getConverter();

    public abstract AdapterItem getMetadata();

    public abstract String getName();
}
