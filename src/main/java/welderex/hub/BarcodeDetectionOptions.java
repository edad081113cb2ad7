/*
 * Holds one detected barcode's data: format, raw bytes and value, error correction, a list of
 * items, and optional typed payloads such as Wi-Fi, URL, phone, calendar, contact, driver license,
 * SMS and geo point. The presence of each payload is tracked by a bit in zzd. The OrDefault
 * getters return a shared default instance instead of null. One static default instance is
 * registered with the base class, and s dispatches on a numeric method code to build instances,
 * builders and the message info.
 */
package welderex.hub;

public final class BarcodeDetectionOptions extends com.google.android.gms.internal.mlkit_vision_barcode_bundled.l implements BarcodeOrBuilder {
    private static final BarcodeDetectionOptions zzb = new BarcodeDetectionOptions();
    private int zzd;
    private int zze;
    private BoundingBox zzh;
    private int zzi;
    private WifiInfo zzj;
    private UrlInfo zzk;
    private com.google.android.gms.internal.mlkit_vision_barcode_bundled.g zzl;
    private PhoneInfo zzm;
    private CalendarEventInfo zzn;
    private ContactInfo zzo;
    private DriverLicenseInfo zzp;
    private SmsInfo zzq;
    private GeoPoint zzr;
    private AdditionalInfo zzs;
    private double zzy;
    /**
     * Initialization state byte, starting at 2. s returns it for method code 1 and overwrites it
     * with 1 or 0 for unlisted codes.
     */
    private byte zzA = 2;
    private ByteData zzf = ByteData.EMPTY;
    private String zzg = "";
    private MessageList zzt;
    private IntValueList zzu;
    private String zzv;
    private MessageList zzw;
    private boolean zzx;
    private ByteData zzz;

    static {
        // Runs at class load after zzb is created, so a non-null default instance is handed to the
        // base class.
        com.google.android.gms.internal.mlkit_vision_barcode_bundled.l.o(BarcodeDetectionOptions.class, zzb);
    }

    public BarcodeDetectionOptions() {
        // zzt and zzw start as the same shared empty list, and zzz starts as the same empty
        // ByteData as zzf.
        ArrayMessageList emptyList = (ArrayMessageList) (zzt = ArrayMessageList.EMPTY);
        zzu = IntArrayValueList.EMPTY;
        zzv = "";
        zzw = emptyList;
        zzx = true;
        zzz = zzf;
    }

    public static void setItem(BarcodeDetectionOptions options, int index, BarcodeItem item) {
        MessageList items = options.zzt;
        // Copy on write: an unmodifiable list is replaced by a mutable copy before set. The copy's
        // capacity is 10 for an empty list and double the size otherwise, so 3 items give a
        // capacity of 6.
        if (!items.isModifiable()) {
            int size = items.size();
            options.zzt = items.mutableCopyWithCapacity(size == 0 ? 10 : size + size);
        }
        options.zzt.set(index, item);
    }

    public static BarcodeDetectionOptions getDefaultInstance() {
        return zzb;
    }

    public final UrlInfo getUrlInfoOrDefault() {
        UrlInfo urlInfo = this.zzk;
        // An unset payload yields UrlInfo.emptyInstance() rather than null.
        return urlInfo == null ? UrlInfo.emptyInstance() : urlInfo;
    }

    public final DriverLicenseInfo getDriverLicenseInfoOrDefault() {
        DriverLicenseInfo driverLicenseInfo = this.zzp;
        return driverLicenseInfo == null ? DriverLicenseInfo.getDefaultInstance() : driverLicenseInfo;
    }

    public final PhoneInfo getPhoneInfoOrDefault() {
        PhoneInfo phoneInfo = this.zzm;
        return phoneInfo == null ? PhoneInfo.getDefaultInstance() : phoneInfo;
    }

    public final ContactInfo getContactInfoOrDefault() {
        ContactInfo contactInfo = this.zzo;
        return contactInfo == null ? ContactInfo.getDefaultInstance() : contactInfo;
    }

    public final CalendarEventInfo getCalendarEventInfoOrDefault() {
        CalendarEventInfo calendarEventInfo = this.zzn;
        return calendarEventInfo == null ? CalendarEventInfo.getDefaultInstance() : calendarEventInfo;
    }

