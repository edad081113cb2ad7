/*
 * Options type whose equality and hash come from RequestOptionsBase but match only other
 * VersionedKey instances.
 */
package welderex.hub;

public class VersionedKey extends RequestOptionsBase<VersionedKey> {
    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof VersionedKey) {
            return super.equals((VersionedKey) obj);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return super.hashCode();
    }
}
