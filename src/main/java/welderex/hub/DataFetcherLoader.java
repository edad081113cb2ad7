/*
 * Loader whose data is the model itself: handles accepts every model, buildLoadData pairs an
 * ObjectKey over the model with a fetcher that passes the same object straight back, and the
 * factory returns the shared INSTANCE. Nothing is opened, so cleanup and cancel have nothing to
 * release.
 */
package welderex.hub;

import androidx.annotation.NonNull;

public final class DataFetcherLoader<Model> implements ModelLoader<Model, Model> {
    public static final DataFetcherLoader<?> INSTANCE = new DataFetcherLoader<>();

    @Deprecated
    public DataFetcherLoader() {
    }

    public static final class DirectFetcher<Model> implements DataFetcher<Model> {
        public final Model model;

        public DirectFetcher(Model model2) {
            this.model = model2;
        }

        @Override
        @NonNull
        public final Class<Model> getDataClass() {
            // Uses the model's runtime class, so a subclass instance reports the subclass; a null
            // model throws NullPointerException here.
            return (Class<Model>) this.model.getClass();
        }

        @Override
        public final void cleanup() {
        }

        @Override
        public final void cancel() {
        }

        @Override
        public final void loadData(@NonNull Priority priority, @NonNull DataFetcher.DataCallback<? super Model> callback) {
            // Delivers synchronously on the caller's thread, since the result is already in hand.
            callback.onDataReady(this.model);
        }

        @Override
        @NonNull
        public final DataSource getDataSource() {
            return DataSource.LOCAL;
        }
    }

    public static final class LoaderFactory<Model> implements ModelLoaderFactory<Model, Model> {

        public static final LoaderFactory<?> INSTANCE = new LoaderFactory<>();

        @Deprecated
        public LoaderFactory() {
        }

        @Override
        public final void teardown() {
        }

        @Override
        @NonNull
        public final ModelLoader<Model, Model> build(MultiModelLoaderFactory multiModelLoaderFactory) {
            // One shared instance serves every Model type because the loader holds no fields.
            return (ModelLoader<Model, Model>) DataFetcherLoader.INSTANCE;
        }
    }

    @Override
    public final boolean handles(@NonNull Model model) {
        return true;
    }

    @Override
    public final ModelLoader.LoadData<Model> buildLoadData(@NonNull Model model, int width, int height, @NonNull Options options) {
        // The key wraps the model itself; width, height and options are ignored.
        return new ModelLoader.LoadData<>(new ObjectKey(model), new DirectFetcher(model));
    }
}
