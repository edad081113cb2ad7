/*
 * Builds a packet by concatenating fields in a fixed order and wraps the bytes in an
 * EncryptedPacket. The fields are a version byte, two type bytes and an 8-byte little-endian
 * timestamp. Then come a 2-byte random nonce, the address's two bytes and its value bytes, 2-byte
 * little-endian flags and a session key from CryptoUtils. A zero header byte, an empty
 * optional-data block and 4 random padding bytes end the packet.
 */
package welderex.hub;

import java.security.SecureRandom;
import java.util.Arrays;

public final class EncryptedPacket extends Packet {

    public EncryptedPacket(byte[] bArr) {
        super(bArr);
    }

    public static EncryptedPacket buildPacket(
            String type,
            long timestamp,
            Address address,
            short flags,
            OptionalHeader header) throws Exception {
        SecureRandom current = CryptoUtils.secureRandom;
        byte[] packet = null;

        byte[] makeWanVersion = {1};

        // Only the low byte of the first two characters is kept, and type needs at least two
        // characters or charAt throws StringIndexOutOfBoundsException.
        byte char0 = (byte) (type.charAt(0) & 255);
        byte char1 = (byte) (type.charAt(1) & 255);
        byte[] makePacketType = {char0, char1};

        // Little-endian: a timestamp of 0x0102 yields 02 01 followed by six zero bytes.
        byte[] makeTimestamp = {
                (byte) (timestamp >> 0),
                (byte) (timestamp >> 8),
                (byte) (timestamp >> 16),
                (byte) (timestamp >> 24),
                (byte) (timestamp >> 32),
                (byte) (timestamp >> 40),
                (byte) (timestamp >> 48),
                (byte) (timestamp >> 56),
        };

        byte[] makeNonce = new byte[2];
        // lazily create the shared SecureRandom
        SecureRandom random;
        if (CryptoUtils.secureRandom != null) {
            random = CryptoUtils.secureRandom;
        } else {
            // The null check is repeated under the CryptoUtils class lock, so concurrent callers
            // of this method create only one instance.
            synchronized (CryptoUtils.class) {
                if (CryptoUtils.secureRandom == null) {
                    CryptoUtils.secureRandom = new SecureRandom();
                }
            }
            random = CryptoUtils.secureRandom;
        }
        random.nextBytes(makeNonce);

        address.prepare();

        byte[] addressaByte = {address.first};
        byte[] addressbByte = {address.second};
        byte[] addressValues = (byte[]) address.values.clone();

        // Flags are little-endian too, so 0x0102 becomes {0x02, 0x01}.
        byte[] makeFlags = {(byte) flags, (byte) (flags >> 8)};

        byte[] makeSessionKey = CryptoUtils.newSessionKey();

        byte[] unencryptedData = new byte[0];

        // getClass throws NullPointerException when header is null.
        header.getClass();
        byte[] makeOptionalHeaderTlv = {0};

        byte[] makeOptionalData = (byte[]) unencryptedData.clone();

        byte[] padding = new byte[4];
        CryptoUtils.getSecureRandom().nextBytes(padding);

        byte[][] arr = new byte[][]{
                makeWanVersion,
                makePacketType,
                makeTimestamp,
                makeNonce,
                addressaByte,
                addressbByte,
                addressValues,
                makeFlags,
                makeSessionKey,
                makeOptionalHeaderTlv,
                makeOptionalData,
                padding,
        };

        // Sizes are summed first so the result is allocated once; the fixed fields take 22 bytes,
        // so the total is 22 plus the address values length plus the session key length.
        int length = 0;

        for (byte[] bytes : arr) {
            length += bytes.length;
        }

        int i = 0;
        for (byte[] bytes : arr) {
            if (packet == null) {
                // Arrays.copyOf copies the first field and zero-extends it to the full length, so
                // each later field is copied in at offset i.
                packet = Arrays.copyOf(bytes, length);
                i = bytes.length;
            } else {
                System.arraycopy(bytes, 0, packet, i, bytes.length);
                i += bytes.length;
            }
        }
        return new EncryptedPacket(packet);
    }

}
