/*
 * Fallback fs2 singleton whose a always throws b81 naming the value's canonical class name; a null
 * value throws NullPointerException instead.
 */
package welderex.hub;

public final class ThrowingEncoder implements fs2 {
    public static final ThrowingEncoder INSTANCE = new ThrowingEncoder();

    @Override
    public final void a(Object obj, Object context) {
        gs2 encoderContext = (gs2) context;
        b72.a timestampEncoder = b72.e;
        throw new b81("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
    }
}