    public final ByteData getRawBytes() {
        return this.zzf;
    }

    public final String getRawValue() {
        return this.zzg;
    }

    public final MessageList getItems() {
        return this.zzt;
    }

    public final boolean hasSmsInfo() {
        // Tests bit 4096 in zzd. The other has methods test bits 32 for Wi-Fi, 64 for URL, 128 for
        // email, 256 for phone, 512 for calendar, 1024 for contact, 2048 for driver license and
        // 8192 for geo point.
        return (this.zzd & 4096) != 0;
    }

    public final boolean hasWifiInfo() {
        return (this.zzd & 32) != 0;
    }

    public final boolean hasGeoPoint() {
        return (this.zzd & 8192) != 0;
    }

    public final boolean hasUrlInfo() {
        return (this.zzd & 64) != 0;
    }

    public final boolean hasDriverLicenseInfo() {
        return (this.zzd & 2048) != 0;
    }

    public final boolean hasEmailInfo() {
        return (this.zzd & 128) != 0;
    }

    public final boolean hasPhoneInfo() {
        return (this.zzd & 256) != 0;
    }

    public final boolean hasContactInfo() {
        return (this.zzd & 1024) != 0;
    }

    public final boolean hasCalendarEventInfo() {
        return (this.zzd & 512) != 0;
    }

    public final int getFormat() {
        int t = FormatTypes.fromNumber(this.zze);
        // A zero result from FormatTypes.fromNumber is reported as 1, so callers never see 0.
        return t == 0 ? 1 : t;
    }

    @Override
    public final Object s(int method, com.google.android.gms.internal.mlkit_vision_barcode_bundled.l message) {
        // Method codes map as follows: 1 returns zzA, 3 returns the message info built from zzb
        // and the objects table, 4 a new instance, 5 a new builder, and 6 the shared default
        // instance. Any other code sets zzA by whether message is null and returns null.
        int index = method - 1;
        if (index != 0) {
            int zero = 0;
            if (index != 2) {
                if (index != 3) {
                    if (index != 4) {
                        if (index != 5) {
                            zzA = message != null ? (byte) 1 : (byte) zero;
                            return null;
                        }
                        return BarcodeDetectionOptions.zzb;
                    }
                    return new BarcodeBuilder(0);
                }
                return new BarcodeDetectionOptions();
            }
            Object[] objects = {"", "", FormatTypeVerifier.INSTANCE, "", "", "", ValueTypeVerifier.INSTANCE, "", "", "", "", "", "",
                    "", BarcodeItem.class, "", "", BarcodeItem.class, "", "", "", "", "", "", "", "",
                    ""};
            BarcodeDetectionOptions defaultInstance = BarcodeDetectionOptions.zzb;
            return new MessageInfo(defaultInstance,
                    "",
                    objects);
        }
        return zzA;
    }

    public final int getErrorCorrectionType() {
        int f = ErrorCorrectionTypes.fromNumber(this.zzi);
        // Same mapping as getFormat: a zero from ErrorCorrectionTypes.fromNumber becomes 1.
        return f == 0 ? 1 : f;
    }

    public final int getItemCount() {
        return this.zzt.size();
    }

    public final com.google.android.gms.internal.mlkit_vision_barcode_bundled.g getEmailInfoOrDefault() {
        com.google.android.gms.internal.mlkit_vision_barcode_bundled.g emailInfo = this.zzl;
        return emailInfo == null ? com.google.android.gms.internal.mlkit_vision_barcode_bundled.g.u() : emailInfo;
    }

    public final SmsInfo getSmsInfoOrDefault() {
        SmsInfo smsInfo = this.zzq;
        return smsInfo == null ? SmsInfo.getSharedDefaultInstance() : smsInfo;
    }

    public final WifiInfo getWifiInfoOrDefault() {
        WifiInfo wifiInfo = this.zzj;
        return wifiInfo == null ? WifiInfo.getDefaultInstance() : wifiInfo;
    }

    public final GeoPoint getGeoPointOrDefault() {
        GeoPoint geoPoint = this.zzr;
        return geoPoint == null ? GeoPoint.getDefaultInstance() : geoPoint;
    }
}
