/*
 * Exposes, through FeatureProvider, the Feature array passed to its constructor.
 */
package welderex.hub;

import com.google.android.gms.common.Feature;

public final class FeatureListProvider implements FeatureProvider {
  public final Feature[] features;

  public FeatureListProvider(Feature[] features) {
    this.features = features;
  }

  @Override
  public final Feature[] getFeatures() {
    Feature[] featureArr = FeatureDefaults.EMPTY;
    // Returns the stored array itself, not a copy, so edits by a caller persist.
    return this.features;
  }
}
