/*
 * Decodes an encoded payload of exactly 84 bits into a bracketed element string: a GTIN read from
 * bit 8, then a weight via appendWeight with 48 and 20, then an optional date from the last 16
 * bits. The two overrides shape the weight part: the hundred-thousands digit becomes a suffix on
 * datePrefix, and adjustWeight keeps the lower five digits.
 */
package welderex.hub;

public final class AiDecoder extends WeightDecoderBase {
    public final String aiIdentifier;
    public final String datePrefix;

    public AiDecoder(EncodedBits information, String firstAIdigits, String dateCode) {
        super(information);
        this.aiIdentifier = dateCode;
        this.datePrefix = firstAIdigits;
    }

    @Override
    public final String decodeInformation() throws NotFoundError {
        // The date field starts at offset 68 and spans 16 bits, ending exactly at bit 84, so any
        // other size is rejected.
        if (information.size != 84) {
            throw NotFoundError.INSTANCE;
        }
        StringBuilder buf = new StringBuilder();

        appendGtin(8, buf);

        appendWeight(buf, 48, 20);

        int lastAIdigit = generalDecoder.extractNumericValue(68, 16);
        // 38400 marks an absent date
        if (lastAIdigit != 38400) {
            buf.append('(');
            buf.append(this.aiIdentifier);
            buf.append(')');
            // The packed value is (year*12 + month-1)*32 + day; e.g. 7300 gives day 4, month 1 and
            // year 19, written as 190104.
            int day = lastAIdigit % 32;
            lastAIdigit /= 32;
            int month = lastAIdigit % 12 + 1;
            int year = lastAIdigit /= 12;
            if (year / 10 == 0) {
                buf.append('0');
            }
            buf.append(year);
            if (month / 10 == 0) {
                buf.append('0');
            }
            buf.append(month);
            if (day / 10 == 0) {
                buf.append('0');
            }
            buf.append(day);
        }

        return buf.toString();
    }

    @Override
    public final void appendWeightCode(int remaining, StringBuilder buf) {
        buf.append('(');
        buf.append(this.datePrefix);
        // E.g. remaining 312345 appends an opening bracket, datePrefix, 3 and a closing bracket;
        // adjustWeight then yields 12345.
        buf.append(remaining / 100000);
        buf.append(')');
    }

    @Override
    public final int adjustWeight(int remaining) {
        return remaining % 100000;
    }
}
