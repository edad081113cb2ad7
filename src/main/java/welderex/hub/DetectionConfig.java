/*
 * Message class on the bundled text library's base class n9, with a default instance registered
 * through n9.k when the class loads. newBuilder gets a DetectionConfigBuilder from the default
 * instance's p method. Bits in bitField0_ record which sub-messages are set: each static setter
 * stores its field and sets one bit, and hasModelInfo reads bit 32. Two boolean values share
 * oneofValue_, and oneofCase_ tells which of them, if either, is held.
 */
package welderex.hub;

public final class DetectionConfig extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.n9 implements MessageOrBuilder {
    private static final DetectionConfig DEFAULT_INSTANCE;
    private int bitField0_;
    private Object oneofValue_;
    private int flags_;
    private BitmapInfoMessage bitmapInfo_;
    private TextOptionsMessage2 detectorInfo_;
    private LessonProto modelInfo_;
    private boolean enabled_;
    private int oneofCase_ = 0;
    private PictureInfoMessage pictureInfo_;
    private byte memoizedInit = 2;

    static {
        DetectionConfig instance = new DetectionConfig();
        DEFAULT_INSTANCE = instance;
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.n9.k(DetectionConfig.class, DEFAULT_INSTANCE);
    }

    public static DetectionConfigBuilder newBuilder() {
        return (DetectionConfigBuilder) DEFAULT_INSTANCE.p();
    }

    public static DetectionConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Bit 8 is set no matter what value is passed, null included.
     */
    public static void setDetectorInfo(DetectionConfig config, TextOptionsMessage2 textOptionsMessage2) {
        config.detectorInfo_ = textOptionsMessage2;
        config.bitField0_ |= 8;
    }

    public static void setBitmapInfo(DetectionConfig config, BitmapInfoMessage bitmapInfo) {
        config.bitmapInfo_ = bitmapInfo;
        config.bitField0_ |= 1;
    }

    public final boolean hasModelInfo() {
        return (this.bitField0_ & 32) != 0;
    }

    @Override // com.google.android.gms.internal.mlkit_vision_text_bundled_common.n9
    public final Object o(int i, com.google.android.gms.internal.mlkit_vision_text_bundled_common.n9 n) {
        // Same dispatch on the code minus one. Code 1 returns memoizedInit. It starts at 2 and is
        // overwritten by any code outside 1 and 3 to 6. Code 3 returns a RawMessageInfo on the
        // default instance, code 4 a new message, code 5 a new DetectionConfigBuilder and code 6
        // the default instance.
        int i2 = i - 1;
        if (i2 == 0) {
            return Byte.valueOf(this.memoizedInit);
        }
        if (i2 == 2) {
            return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", "", "", ""});
        } else if (i2 == 3) {
            return new DetectionConfig();
        } else {
            if (i2 == 4) {
                return new DetectionConfigBuilder(0);
            }
            if (i2 != 5) {
                // For any other code, such as 2, memoizedInit becomes 0 when the passed message is
                // null and 1 otherwise, and the method returns null.
                this.memoizedInit = n == null ? (byte) 0 : (byte) 1;
                return null;
            }
            return DEFAULT_INSTANCE;
        }
    }

    public final int getFlags() {
        return this.flags_;
    }

    public final boolean getFlagSix() {
        // The shared slot is cast to Boolean only when oneofCase_ says it holds this field.
        // Otherwise the result is false. That is also the result before anything is set, because
        // oneofCase_ starts at 0.
        if (this.oneofCase_ == 6) {
            return ((Boolean) this.oneofValue_).booleanValue();
        }
        return false;
    }

    public final boolean getFlagFive() {
        if (this.oneofCase_ == 5) {
            return ((Boolean) this.oneofValue_).booleanValue();
        }
        return false;
    }
}
