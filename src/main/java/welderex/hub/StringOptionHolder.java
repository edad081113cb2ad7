/*
 * Holds one PairCodec, built once at class load with FieldType.STRING as both of its field types.
 */
package welderex.hub;

public final class StringOptionHolder {
    public static final PairCodec STRING_DEFAULT;

    static {
        final FieldType string = FieldType.STRING;
        STRING_DEFAULT = new PairCodec(string, "", string, "");
    }
}
