/*
 * Turns a File model into load data whose fetcher opens the file through a pluggable
 * DataFetcherFactory. The factory supplies open, close2 and the data class, and the two nested
 * factories bind it to InputStream and ParcelFileDescriptor. FileLoaderFactory builds the loader,
 * and buildLoadData pairs a FileLoadData key with a new FileFetcher. The fetcher opens the file
 * synchronously in loadData, reports through the callback and keeps the opened data so cleanup can
 * close it.
 */
package welderex.hub;

import android.os.ParcelFileDescriptor;
import android.util.Log;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public final class FileModelLoader2<Data> implements ModelLoader {
    public final DataFetcherFactory<Data> factory;

    public FileModelLoader2(DataFetcherFactory<Data> factory) {
        this.factory = factory;
    }

    @Override
    public final boolean handles(@NonNull Object model) {
        // Any File is accepted; a model that is not a File fails on this cast instead of returning
        // false.
        File object = (File) model;
        return true;
    }

    @Override
    public final ModelLoader.LoadData buildLoadData(@NonNull Object model, int width, int height, @NonNull LoadOptions options) {
        File file = (File) model;
        // A new fetcher is built for each request, so each holds its own opened data.
        return new ModelLoader.LoadData(new FileLoadData(file), new FileFetcher(file, factory));
    }

    /**
     * Builds loaders that share one DataFetcherFactory; teardown has nothing to release.
     */
    public static class FileLoaderFactory<Data> implements ModelLoaderFactory<File, Data> {
        public final DataFetcherFactory<Data> factory;

        public FileLoaderFactory(DataFetcherFactory<Data> factory) {
            this.factory = factory;
        }

        @Override
        @NonNull
        public final ModelLoader<File, Data> build(@NonNull ModelRegistry multiFactory) {
            return new FileModelLoader2<>(factory);
        }

        @Override
        public final void teardown() {
        }
    }

    public static final class FileFetcher<Data> implements DataFetcher<Data> {
        /**
         * Set by loadData on success and read by cleanup; it stays null if the open failed, so
         * cleanup then does nothing.
         */
        public Data data;
        public final File file;
        public final DataFetcherFactory<Data> factory;

        public FileFetcher(File file, DataFetcherFactory<Data> factory) {
            this.file = file;
            this.factory = factory;
        }

        @Override
        @NonNull
        public final Class<Data> getDataClass() {
            return factory.getDataClass();
        }

        @Override
        public final void cleanup() {
            Data data = this.data;
            if (data != null) {
                try {
                    // IOExceptions from closing are swallowed, so cleanup never passes them on.
                    factory.close2(data);
                } catch (IOException e) {
                    // Close failures are ignored.
                }
            }
        }

        @Override
        public final void cancel() {
        }

        @Override
        public final void loadData(@NonNull Priority2 priority, @NonNull DataFetcher.DataCallback<? super Data> callback) {
            try {
                Data open = factory.open(file);
                // Stored before the callback, so cleanup can close the data whatever the consumer
                // does with it.
                this.data = open;
                callback.onDataReady(open);
            } catch (FileNotFoundException e) {
                // Logging depends on Log.isLoggable for the FileLoader tag; the failure goes to
                // the callback either way.
                if (Log.isLoggable("FileLoader", 3)) {
                    Log.d("FileLoader", "Failed to open file", e);
                }
                callback.onLoadFailed(e);
            }
        }

        @Override
        @NonNull
        public final LoadDataSource getDataSource() {
            // Reported as LOCAL, since the data is read directly from a file.
            return LoadDataSource.LOCAL;
        }
    }

    public static final class InputStreamFactory extends FileLoaderFactory<InputStream> {
        public InputStreamFactory() {
            super(new DataFetcherFactory<InputStream>() {
                @Override
                public final void close2(InputStream inputstream) throws IOException {
                    inputstream.close();
                }

                @Override
                public final InputStream open(File file) throws FileNotFoundException {
                    return new FileInputStream(file);
                }

                @Override
                public final Class<InputStream> getDataClass() {
                    return InputStream.class;
                }
            });
        }
    }

    public static final class ParcelFileDescriptorFactory extends FileLoaderFactory<ParcelFileDescriptor> {
        public ParcelFileDescriptorFactory() {
            super(new DataFetcherFactory<ParcelFileDescriptor>() {
                @Override
                public final void close2(ParcelFileDescriptor parcelfiledescriptor) throws IOException {
                    parcelfiledescriptor.close();
                }

                @Override
                public final ParcelFileDescriptor open(File file) throws FileNotFoundException {
                    return ParcelFileDescriptor.open(file, 268435456);
                }

                @Override
                public final Class<ParcelFileDescriptor> getDataClass() {
                    return ParcelFileDescriptor.class;
                }
            });
        }
    }

    /**
     * close2 must release what open returned, and getDataClass names the type the fetcher hands to
     * callbacks.
     */
    public interface DataFetcherFactory<Data> {
        void close2(Data data) throws IOException;

        Class<Data> getDataClass();

        Data open(File file) throws FileNotFoundException;
    }
}
