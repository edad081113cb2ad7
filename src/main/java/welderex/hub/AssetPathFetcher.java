/*
 * Loads one asset through the AssetManager and passes it to a DataFetcher callback, while
 * subclasses decide how the asset is opened and closed. loadData keeps the opened value in a field
 * so that cleanup can close it later. An IOException from opening is reported through
 * onLoadFailed. cancel does nothing, and the data source is always reported as local.
 */
package welderex.hub;

import android.content.res.AssetManager;
import android.util.Log;

import androidx.annotation.NonNull;

import java.io.IOException;

public abstract class AssetPathFetcher<T> implements DataFetcher<T> {
  public final AssetManager assets;
  public final String assetPath;

  /**
   * This is set by loadData and stays null until an open succeeds, so cleanup does nothing if
   * every open has failed.
   */
  public T value;

  public AssetPathFetcher(AssetManager assets, String assetPath) {
    this.assets = assets;
    this.assetPath = assetPath;
  }

  public abstract T openData(AssetManager am, String path) throws IOException;

  public abstract void closeData(T data) throws IOException;

  @Override
  public void loadData(@NonNull Priority2 priority, @NonNull DataFetcher.Callback<? super T> callback) {
    try {
      value = openData(assets, assetPath);
      callback.onDataReady(value);
    } catch (IOException e) {
      if (Log.isLoggable("AssetPathFetcher", Log.DEBUG)) {
        Log.d("AssetPathFetcher", "Failed to load data from asset manager", e);
      }
      callback.onLoadFailed(e);
    }
  }

  @Override
  public void cleanup() {
    if (value == null) {
      return;
    }

    try {
      closeData(value);
    } catch (IOException ignored) {
      // Ignored.
    }
  }

  @Override
  public void cancel() {
    // Do nothing.
  }

  @NonNull
  @Override
  public LoadDataSource getDataSource() {
    return LoadDataSource.LOCAL;
  }
}
