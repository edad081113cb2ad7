/*
 * Holds fixed lookup tables from integer barcode codes to format and value-type enums, all filled
 * once in the static block. It also turns a scanner's format bitmask into a FormatOptions list,
 * using the legacy map. isDynamiteAvailable asks the platform whether the barcode dynamite module
 * is present and stores the answer in IS_LOADED, so later calls skip the lookup.
 */
package welderex.hub;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.SparseArray;

import androidx.annotation.VisibleForTesting;

import com.google.android.gms.dynamite.DynamiteModule;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

public final class BarcodeFormatMaps {
    /**
     * Keys are single-bit flags from 1 up to 4096, plus -1 for the unknown format, so each code
     * maps to one format enum, never a combination.
     */
    public static final SparseArray FORMAT_MAP = new SparseArray();
    /**
     * Keys here are the consecutive values 0 to 12, not bit flags.
     */
    public static final SparseArray TYPE_MAP = new SparseArray();
    @VisibleForTesting
    public static final AtomicReference IS_LOADED = new AtomicReference();
    @SuppressLint({"UseSparseArrays"})
    public static final HashMap LEGACY_FORMAT_MAP;

    public static FormatOptions createFormatOptions(ScannerOptions scannerOptions) {
        int i = scannerOptions.formats;
        ListBuilder listBuilder = new ListBuilder();
        // A mask of 0 means no format was chosen, and it selects every legacy format.
        if (i == 0) {
            listBuilder.addAll(LEGACY_FORMAT_MAP.values());
        } else {
            // Each key whose bit is set in the mask is added, and bits with no matching key are
            // ignored. For formats = 257 (1 + 256) this adds CODE_128 and QR_CODE. The list order
            // follows HashMap iteration, not key order.
            for (Map.Entry entry : (Set<Map.Entry>) LEGACY_FORMAT_MAP.entrySet()) {
                if ((i & ((Integer) entry.getKey()).intValue()) != 0) {
                    listBuilder.add((LegacyBarcodeFormat) entry.getValue());
                }
            }
        }
        FormatOptionsBuilder builder = new FormatOptionsBuilder();
        builder.formats = listBuilder.build();
        return new FormatOptions(builder);
    }

    public static void logOnDeviceLoad(MlEventLogger logger, LoadEventDetails details) {
        logger.logEvent(new LoadEventProvider(details), MlEventType.ON_DEVICE_BARCODE_LOAD);
    }

    public static boolean isDynamiteAvailable() {
        AtomicReference atomicReference = IS_LOADED;
        // Once a result is cached, it is returned without touching the context or the module
        // lookup.
        if (atomicReference.get() != null) {
            return ((Boolean) atomicReference.get()).booleanValue();
        }
        Context context = MlKitContext.getInstance().getApplicationContext();
        ModuleEntry entry = ModuleRegistry.DEFAULT_ENTRY;
        int version = DynamiteModule.a(context, "com.google.mlkit.dynamite.barcode");
        boolean z = true;
        // A result above zero counts as available; zero or a negative result stores false.
        if (version <= 0) {
            z = false;
        }
        atomicReference.set(Boolean.valueOf(z));
        return z;
    }

    static {
        FORMAT_MAP.put(-1, BarcodeFormatType.FORMAT_UNKNOWN);
        FORMAT_MAP.put(1, BarcodeFormatType.FORMAT_CODE_128);
        FORMAT_MAP.put(2, BarcodeFormatType.FORMAT_CODE_39);
        FORMAT_MAP.put(4, BarcodeFormatType.FORMAT_CODE_93);
        FORMAT_MAP.put(8, BarcodeFormatType.FORMAT_CODABAR);
        FORMAT_MAP.put(16, BarcodeFormatType.FORMAT_DATA_MATRIX);
        FORMAT_MAP.put(32, BarcodeFormatType.FORMAT_EAN_13);
        FORMAT_MAP.put(64, BarcodeFormatType.FORMAT_EAN_8);
        FORMAT_MAP.put(128, BarcodeFormatType.FORMAT_ITF);
        FORMAT_MAP.put(256, BarcodeFormatType.FORMAT_QR_CODE);
        FORMAT_MAP.put(512, BarcodeFormatType.FORMAT_UPC_A);
        FORMAT_MAP.put(1024, BarcodeFormatType.FORMAT_UPC_E);
        FORMAT_MAP.put(2048, BarcodeFormatType.FORMAT_PDF417);
        FORMAT_MAP.put(4096, BarcodeFormatType.FORMAT_AZTEC);
        TYPE_MAP.put(0, BarcodeValueType.TYPE_UNKNOWN);
        TYPE_MAP.put(1, BarcodeValueType.TYPE_CONTACT_INFO);
        TYPE_MAP.put(2, BarcodeValueType.TYPE_EMAIL);
        TYPE_MAP.put(3, BarcodeValueType.TYPE_ISBN);
        TYPE_MAP.put(4, BarcodeValueType.TYPE_PHONE);
        TYPE_MAP.put(5, BarcodeValueType.TYPE_PRODUCT);
        TYPE_MAP.put(6, BarcodeValueType.TYPE_SMS);
        TYPE_MAP.put(7, BarcodeValueType.TYPE_TEXT);
        TYPE_MAP.put(8, BarcodeValueType.TYPE_URL);
        TYPE_MAP.put(9, BarcodeValueType.TYPE_WIFI);
        TYPE_MAP.put(10, BarcodeValueType.TYPE_GEO);
        TYPE_MAP.put(11, BarcodeValueType.TYPE_CALENDAR_EVENT);
        TYPE_MAP.put(12, BarcodeValueType.TYPE_DRIVER_LICENSE);
        HashMap hashMap = new HashMap();
        LEGACY_FORMAT_MAP = hashMap;
        hashMap.put(1, LegacyBarcodeFormat.CODE_128);
        LEGACY_FORMAT_MAP.put(2, LegacyBarcodeFormat.CODE_39);
        LEGACY_FORMAT_MAP.put(4, LegacyBarcodeFormat.CODE_93);
        LEGACY_FORMAT_MAP.put(8, LegacyBarcodeFormat.CODABAR);
        LEGACY_FORMAT_MAP.put(16, LegacyBarcodeFormat.DATA_MATRIX);
        LEGACY_FORMAT_MAP.put(32, LegacyBarcodeFormat.EAN_13);
        LEGACY_FORMAT_MAP.put(64, LegacyBarcodeFormat.EAN_8);
        LEGACY_FORMAT_MAP.put(128, LegacyBarcodeFormat.ITF);
        LEGACY_FORMAT_MAP.put(256, LegacyBarcodeFormat.QR_CODE);
        LEGACY_FORMAT_MAP.put(512, LegacyBarcodeFormat.UPC_A);
        LEGACY_FORMAT_MAP.put(1024, LegacyBarcodeFormat.UPC_E);
        LEGACY_FORMAT_MAP.put(2048, LegacyBarcodeFormat.PDF417);
        LEGACY_FORMAT_MAP.put(4096, LegacyBarcodeFormat.AZTEC);
    }
}
