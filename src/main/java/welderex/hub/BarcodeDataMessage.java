/*
 * A message class with one shared default instance, created in the static block and returned by
 * getDefaultInstance. Its dispatch method s maps an integer code to one of these results: a marker
 * byte, a BarcodeRawMessageInfo built from the default instance and a schema array, a fresh
 * instance, a BarcodeDataBuilder, or the default instance. Any other code returns null.
 */
package welderex.hub;

// Field names are resolved reflectively through the message schema below.
public final class BarcodeDataMessage extends com.google.android.gms.internal.mlkit_vision_barcode_bundled.l implements BarcodeOrBuilder {
    private static final BarcodeDataMessage zzb;
    private int zzd;
    private String zze = "";
    /**
     * Starts as the shared EmptyElements.EMPTY value, so a new message does not allocate its own
     * list.
     */
    private IndexedList zzf = EmptyElements.EMPTY;

    static {
        // zzb is assigned before l.o receives the instance, so the static field is already set
        // while that call runs.
        final BarcodeDataMessage barcodeValueIndexedElement = new BarcodeDataMessage();
        zzb = barcodeValueIndexedElement;
        com.google.android.gms.internal.mlkit_vision_barcode_bundled.l.o(BarcodeDataMessage.class, barcodeValueIndexedElement);
    }

    public static BarcodeDataMessage getDefaultInstance() {
        return zzb;
    }

    @Override
    public final Object s(final int codeType, final com.google.android.gms.internal.mlkit_vision_barcode_bundled.l message) {
        // Codes are shifted down by one. For example, codeType 1 hits case 0 and returns byte 1,
        // and codeType 6 hits case 5 and returns zzb. codeType 2 lands on the missing case 1, so
        // it returns null like any code outside 1 to 6.
        switch (codeType - 1) {
            case 0: {
                return (byte) 1;
            }
            default: {
                return null;
            }
            case 5: {
                return BarcodeDataMessage.zzb;
            }
            case 4: {
                return new BarcodeDataBuilder();
            }
            case 3: {
                return new BarcodeDataMessage();
            }
            case 2: {
                // BarcodeElement.class is the only entry in the schema array that is not a string.
                final Object[] array = {"", "", "", BarcodeElement.class};
                final BarcodeDataMessage defaultInstance = BarcodeDataMessage.zzb;
                return new BarcodeRawMessageInfo(defaultInstance, "", array);
            }
        }
    }
}
