/*
 * A message-style options type with one shared default instance built at class load; s maps a
 * numbered request onto that instance, a fresh instance, a MessageBuilder or a
 * BarcodeRawMessageInfo.
 */
package welderex.hub;

public final class BarcodeDetectorOptions extends com.google.android.gms.internal.mlkit_vision_barcode_bundled.l implements BarcodeOrBuilder {

    private static final BarcodeDetectorOptions DEFAULT_INSTANCE;
    private int bitField0;
    private com.google.android.gms.internal.mlkit_vision_barcode_bundled.s detectorSettings;
    private float threshold = 0.75F;
    private boolean enabled = true;
    private ByteString2 barcodeFormats = ByteString2.EMPTY;
    private int zoomLevel = 1;

    static {
        BarcodeDetectorOptions defaultInstance = new BarcodeDetectorOptions();
        DEFAULT_INSTANCE = defaultInstance;
        // The class and its new default instance are passed to the superclass's static o as part
        // of class initialization, so this runs before getDefaultInstance can return.
        com.google.android.gms.internal.mlkit_vision_barcode_bundled.l.o(BarcodeDetectorOptions.class, defaultInstance);
    }

    public static BarcodeDetectorOptions getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object s(int typeCase, com.google.android.gms.internal.mlkit_vision_barcode_bundled.l m) {
        // The switch is on typeCase minus one, so typeCase 4 lands on case 3 and yields a new
        // instance; values outside 1 to 6 return null.
        switch (typeCase - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new BarcodeRawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", ""});
            case 3:
                return new BarcodeDetectorOptions();
            case 4:
                return new MessageBuilder(0);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
