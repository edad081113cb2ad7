/*
 * Holds barcode-scanner option values in a message class built on l, each field with a starting
 * value. One shared default instance is created in the static block and registered through l.o.
 * newBuilder obtains its builder from that instance. The static setters write a field and set that
 * field's bit in bitField. The method s answers numbered requests with a marker byte, message
 * info, a new instance, a new builder or the shared default.
 */
package welderex.hub;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.l;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s;

public final class BarcodeOptions2 extends l implements BarcodeOrBuilder {
    /**
     * Presence bits: setFormats sets bit 2 and setSettings sets bit 32, so a reader can tell which
     * fields were set explicitly.
     */
    private int bitField;
    private ScannerSettings settings;
    private s extras;
    private String format = "";
    private ByteString2 formats = ByteString2.EMPTY;
    private int maxResults = 10;
    private float threshold = 0.5f;
    private float minConfidence = 0.05f;
    private int mode = 1;
    private int previewWidth = 320;
    private int sampleRate = 4;
    private int maxCount = 2;
    private static final BarcodeOptions2 DEFAULT_INSTANCE;

    public static BarcodeOptionsBuilder newBuilder() {
        // The object returned by the default instance's i() is cast to BarcodeOptionsBuilder, so
        // i() must yield that builder type.
        return (BarcodeOptionsBuilder) DEFAULT_INSTANCE.i();
    }

    public static BarcodeOptions2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setSettings(BarcodeOptions2 options, ScannerSettings settings) {
        options.settings = settings;
        options.bitField |= 32;
    }

    public static void setFormats(BarcodeOptions2 options, ByteString2 formats) {
        // Throws NullPointerException on a null argument before bitField or formats change, so a
        // failed call leaves the object as it was.
        formats.getClass();
        options.bitField |= 2;
        options.formats = formats;
    }

    @Override
    public final Object s(int method, l arg) {
        // Dispatches on method - 1. For example, s(4, x) gives case 3 and returns a fresh
        // BarcodeOptions2, while s(2, x) and any value outside 1 to 6 return null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                // Message info is built from the default instance, an empty string and twelve
                // empty strings.
                Object[] objects = new Object[]{"", "", "", "", "", "", "", "", "", "", "", ""};
                return new BarcodeRawMessageInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new BarcodeOptions2();
            case 4:
                return new BarcodeOptionsBuilder(0);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    static {
        // DEFAULT_INSTANCE is assigned and registered in one statement, so it exists before
        // newBuilder or getDefaultInstance can be called.
        l.o(BarcodeOptions2.class, DEFAULT_INSTANCE = new BarcodeOptions2());
    }
}
