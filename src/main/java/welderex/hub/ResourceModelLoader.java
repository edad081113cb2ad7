package welderex.hub;

import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;

import java.io.InputStream;

/**
 * A wrapper {@link ModelLoader} that resolves any models that are resource ids into
 * {@link android.net.Uri}s for external mode loaders to then use to retrieve data.
 *
 * @param <Data> The type of data that will be retrieved from loaded {@link Uri} resources.
 */
public final class ResourceModelLoader<Data> implements ModelLoader<Integer, Data> {
  private static final String TAG = "ResourceLoader";

  public final Resources resources;
  public final ModelLoader<Uri, Data> uriLoader;

  public ResourceModelLoader(Resources resources, ModelLoader<Uri, Data> uriLoader) {
    this.resources = resources;
    this.uriLoader = uriLoader;
  }

  @Override
  public LoadData<Data> buildLoadData(
          @NonNull Integer resourceId, int width, int height, @NonNull Options options) {
    Resources res = resources;
    Uri uri = null;
    try {
      uri = Uri.parse("android.resource://" + res.getResourcePackageName(resourceId)
              + '/' + res.getResourceTypeName(resourceId) + '/' + res.getResourceEntryName(resourceId));
    } catch (Resources.NotFoundException e) {
      if (Log.isLoggable(TAG, Log.WARN)) {
        Log.w(TAG, "Received invalid resource id: " + resourceId, e);
      }
    }
    // A null result is returned for ids that fail to resolve, so callers must handle null.
    return uri != null ? uriLoader.buildLoadData(uri, width, height, options) : null;

  }

  @Override
  public boolean handles(@NonNull Integer integer) {
    return true;
  }

  /**
   * Resolved URIs go to the registry's loader from Uri to AssetFileDescriptor.
   */
  public static final class ResourceFileDescriptorFactory
          implements ModelLoaderFactory<Integer, AssetFileDescriptor> {
    public final Resources resources;

    public ResourceFileDescriptorFactory(Resources resources) {
      this.resources = resources;
    }

    @NonNull
    @Override
    public ModelLoader<Integer, AssetFileDescriptor> build(RegistryService registryService) {
      return new ResourceModelLoader<>(resources,
              registryService.getModelLoader(Uri.class, AssetFileDescriptor.class));
    }

    /**
     * Only Resources is held, so there is nothing to release.
     */
    @Override
    public void teardown() {
      // Do nothing.
    }
  }

  /**
   * Factory for loading {@link InputStream}s from Integer resource ids for app resources.
   */
  public static final class ResourceStreamFactory
          implements ModelLoaderFactory<Integer, InputStream> {
    public final Resources resources;

    public ResourceStreamFactory(Resources resources) {
      this.resources = resources;
    }

    @NonNull
    @Override
    public ModelLoader<Integer, InputStream> build(
            RegistryService registryService) {

      // The registry lookup runs on every build call, not once per factory.
      return new ResourceModelLoader<>(resources,
              registryService.getModelLoader(Uri.class, InputStream.class));
    }

    @Override
    public void teardown() {
      // Do nothing.
    }
  }

  /**
   * Factory for loading {@link Uri}s from Integer resource ids for app resources.
   */
  public static final class ResourceUriFactory implements ModelLoaderFactory<Integer, Uri> {
    public final Resources resources;

    public ResourceUriFactory(Resources resources) {
      this.resources = resources;
    }

    @NonNull
    @Override
    public ModelLoader<Integer, Uri> build(RegistryService registryService) {

      // No registry lookup happens here. The resolved Uri goes straight to
      // DataFetcherLoader.INSTANCE.
      return new ResourceModelLoader<>(resources, DataFetcherLoader.INSTANCE);
    }

    @Override
    public void teardown() {
      // Do nothing.
    }
  }
}
