/*
 * Model loader that turns a File into a ByteBuffer. buildLoadData pairs a FileLoadData key for the
 * file with a ByteBufferFetcher. When loadData is called, the fetcher reads the file through
 * ByteBufferUtils.fromFile and hands the callback either the buffer or the IOException. The
 * factory builds a new loader on each build call and has nothing to tear down.
 */
package welderex.hub;

import android.util.Log;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

public final class ByteBufferFileLoader implements ModelLoader<File, ByteBuffer> {

    public static final class ByteBufferFetcher implements DataFetcher<ByteBuffer> {
        public final File file;

        public ByteBufferFetcher(File file) {
            this.file = file;
        }

        /**
         * cancel and cleanup have empty bodies. The fetcher keeps only the file reference, and the
         * read happens inside loadData.
         */
        @Override
        public final void cancel() {
        }

        @Override
        public final void cleanup() {
        }

        @Override
        @NonNull
        public final Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }

        @Override
        @NonNull
        public final LoadDataSource getDataSource() {
            return LoadDataSource.LOCAL;
        }

        @Override
        public final void loadData(@NonNull Priority2 priority, @NonNull DataFetcher.DataCallback<? super ByteBuffer> callback) {
            try {
                callback.onDataReady(ByteBufferUtils.fromFile(this.file));
            } catch (IOException e) {
                // Logging is gated on Log.isLoggable at level 3, which is Log.DEBUG. The callback
                // gets onLoadFailed whether or not the log line is written.
                if (Log.isLoggable("ByteBufferFileLoader", 3)) {
                    Log.d("ByteBufferFileLoader", "Failed to obtain ByteBuffer for file", e);
                }
                callback.onLoadFailed(e);
            }
        }
    }

    public static final class ByteBufferFileLoaderFactory implements ModelLoaderFactory<File, ByteBuffer> {
        @Override
        @NonNull
        public final ModelLoader<File, ByteBuffer> build(@NonNull Registry registry) {
            return new ByteBufferFileLoader();
        }

        @Override
        public final void teardown() {
        }
    }

    @Override
    public final ModelLoader.LoadData buildLoadData(@NonNull File file, int i, int i2, @NonNull Options options) {
        // Width, height and options are ignored, so the file alone decides the key and the data.
        return new ModelLoader.LoadData<>(new FileLoadData(file), new ByteBufferFetcher(file));
    }

    @Override
    public final boolean handles(@NonNull File file) {
        // Returns true for every File, so this loader is offered for any file model.
        return true;
    }
}
