/*
 * Cache key that pairs an int version with another key, so changing either one changes the digest,
 * equality and hash.
 */
package welderex.hub;

import androidx.annotation.NonNull;

import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class IntVersionKey implements Key2 {
    public final int version;
    public final Key2 key;

    public IntVersionKey(int version, Key2 key) {
        this.version = version;
        this.key = key;
    }

    @Override
    public void updateDigest(@NonNull MessageDigest messageDigest) {
        // The wrapped key is digested first and the version after it, as four big-endian bytes.
        // Version 1 adds 00 00 00 01.
        key.updateDigest(messageDigest);

        messageDigest.update(ByteBuffer.allocate(4).putInt(version).array());
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof IntVersionKey) {
            IntVersionKey intVersionKey = (IntVersionKey) other;

            return version == intVersionKey.version && key.equals(intVersionKey.key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Util.hashCode(key, version);
    }
}
