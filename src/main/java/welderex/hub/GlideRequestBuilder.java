/*
 * Narrows GlideRequestBase so that chained option and load calls return this builder type. Most
 * overrides call the base method and cast the result back, so callers can keep chaining without
 * casts of their own. A few take another route: load(String) and load(GifDecoder) go through
 * loadGeneric, transform goes through its two-argument overload, and clone and cloneOptions go
 * through cloneRequest.
 */
package welderex.hub;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.gifdecoder.GifDecoder;

public final class GlideRequestBuilder<TranscodeType> extends GlideRequestBase {
  public GlideRequestBuilder(
    @NonNull com.bumptech.glide.a glide,
    @NonNull GlideRequestManager requestManager,
    @NonNull Class transcodeClass,
    @NonNull Context context) {
    // Passes every argument unchanged to the base; TranscodeType plays no part in construction.
    super(glide, requestManager, transcodeClass, context);
  }

  @Override
  @CheckResult
  @NonNull
  public final RequestOptionsBase transform(@NonNull ImageTransformation transformation) {
    // Calls the two-argument transform with true. The cast assumes the result is a
    // GlideRequestBuilder and throws ClassCastException otherwise, which holds for every cast
    // below.
    return (GlideRequestBuilder) transform(transformation, true);
  }

  @Override
  @CheckResult
  @NonNull
  public final RequestOptionsBase circleCrop() {
    return (GlideRequestBuilder) super.circleCrop();
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideRequestBase listener(@Nullable ImageRequestListener requestListener) {
    return (GlideRequestBuilder) super.listener(requestListener);
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideRequestBase apply(@NonNull RequestOptionsBase options) {
    return (GlideRequestBuilder) super.apply(options);
  }

  @Override
  @CheckResult
  public final GlideRequestBase cloneRequest() {
    // cloneRequest is also what clone and cloneOptions below delegate to.
    return (GlideRequestBuilder) super.cloneRequest();
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideRequestBase load(@Nullable Bitmap bitmap) {
    return (GlideRequestBuilder) super.load(bitmap);
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideRequestBase load(@Nullable GifDecoder decoder) {
    // Skips the base load overloads and hands the decoder to loadGeneric.
    return (GlideRequestBuilder) loadGeneric(decoder);
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideRequestBase load(@DrawableRes @Nullable @RawRes Integer resourceId) {
    return (GlideRequestBuilder) super.load(resourceId);
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideRequestBase load(@Nullable String string) {
    // Like the decoder variant, a string model goes straight to loadGeneric.
    return (GlideRequestBuilder) loadGeneric(string);
  }

  /** {@inheritDoc} */
  @NonNull
  @Override
  @CheckResult
  public final GlideRequestBuilder<TranscodeType> error(@DrawableRes int resourceId) {
    // Declares the concrete GlideRequestBuilder<TranscodeType> return type, unlike most methods
    // here, which declare a base type.
    return (GlideRequestBuilder) super.error(resourceId);
  }

  /** {@inheritDoc} */
  @NonNull
  @CheckResult
  @Override
  public final GlideRequestBuilder<TranscodeType> fallback(@DrawableRes int resourceId) {
    return (GlideRequestBuilder) super.fallback(resourceId);
  }

  /** {@inheritDoc} */
  @NonNull
  @CheckResult
  @Override
  public final GlideRequestBuilder<TranscodeType> override(int width, int height) {
    // This method itself checks neither width nor height before passing them on.
    return (GlideRequestBuilder) super.override(width, height);
  }

  /** {@inheritDoc} */
  @NonNull
  @CheckResult
  @Override
  public final GlideRequestBuilder<TranscodeType> placeholder(@DrawableRes int resourceId) {
    return (GlideRequestBuilder) super.placeholder(resourceId);
  }

  @Override
  @CheckResult
  @NonNull
  public final RequestOptionsBase applyOptions(@NonNull RequestOptionsBase options) {
    // Delegates to the same base apply as apply above, so both names behave alike.
    return (GlideRequestBuilder) super.apply(options);
  }

  @Override
  @CheckResult
  public final Object clone() throws CloneNotSupportedException {
    // Returns the result of cloneRequest, so clone matches cloneRequest and cloneOptions.
    return (GlideRequestBuilder) super.cloneRequest();
  }

  @Override
  @CheckResult
  public final RequestOptionsBase cloneOptions() {
    return (GlideRequestBuilder) super.cloneRequest();
  }

  @Override
  @CheckResult
  @NonNull
  public final RequestOptionsBase decode(@NonNull Class resourceClass) {
    return (GlideRequestBuilder) super.decode(resourceClass);
  }

  @Override
  @CheckResult
  @NonNull
  public final RequestOptionsBase diskCacheStrategy(@NonNull DiskCachePolicy strategy) {
    return (GlideRequestBuilder) super.diskCacheStrategy(strategy);
  }

  @Override
  @CheckResult
  @NonNull
  public final RequestOptionsBase downsample(@NonNull DownsamplePolicy strategy) {
    return (GlideRequestBuilder) super.downsample(strategy);
  }

  @Override
  @CheckResult
  @NonNull
  public final RequestOptionsBase fitCenter() {
    return (GlideRequestBuilder) super.fitCenter();
  }

  @Override
  @NonNull
  public final RequestOptionsBase lock() {
    // Sets isLocked directly on this instance and returns this, without calling the base lock.
    isLocked = true;
    return this;
  }

  @Override
  @CheckResult
  @NonNull
  public final RequestOptionsBase optionalCenterCrop() {
    return (GlideRequestBuilder) super.optionalCenterCrop();
  }

  @Override
  @CheckResult
  @NonNull
  public final RequestOptionsBase optionalCenterInside() {
    return (GlideRequestBuilder) super.optionalCenterInside();
  }

  @Override
  @CheckResult
  @NonNull
  public final RequestOptionsBase optionalCircleCrop() {
    return (GlideRequestBuilder) super.optionalCircleCrop();
  }

  @Override
  @CheckResult
  @NonNull
  public final RequestOptionsBase centerCrop() {
    return (GlideRequestBuilder) super.centerCrop();
  }

  @Override
  @CheckResult
  @NonNull
  public final RequestOptionsBase set(@NonNull RequestOption option, @NonNull Object value) {
    return (GlideRequestBuilder) super.set(option, value);
  }

  @Override
  @CheckResult
  @NonNull
  public final RequestOptionsBase signature(@NonNull SignatureKey signature) {
    return (GlideRequestBuilder) super.signature(signature);
  }

  @Override
  @CheckResult
  @NonNull
  public final RequestOptionsBase centerInside() {
    return (GlideRequestBuilder) super.centerInside();
  }

  @Override
  @CheckResult
  @NonNull
  public final RequestOptionsBase theme(@Nullable Resources.Theme theme) {
    // A null theme is passed to the base as is.
    return (GlideRequestBuilder) super.theme(theme);
  }
}
