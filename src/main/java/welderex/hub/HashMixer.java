/*
 * Lazy, synchronized singleton whose constructor builds a SoundPool, plus a static helper that
 * scrambles hash codes.
 */
package welderex.hub;

import android.media.SoundPool;

import javax.annotation.CheckForNull;

public final class HashMixer {
    public static HashMixer instance;

    public HashMixer() {
        new SoundPool(10, 3, 0);
    }

    /** 单例，首次调用时创建 */
    public static synchronized HashMixer get() {
        if (instance == null) {
            instance = new HashMixer();
        }
        return instance;
    }

    /**
     * Multiplies the hash by a constant, rotates left 15 bits and multiplies again, spreading
     * low-bit patterns upward; null hashes as 0, which yields 0.
     */
    public static int smear(@CheckForNull Object obj) {
        return (Integer.rotateLeft((int) (((long) (obj == null ? 0 : obj.hashCode())) * -862048943), 15) * 461845907);
    }
}
