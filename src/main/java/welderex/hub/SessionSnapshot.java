/*
 * AutoValue abstract type exposing details, a source and a millisecond timestamp; the generated
 * subclass supplies the storage.
 */
package welderex.hub;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class SessionSnapshot {
    public abstract AdapterItem getDetails();

    public abstract SnapshotSource getSource();

    public abstract long getTimestampMillis();
}
