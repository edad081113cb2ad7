/*
 * Accepts only the UPC-A format and otherwise throws IllegalArgumentException naming the format it
 * got. Size and hints pass through unchanged to the inner encoder.
 */
package welderex.hub;

import java.util.HashMap;

public final class UpcAEncoder implements RequestFactory {
    public final Ean13Encoder ean13Writer = new Ean13Encoder();

    // UPC-A is encoded as EAN-13 with a leading zero
    @Override
    public final BitGrid createRequest(String str, CodeFormat codeFormat, int i2, int i3, HashMap hashMap) throws EncodeException {
        if (codeFormat == CodeFormat.UPC_A) {
            // For example, "03600029145" becomes "003600029145" before the EAN-13 encoder sees it.
            return this.ean13Writer.createRequest(("0" + str), CodeFormat.EAN_13, i2, i3, hashMap);
        }
        throw new IllegalArgumentException("Can only encode UPC-A, but got " + codeFormat);
    }
}
