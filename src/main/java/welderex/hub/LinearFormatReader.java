/*
 * Builds a list of one-dimensional barcode readers from the POSSIBLE_FORMATS hint and decodes a
 * row by trying them in list order. The first reader that returns a result wins, readers throwing
 * StacklessException are passed over, and if all fail NotFoundError.INSTANCE is thrown. reset is
 * forwarded to every reader.
 */
package welderex.hub;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public final class LinearFormatReader extends LinearReader {
    public final LinearReader[] readers;

    public LinearFormatReader(Map<DecodeHint, ?> map) {
        Collection collection;
        if (map == null) {
            collection = null;
        } else {
            collection = (Collection) map.get(DecodeHint.POSSIBLE_FORMATS);
        }
        // The Code 39 check-digit option is on whenever the hint has any non-null value, even
        // Boolean.FALSE.
        boolean z = map != null && map.get(DecodeHint.ASSUME_CODE_39_CHECK_DIGIT) != null;
        ArrayList arrayList = new ArrayList();
        if (collection != null) {
            // One UpcEanMultiReader is added once if any of the four UPC/EAN formats is listed,
            // and it receives the whole hint map.
            if (collection.contains(BarcodeKind.EAN_13) || collection.contains(BarcodeKind.UPC_A) || collection.contains(BarcodeKind.EAN_8) || collection.contains(BarcodeKind.UPC_E)) {
                arrayList.add(new UpcEanMultiReader(map));
            }
            if (collection.contains(BarcodeKind.CODE_39)) {
                arrayList.add(new Code39Decoder(z));
            }
            if (collection.contains(BarcodeKind.CODE_93)) {
                arrayList.add(new Code93Decoder());
            }
            if (collection.contains(BarcodeKind.CODE_128)) {
                arrayList.add(new Code128Decoder());
            }
            if (collection.contains(BarcodeKind.ITF)) {
                arrayList.add(new InterleavedTwoOfFiveDecoder());
            }
            if (collection.contains(BarcodeKind.CODABAR)) {
                arrayList.add(new CodabarDecoder());
            }
            if (collection.contains(BarcodeKind.RSS_14)) {
                arrayList.add(new Rss14Decoder());
            }
            if (collection.contains(BarcodeKind.RSS_EXPANDED)) {
                arrayList.add(new RssExpandedDecoder());
            }
        }
        // With a null map, no POSSIBLE_FORMATS entry, or a format set that matches none of the
        // checks above, all eight readers are used. In that case Codabar comes before Code 93 and
        // Code 128, and Code 39 runs without the check digit even if the hint is set.
        if (arrayList.isEmpty()) {
            arrayList.add(new UpcEanMultiReader(map));
            arrayList.add(new Code39Decoder(false));
            arrayList.add(new CodabarDecoder());
            arrayList.add(new Code93Decoder());
            arrayList.add(new Code128Decoder());
            arrayList.add(new InterleavedTwoOfFiveDecoder());
            arrayList.add(new Rss14Decoder());
            arrayList.add(new RssExpandedDecoder());
        }
        this.readers = (LinearReader[]) arrayList.toArray(new LinearReader[arrayList.size()]);
    }

    @Override
    public final DecodeResult decodeRow(int i, BitRow bitRow, Map<DecodeHint, ?> map) throws NotFoundError {
        for (LinearReader reader : this.readers) {
            try {
                return reader.decodeRow(i, bitRow, map);
            } catch (StacklessException unused) {
            }
        }
        throw NotFoundError.INSTANCE;
    }

    @Override
    public final void reset() {
        for (LinearReader reader : this.readers) {
            reader.reset();
        }
    }
}
