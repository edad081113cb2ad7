/*
 * Gives Bitmap decoding and image-header probing one interface over three sources: a file
 * descriptor, a buffered input stream and a ByteBuffer. Every implementation moves its source back
 * to the start, or to the stream's mark, before reading, so decode, getOrientation and getType can
 * follow one another on the same reader. The file-descriptor and buffer readers try the supplied
 * parsers in list order and stop at the first one that gives an answer. Only the stream reader
 * does any work in close.
 */
package welderex.hub;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.ParcelFileDescriptor;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;

public interface ImageReader2 {
    /**
     * Null is a valid result: BitmapFactory returns null when the bytes can't be decoded, and also
     * when the options ask only for bounds.
     */
    @Nullable
    Bitmap decode(BitmapFactory.Options options) throws IOException;

    void close();

    int getOrientation() throws IOException;

    ImageHeaderParser.ImageType getType() throws IOException;

    @RequiresApi(21)
    final class FileDescriptorImageReader implements ImageReader2 {
        public final DecodeOptions byteArrayPool;
        public final List<ImageHeaderParser> parsers;
        public final ParcelFileDescriptorRewinder rewinder;

        /**
         * Only the pool and the parser list are null-checked; the descriptor goes straight into
         * the rewinder.
         */
        public FileDescriptorImageReader(ParcelFileDescriptor parcelFileDescriptor, List<ImageHeaderParser> list, DecodeOptions byteArrayPool) {
            Preconditions.checkNotNull(byteArrayPool);
            this.byteArrayPool = byteArrayPool;
            Preconditions.checkNotNull(list);
            this.parsers = list;
            this.rewinder = new ParcelFileDescriptorRewinder(parcelFileDescriptor);
        }

        @Override
        @Nullable
        public final Bitmap decode(BitmapFactory.Options options) throws IOException {
            // Rewinding first matters because a header probe or an earlier decode leaves the
            // shared file offset wherever it stopped reading.
            return BitmapFactory.decodeFileDescriptor(this.rewinder.rewindAndGet().getFileDescriptor(), null, options);
        }

        @Override
        public final void close() {
        }

        @Override
        public final int getOrientation() throws IOException {
            ParcelFileDescriptorRewinder parcelFileDescriptorRewinder = this.rewinder;
            DecodeOptions byteArrayPool = this.byteArrayPool;
            List<ImageHeaderParser> list = this.parsers;
            int size = list.size();
            int i = 0;
            // Example: if the parsers return -1 and then 6, the first parser's stream is released
            // and the descriptor rewound, the second parser's 6 is returned, and a third parser is
            // never opened.
            while (i < size) {
                ImageHeaderParser imageHeaderParser = list.get(i);
                RewindableStream rewindableStream = null;
                int orientation;
                // Each parser reads from a fresh stream over the rewound descriptor.
                try {
                    rewindableStream = new RewindableStream(new FileInputStream(parcelFileDescriptorRewinder.rewindAndGet().getFileDescriptor()), byteArrayPool);
                    orientation = imageHeaderParser.getOrientation(rewindableStream, byteArrayPool);
                } catch (Throwable e) {
                    if (rewindableStream != null) {
                        rewindableStream.release();
                    }
                    parcelFileDescriptorRewinder.rewindAndGet();
                    throw e;
                }
                // The success path does the same clean-up before it inspects the result, so the
                // descriptor is back at its start whether the loop returns or continues.
                rewindableStream.release();
                parcelFileDescriptorRewinder.rewindAndGet();
                if (orientation != -1) {
                    return orientation;
                }
                ++i;
            }
            // Reached when the list is empty or every parser answered -1.
            return -1;
        }

        @Override
        public final ImageHeaderParser.ImageType getType() throws IOException {
            ParcelFileDescriptorRewinder parcelFileDescriptorRewinder = this.rewinder;
            DecodeOptions byteArrayPool = this.byteArrayPool;
            List<ImageHeaderParser> list = this.parsers;
            int size = list.size();
            int i = 0;
            // Same pattern as getOrientation, with UNKNOWN as the value for no answer; the first
            // parser that names a type wins.
            while (i < size) {
                ImageHeaderParser imageHeaderParser = list.get(i);
                RewindableStream rewindableStream = null;
                ImageHeaderParser.ImageType imageType;
                try {
                    rewindableStream = new RewindableStream(new FileInputStream(parcelFileDescriptorRewinder.rewindAndGet().getFileDescriptor()), byteArrayPool);
                    imageType = imageHeaderParser.getType(rewindableStream);
                } catch (Throwable e) {
                    if (rewindableStream != null) {
                        rewindableStream.release();
                    }
                    parcelFileDescriptorRewinder.rewindAndGet();
                    throw e;
                }
                rewindableStream.release();
                parcelFileDescriptorRewinder.rewindAndGet();
                if (imageType != ImageHeaderParser.ImageType.UNKNOWN) {
                    return imageType;
                }
                ++i;
            }
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
    }

