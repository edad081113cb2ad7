/*
 * Writes a Boolean value through a ValueWriter using one shared, stateless instance, and rethrows
 * any writer exception unchecked.
 */
package welderex.hub;

public final class BooleanResultConsumer implements TypedCallback {

    public static final BooleanResultConsumer INSTANCE = new BooleanResultConsumer();

    @Override
    public final void accept(Object value, Object objectWriter)
        {
        try {
       // Both casts throw ClassCastException for other argument types; a null value passes the
       // cast and goes on to the writer.
       Boolean boolValue = (Boolean) value;
        ValueWriter writer = (ValueWriter) objectWriter;

      FormatOptions.Option option = FormatOptions.DEFAULT;
       writer.value(boolValue);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions from the writer without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
