/*
 * Message type built on base class l: a shared default instance is registered at class load, s
 * answers the base class's numbered requests, and parseFrom decodes bytes through the schema
 * registry into a fresh instance that is made immutable. Every parse failure reaches the caller as
 * WrappedIOException, whatever exception the schema raised.
 */
package welderex.hub;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.l;

import java.io.IOException;

public final class BarcodeRequestMessage extends l<BarcodeRequestMessage, MessageBuilder> implements BarcodeOrBuilder {
    private static final BarcodeRequestMessage DEFAULT_INSTANCE = new BarcodeRequestMessage();
    // the zz* field names are resolved by name through the message info
    private int zzd;
    private int zzf;
    /**
     * Cached state read back by s for request 1; starts at 2 and s later sets it to 1 or 0.
     */
    private byte memoizedIsInitialized = 2;
    private IndexedList zze = EmptyElements.EMPTY;
    private String zzg = "";
    private ByteString2 zzh = ByteString2.EMPTY;

    static {
        // Registers the default instance with the base class at class load, before any parseFrom
        // call can run.
        l.o(BarcodeRequestMessage.class, DEFAULT_INSTANCE);
    }

    public static BarcodeRequestMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @NonNull
    @Override
    public final Object s(int method, @NonNull l arg) {
        // Requests are 1-based: method 5 gives index 4 and returns a new MessageBuilder, method 4
        // a fresh message, method 3 the schema info, method 6 the default instance and method 1
        // the cached state; any other value stores 1 when arg is non-null, else 0, and returns
        // null.
        int index = method - 1;
        if (index != 0) {
            if (index != 2) {
                if (index != 3) {
                    if (index != 4) {
                        if (index != 5) {
                            this.memoizedIsInitialized = arg != null ? (byte) 1 : (byte) 0;
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new MessageBuilder();
                }
                return new BarcodeRequestMessage();
            }
            Object[] objects = new Object[]{"", "", BarcodeDetectionOptions.class, "", ListDefaults.EMPTY, "", ""};
            return new BarcodeRawMessageInfo(DEFAULT_INSTANCE, "", objects);
        }
        return this.memoizedIsInitialized;
    }

    public static BarcodeRequestMessage parseFrom(byte[] bytes, KeyedRegistry keyedRegistry) throws WrappedIOException {
        BarcodeRequestMessage defaultInstance = DEFAULT_INSTANCE;
        l message = defaultInstance;
        int length = bytes.length;
        // Empty input skips parsing and yields the default instance, which still goes through the
        // check below.
        if (length != 0) {
            // Request 4 in s creates the fresh mutable message that the schema fills.
            message = (l) defaultInstance.s(4, null);
            try {
                MessageSchema2 messageSchema2 = SchemaRegistry2.instance.schemaFor(message.getClass());
                messageSchema2.mergeFrom(message, bytes, 0, length, new StateHolder(keyedRegistry));
                // The message is frozen only after the whole buffer has merged without error.
                messageSchema2.makeImmutable(message);
            }
            catch (WrappedIOException wrappedIOException) {
                throw wrappedIOException;
            }
            catch (UninitializedException uninitializedException) {
                throw new WrappedIOException(uninitializedException.getMessage());
            }
            catch (IOException iOException) {
                if (iOException.getCause() instanceof WrappedIOException) {
                    throw (WrappedIOException) iOException.getCause();
                }
                throw new WrappedIOException(iOException);
            }
            catch (IndexOutOfBoundsException indexOutOfBoundsException) {
                // Reading past the end of the buffer is reported as a truncated-input error.
                throw new WrappedIOException("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.");
            }
        }
        // If l.q returns false for the message, parsing fails with the text of a new
        // UninitializedException.
        if (message != null && !l.q(message, true)) {
            Throwable throwable = new UninitializedException();
            throw new WrappedIOException(throwable.getMessage());
        }
        return (BarcodeRequestMessage) message;
    }

    @NonNull
    public final IndexedList getElements() {
        return this.zze;
    }
}
