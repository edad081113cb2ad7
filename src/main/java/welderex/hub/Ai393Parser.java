/*
 * Decodes a bit row of at least 48 bits into text: the GTIN digits, then "(393" with a 2-bit
 * number read at bit 48, a 10-bit value read at bit 50, and the field text decoded from bit 60.
 */
package welderex.hub;

public final class Ai393Parser extends GtinEncoder {
    public Ai393Parser(BitRow bitRow) {
        super(bitRow);
    }

    @Override
    public final String parseInformation() throws NotFoundError, FormatError {
        if (this.bits.size < 48) {
            throw NotFoundError.INSTANCE;
        }
        StringBuilder sb = new StringBuilder();
        appendGtinIndicator(8, sb);
        FieldDecoder fieldDecoder = this.decoder;
        int code = fieldDecoder.readNumber(48, 2);
        sb.append("(393");
        sb.append(code);
        sb.append(')');
        int value = fieldDecoder.readNumber(50, 10);
        // Pads the value to three digits, so 7 gives 007 and 45 gives 045.
        if (value / 100 == 0) {
            sb.append('0');
        }
        if (value / 10 == 0) {
            sb.append('0');
        }
        sb.append(value);
        sb.append(fieldDecoder.decodeField(60, null).text);
        return sb.toString();
    }
}
