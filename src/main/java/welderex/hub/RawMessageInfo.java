/*
 * Holds a message's default instance, an info string and an object array, and decodes an int of
 * flags from the start of the info string. getSyntax and isMessageSetWireFormat read bits of those
 * flags.
 */
package welderex.hub;

public final class RawMessageInfo implements MessageInfo {
    public final MessageLite defaultInstance;
    public final String info;
    public final Object[] objects;
    public final int flags;

    public RawMessageInfo(com.google.android.gms.internal.mlkit_vision_text_bundled_common.n9 defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
        // A first char below 55296 is the whole flags value. Otherwise each char at or above 55296
        // adds its low 13 bits, 13 bits higher than the one before, and the first smaller char
        // ends the run with its full value on top. Chars 55297 then 2 give 6145 | 16384 = 22529.
        // An empty info throws.
        int firstChar = info.charAt(0);
        if (firstChar < 55296) {
            this.flags = firstChar;
            return;
        }
        int value = firstChar & 8191;
        int shift = 13;
        int index = 1;
        while (true) {
            int nextIndex = index + 1;
            char nextChar = info.charAt(index);
            if (nextChar >= 55296) {
                value |= (nextChar & 8191) << shift;
                shift += 13;
                index = nextIndex;
            } else {
                this.flags = value | (nextChar << shift);
                return;
            }
        }
    }

    @Override
    public final int getSyntax() {
        int i = this.flags;
        // Bit 1 takes precedence over bit 4: flags 5 give 1, flags 4 give 3 and flags 0 give 2.
        if ((i & 1) != 0) {
            return 1;
        }
        return (i & 4) == 4 ? 3 : 2;
    }

    public final String getInfo() {
        return this.info;
    }

    public final Object[] getObjects() {
        return this.objects;
    }

    @Override
    public final MessageLite getDefaultInstance() {
        return this.defaultInstance;
    }

    @Override
    public final boolean isMessageSetWireFormat() {
        return (this.flags & 2) == 2;
    }
}