    /**
     * Reads from the RewindableStream held in the rewinder; each method resets it to its mark
     * before reading, so decode and both probes begin at the same byte.
     */
    final class InputStreamImageReader implements ImageReader2 {
        public final DecodeOptions byteArrayPool;
        public final List<ImageHeaderParser> parsers;
        public final com.bumptech.glide.load.data.c rewinder;

        /**
         * The argument order differs from the file-descriptor reader: pool, stream, then parser
         * list.
         */
        public InputStreamImageReader(DecodeOptions byteArrayPool, MarkLimitedInputStream markLimitedInputStream, List list) {
            Preconditions.checkNotNull(byteArrayPool);
            this.byteArrayPool = byteArrayPool;
            Preconditions.checkNotNull(list);
            this.parsers = (List) list;
            this.rewinder = new com.bumptech.glide.load.data.c(markLimitedInputStream, byteArrayPool);
        }

        @Override
        @Nullable
        public final Bitmap decode(BitmapFactory.Options options) throws IOException {
            RewindableStream stream = this.rewinder.a;
            stream.reset();
            return BitmapFactory.decodeStream(stream, null, options);
        }

        /** Stops the buffered stream from growing by fixing its mark limit to the current buffer size. */
        @Override
        public final void close() {
            RewindableStream stream = this.rewinder.a;
            synchronized (stream) {
                stream.markLimit = stream.buffer.length;
            }
        }

        @Override
        public final int getOrientation() throws IOException {
            RewindableStream stream = this.rewinder.a;
            // Resetting first gives the parsers the header bytes rather than whatever a prior
            // decode left unread.
            stream.reset();
            return com.bumptech.glide.load.a.a(this.byteArrayPool, stream, this.parsers);
        }

        @Override
        public final ImageHeaderParser.ImageType getType() throws IOException {
            RewindableStream stream = this.rewinder.a;
            stream.reset();
            return com.bumptech.glide.load.a.b(this.byteArrayPool, stream, this.parsers);
        }
    }

    /**
     * Each method rewinds the shared buffer before use, and getOrientation also rewinds it after
     * every parser.
     */
    final class ByteBufferImageReader implements ImageReader2 {
        public final ByteBuffer buffer;
        public final List<ImageHeaderParser> parsers;
        public final DecodeOptions byteArrayPool;

        public ByteBufferImageReader(DecodeOptions byteArrayPool, ByteBuffer byteBuffer, List list) {
            this.buffer = byteBuffer;
            this.parsers = list;
            this.byteArrayPool = byteArrayPool;
        }

        @Override
        @Nullable
        public final Bitmap decode(BitmapFactory.Options options) {
            // The buffer is rewound and wrapped as a stream, so BitmapFactory reads from position
            // 0.
            return BitmapFactory.decodeStream(new ByteBufferUtils.ByteBufferStream(ByteBufferUtils.rewind(this.buffer)), null, options);
        }

        @Override
        public final void close() {
        }

        @Override
        public final int getOrientation() throws IOException {
            ByteBuffer byteBuffer = ByteBufferUtils.rewind(this.buffer);
            DecodeOptions byteArrayPool = this.byteArrayPool;
            int unknown = -1;
            // When rewind hands back null, -1 is returned without asking any parser.
            if (byteBuffer == null) {
                return unknown;
            }
            List<ImageHeaderParser> list = this.parsers;
            int size = list.size();
            int i = 0;
            while (i < size) {
                int orientation;
                try {
                    orientation = list.get(i).getOrientation(byteBuffer, byteArrayPool);
                } finally {
                    // The finally block rewinds even when a parser throws, so the next parser, or
                    // the next call, starts at position 0.
                    ByteBufferUtils.rewind(byteBuffer);
                }
                if (orientation != -1) {
                    return orientation;
                }
                ++i;
            }
            return unknown;
        }

        @Override
        public final ImageHeaderParser.ImageType getType() throws IOException {
            ByteBuffer byteBuffer = ByteBufferUtils.rewind(this.buffer);
            return com.bumptech.glide.load.a.c(this.parsers, byteBuffer);
        }
    }
}
