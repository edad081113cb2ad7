/*
 * Message class on the bundled barcode library's base class l. It holds label, raw, display,
 * secondary and tertiary strings plus two ValueInfo sub-messages. One default instance is created
 * and passed to l.o when the class loads, and both static accessors return that same object. The
 * string fields start empty. The ValueInfo getters never return null, because they fall back to
 * ValueInfo.getDefaultInstance() when the field is unset.
 */
package welderex.hub;

public final class BarcodeValueMessage extends com.google.android.gms.internal.mlkit_vision_barcode_bundled.l implements BarcodeOrBuilder {
    private static final BarcodeValueMessage DEFAULT_INSTANCE;
    private int bitField0_;
    private String label_ = "";
    private String rawValue_ = "";
    private String displayValue_ = "";
    private ValueInfo urlInfo_;
    private String secondaryValue_ = "";
    private String tertiaryValue_ = "";
    private ValueInfo wifiInfo_;

    static {
        BarcodeValueMessage barcodeValueMessage = new BarcodeValueMessage();
        DEFAULT_INSTANCE = barcodeValueMessage;
        com.google.android.gms.internal.mlkit_vision_barcode_bundled.l.o(BarcodeValueMessage.class, barcodeValueMessage);
    }

    public static BarcodeValueMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static BarcodeValueMessage getSharedDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final String getLabel() {
        return this.label_;
    }

    public final String getRawValue() {
        return this.rawValue_;
    }

    @Override // com.google.android.gms.internal.mlkit_vision_barcode_bundled.l
    public final Object s(int i, com.google.android.gms.internal.mlkit_vision_barcode_bundled.l lVar) {
        // The code is shifted down by one before dispatch. Code 1 yields the byte 1, code 3 a
        // BarcodeRawMessageInfo on the default instance, code 4 a new empty message, code 5 a new
        // BarcodeValueBuilder and code 6 the default instance. Any other code, such as 2 or 7,
        // yields null.
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 == 2) {
            return new BarcodeRawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", "", ""});
        } else if (i2 == 3) {
            return new BarcodeValueMessage();
        } else {
            if (i2 == 4) {
                return new BarcodeValueBuilder(0);
            }
            if (i2 != 5) {
                return null;
            }
            return DEFAULT_INSTANCE;
        }
    }

    public final ValueInfo getWifiInfo() {
        ValueInfo valueInfo = this.wifiInfo_;
        return valueInfo == null ? ValueInfo.getDefaultInstance() : valueInfo;
    }

    public final ValueInfo getUrlInfo() {
        ValueInfo valueInfo = this.urlInfo_;
        return valueInfo == null ? ValueInfo.getDefaultInstance() : valueInfo;
    }

    public final String getDisplayValue() {
        return this.displayValue_;
    }

    public final String getSecondaryValue() {
        return this.secondaryValue_;
    }

    public final String getTertiaryValue() {
        return this.tertiaryValue_;
    }
}
