/*
 * Wraps Glide's RequestBuilder so that chained option and load calls return GlideRequest instead
 * of the base builder type, keeping the subclass type through a chain. Each option and load
 * override delegates to the superclass with the same arguments and casts the result. The cast
 * holds as long as the superclass returns this builder or a clone of it, since clone keeps the
 * runtime class. No override adds behaviour, so option meanings, defaults and failures are those
 * of RequestBuilder and its options base.
 */
package com.soldebex.app.user.core.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.net.URL;

@SuppressWarnings({"rawtypes", "ClassExplicitlyAnnotation", "NullableProblems"})
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    // Copies the other builder's state while switching the result class; getDownloadOnlyRequest
    // uses it to turn this request into one that produces a File.
    GlideRequest(@NonNull Class<TranscodeType> transcodeClass, @NonNull RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    // Root constructor that ties the request to a Glide instance, its RequestManager and a
    // Context. It is package-private, so only code in this package can create fresh requests.
    GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @NonNull
    @Override
    protected GlideRequest<File> getDownloadOnlyRequest() {
        // The download request starts from this builder's state and then applies
        // DOWNLOAD_ONLY_OPTIONS on top, so those options win wherever both set a value.
        return new GlideRequest<>(File.class, this).apply(DOWNLOAD_ONLY_OPTIONS);
    }

    // Scales the target size before loading: with 0.5 and a 200x100 target, the image is decoded
    // for 100x50.
    @SuppressWarnings(
            {
                    "unchecked",
                    "CheckReturnValue"
            }
    )
    @NonNull
    @Override
    public GlideRequest<TranscodeType> sizeMultiplier(float sizeMultiplier) {
        return (GlideRequest<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
    }

    // The flag only picks which executor runs source work; the resulting image is the same either
    // way.
    @SuppressWarnings(
            {
                    "unchecked",
                    "CheckReturnValue"
            }
    )
    @NonNull
    @Override
    public GlideRequest<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean flag) {
        return (GlideRequest<TranscodeType>) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    @SuppressWarnings(
            {
                    "unchecked",
                    "CheckReturnValue"
            }
    )
    @NonNull
    @Override
    public GlideRequest<TranscodeType> useAnimationPool(boolean flag) {
        return (GlideRequest<TranscodeType>) super.useAnimationPool(flag);
    }

    // With true, the load never fetches from the source, so a cache miss ends in failure and shows
    // the error drawable if one is set.
    @SuppressWarnings(
            {
                    "unchecked",
                    "CheckReturnValue"
            }
    )
    @NonNull
    @Override
    public GlideRequest<TranscodeType> onlyRetrieveFromCache(boolean flag) {
        return (GlideRequest<TranscodeType>) super.onlyRetrieveFromCache(flag);
    }

    // Controls what is written to and read from the disk cache; for example,
    // DiskCacheStrategy.NONE keeps this load off disk entirely.
    @SuppressWarnings(
            {
                    "unchecked",
                    "CheckReturnValue"
            }
    )
    @NonNull
    @Override
    public GlideRequest<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (GlideRequest<TranscodeType>) super.diskCacheStrategy(strategy);
    }

    @SuppressWarnings(
            {
                    "unchecked",
                    "CheckReturnValue"
            }
    )
    @NonNull
    @Override
    public GlideRequest<TranscodeType> priority(@NonNull Priority priority) {
        return (GlideRequest<TranscodeType>) super.priority(priority);
    }

    // Shown while loading. This overload and the resource-id one below fill the same slot, so the
    // later of the two calls wins.
    @SuppressWarnings(
            {
                    "unchecked",
                    "CheckReturnValue"
            }
    )
    @NonNull
    @Override
    public GlideRequest<TranscodeType> placeholder(@Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.placeholder(drawable);
    }

    @SuppressWarnings(
            {
                    "unchecked",
                    "CheckReturnValue"
            }
    )
    @NonNull
    @Override
    public GlideRequest<TranscodeType> placeholder(@DrawableRes int resourceId) {
        return (GlideRequest<TranscodeType>) super.placeholder(resourceId);
    }

    // Shown when the model passed to load is null, unlike error, which covers a load that was
    // attempted and failed.
    @SuppressWarnings(
            {
                    "unchecked",
                    "CheckReturnValue"
            }
    )
    @NonNull
    @Override
    public GlideRequest<TranscodeType> fallback(@Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.fallback(drawable);
    }

    @SuppressWarnings(
            {
                    "unchecked",
                    "CheckReturnValue"
            }
    )
    @NonNull
    @Override
    public GlideRequest<TranscodeType> fallback(@DrawableRes int resourceId) {
        return (GlideRequest<TranscodeType>) super.fallback(resourceId);
    }

    // Shown when the load fails. error(RequestBuilder) further down runs a whole second request
    // instead.
    @SuppressWarnings(
            {
                    "unchecked",
                    "CheckReturnValue"
            }
    )
    @NonNull
    @Override
    public GlideRequest<TranscodeType> error(@Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.error(drawable);
    }

    @SuppressWarnings(
            {
                    "unchecked",
                    "CheckReturnValue"
            }
    )
    @NonNull
    @Override
    public GlideRequest<TranscodeType> error(@DrawableRes int resourceId) {
        return (GlideRequest<TranscodeType>) super.error(resourceId);
    }

    // The theme resolves theme attributes inside drawable resources used as placeholders, errors
    // or resource-id models.
    @SuppressWarnings(
            {
                    "unchecked",
                    "CheckReturnValue"
            }
    )
    @NonNull
    @Override
    public GlideRequest<TranscodeType> theme(@Nullable Resources.Theme theme) {
        return (GlideRequest<TranscodeType>) super.theme(theme);
    }

    // true bypasses only the memory cache; disk caching still follows diskCacheStrategy.
    @SuppressWarnings(
            {
                    "unchecked",
                    "CheckReturnValue"
            }
    )
    @NonNull
    @Override
    public GlideRequest<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
        return (GlideRequest<TranscodeType>) super.skipMemoryCache(skipMemoryCache);
    }

    // Fixes the decode size in pixels, regardless of the target view's measured size.
    @SuppressWarnings(
            {
                    "unchecked",
                    "CheckReturnValue"
            }
    )
    @NonNull
    @Override
    public GlideRequest<TranscodeType> override(int width, int height) {
        return (GlideRequest<TranscodeType>) super.override(width, height);
    }

    // Square shorthand: override(64) behaves as override(64, 64).
    @SuppressWarnings(
            {
                    "unchecked",
                    "CheckReturnValue"
            }
    )
    @NonNull
    @Override
    public GlideRequest<TranscodeType> override(int size) {
        return (GlideRequest<TranscodeType>) super.override(size);
    }

    // The signature joins the cache key, so changing it, for example to a file's modified time,
    // makes earlier cached results miss.
    @SuppressWarnings(
            {
                    "unchecked",
                    "CheckReturnValue"
            }
    )
    @NonNull
    @Override
    public GlideRequest<TranscodeType> signature(@NonNull Key signature) {
        return (GlideRequest<TranscodeType>) super.signature(signature);
    }

    // Sets one typed option; the shared T makes the value's type match the option's at compile
    // time.
    @SuppressWarnings(
            {
                    "unchecked",
                    "CheckReturnValue"
            }
    )
    @NonNull
    @Override
    public <T> GlideRequest<TranscodeType> set(@NonNull Option<T> option, @NonNull T value) {
        return (GlideRequest<TranscodeType>) super.set(option, value);
    }

    // Fixes the resource class decoded before transcoding, such as Bitmap.
    @SuppressWarnings(
            {
                    "unchecked",
                    "CheckReturnValue"
            }
    )
    @NonNull
    @Override
    public GlideRequest<TranscodeType> decode(@NonNull Class<?> clazz) {
        return (GlideRequest<TranscodeType>) super.decode(clazz);
    }

    // Sets the compression format for transformed bitmaps written to the disk cache; encodeQuality
    // below takes values from 0 to 100 for the same writes.
    @SuppressWarnings(
            {
                    "unchecked",
                    "CheckReturnValue"
            }
    )
    @NonNull
    @Override
    public GlideRequest<TranscodeType> encodeFormat(@NonNull Bitmap.CompressFormat format) {
        return (GlideRequest<TranscodeType>) super.encodeFormat(format);
    }

    @SuppressWarnings(
            {
                    "unchecked",
                    "CheckReturnValue"
            }
    )
    @NonNull
    @Override
    public GlideRequest<TranscodeType> encodeQuality(int quality) {
        return (GlideRequest<TranscodeType>) super.encodeQuality(quality);
    }

    // The value is a time in microseconds into a video; 2000000 picks the frame at two seconds.
    @SuppressWarnings(
            {
                    "unchecked",
                    "CheckReturnValue"
            }
    )
    @NonNull
    @Override
    public GlideRequest<TranscodeType> frame(long value) {
        return (GlideRequest<TranscodeType>) super.frame(value);
    }

    // With PREFER_RGB_565, a 100x100 bitmap takes 20000 bytes at two bytes per pixel, instead of
    // 40000 at four bytes for ARGB_8888, but it has no alpha channel.
    @SuppressWarnings(
            {
                    "unchecked",
                    "CheckReturnValue"
            }
    )
    @NonNull
    @Override
    public GlideRequest<TranscodeType> format(@NonNull DecodeFormat format) {
        return (GlideRequest<TranscodeType>) super.format(format);
    }

    // Forces software bitmaps, which code needs when it reads pixels from the result or draws it
    // on a software canvas.
    @SuppressWarnings(
            {
                    "unchecked",
                    "CheckReturnValue"
            }
    )
    @NonNull
    @Override
    public GlideRequest<TranscodeType> disallowHardwareConfig() {
        return (GlideRequest<TranscodeType>) super.disallowHardwareConfig();
    }

    // Decides how the decode size is chosen relative to the requested size, independently of later
    // transformations.
    @SuppressWarnings(
            {
                    "unchecked",
                    "CheckReturnValue"
            }
    )
    @NonNull
    @Override
    public GlideRequest<TranscodeType> downsample(@NonNull DownsampleStrategy strategy) {
        return (GlideRequest<TranscodeType>) super.downsample(strategy);
    }

    // The timeout is in milliseconds and applies to network fetches of URL models.
    @SuppressWarnings(
            {
                    "unchecked",
                    "CheckReturnValue"
            }
    )
    @NonNull
    @Override
    public GlideRequest<TranscodeType> timeout(int timeout) {
        return (GlideRequest<TranscodeType>) super.timeout(timeout);
    }

    // The optional forms are skipped for resource types with no matching transformation;
    // centerCrop, fitCenter, centerInside and circleCrop require one and fail the load otherwise.
    @SuppressWarnings(
            {
                    "unchecked",
                    "CheckReturnValue"
            }
    )
    @NonNull
    @Override
    public GlideRequest<TranscodeType> optionalCenterCrop() {
        return (GlideRequest<TranscodeType>) super.optionalCenterCrop();
    }

    // Fills the target and trims the overflow: a 400x200 image in a 100x100 target is scaled to
    // 200x100 and cut to the central 100x100.
    @SuppressWarnings(
            {
                    "unchecked",
                    "CheckReturnValue"
            }
    )
    @NonNull
    @Override
    public GlideRequest<TranscodeType> centerCrop() {
        return (GlideRequest<TranscodeType>) super.centerCrop();
    }

    @SuppressWarnings(
            {
                    "unchecked",
                    "CheckReturnValue"
            }
    )
    @NonNull
    @Override
    public GlideRequest<TranscodeType> optionalFitCenter() {
        return (GlideRequest<TranscodeType>) super.optionalFitCenter();
    }

    // Scales the whole image to fit inside the target: 400x200 into 100x100 becomes 100x50.
    @SuppressWarnings(
            {
                    "unchecked",
                    "CheckReturnValue"
            }
    )
    @NonNull
    @Override
    public GlideRequest<TranscodeType> fitCenter() {
        return (GlideRequest<TranscodeType>) super.fitCenter();
    }

    @SuppressWarnings(
            {
                    "unchecked",
                    "CheckReturnValue"
            }
    )
    @NonNull
    @Override
    public GlideRequest<TranscodeType> optionalCenterInside() {
        return (GlideRequest<TranscodeType>) super.optionalCenterInside();
    }

    // Only scales down: 50x50 into 100x100 stays 50x50, while 400x200 becomes 100x50.
    @SuppressWarnings(
            {
                    "unchecked",
                    "CheckReturnValue"
            }
    )
    @NonNull
    @Override
    public GlideRequest<TranscodeType> centerInside() {
        return (GlideRequest<TranscodeType>) super.centerInside();
    }

    @SuppressWarnings(
            {
                    "unchecked",
                    "CheckReturnValue"
            }
    )
    @NonNull
    @Override
    public GlideRequest<TranscodeType> optionalCircleCrop() {
        return (GlideRequest<TranscodeType>) super.optionalCircleCrop();
    }

    // Center-crops to a square, then masks everything outside the inscribed circle.
    @SuppressWarnings(
            {
                    "unchecked",
                    "CheckReturnValue"
            }
    )
    @NonNull
    @Override
    public GlideRequest<TranscodeType> circleCrop() {
        return (GlideRequest<TranscodeType>) super.circleCrop();
    }

    // A single transformation replaces those set before it; the varargs form below applies several
    // in order.
    @SuppressWarnings(
            {
                    "unchecked",
                    "CheckReturnValue"
            }
    )
    @NonNull
    @Override
    public GlideRequest<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
        return (GlideRequest<TranscodeType>) super.transform(transformation);
    }

    // Each transformation runs on the previous one's output, so crop-then-round gives a different
    // result from round-then-crop.
    @SuppressWarnings(
            {
                    "unchecked",
                    "CheckReturnValue"
            }
    )
    @NonNull
    @Override
    public GlideRequest<TranscodeType> transform(@NonNull Transformation<Bitmap>... transformations) {
        return (GlideRequest<TranscodeType>) super.transform(transformations);
    }

    // Deprecated alias of the varargs transform, with the same delegation.
    @SuppressWarnings(
            {
                    "unchecked",
                    "CheckReturnValue"
            }
    )
    @NonNull
    @Deprecated
    @Override
    public GlideRequest<TranscodeType> transforms(@NonNull Transformation<Bitmap>... transformations) {
        return (GlideRequest<TranscodeType>) super.transforms(transformations);
    }

    // Like transform, but skipped for resource types it cannot handle instead of failing the load.
    @SuppressWarnings(
            {
                    "unchecked",
                    "CheckReturnValue"
            }
    )
    @NonNull
    @Override
    public GlideRequest<TranscodeType> optionalTransform(@NonNull Transformation<Bitmap> transformation) {
        return (GlideRequest<TranscodeType>) super.optionalTransform(transformation);
    }

    // Binds the transformation to one resource class, such as Bitmap, leaving other resource
    // classes untouched.
    @SuppressWarnings(
            {
                    "unchecked",
                    "CheckReturnValue"
            }
    )
    @NonNull
    @Override
    public <T> GlideRequest<TranscodeType> optionalTransform(@NonNull Class<T> clazz, @NonNull Transformation<T> transformation) {
        return (GlideRequest<TranscodeType>) super.optionalTransform(clazz, transformation);
    }

    @SuppressWarnings(
            {
                    "unchecked",
                    "CheckReturnValue"
            }
    )
    @NonNull
    @Override
    public <T> GlideRequest<TranscodeType> transform(@NonNull Class<T> clazz, @NonNull Transformation<T> transformation) {
        return (GlideRequest<TranscodeType>) super.transform(clazz, transformation);
    }

    // Clears every transformation, including ones that a target view's scale type would add.
    @SuppressWarnings(
            {
                    "unchecked",
                    "CheckReturnValue"
            }
    )
    @NonNull
    @Override
    public GlideRequest<TranscodeType> dontTransform() {
        return (GlideRequest<TranscodeType>) super.dontTransform();
    }

    // Turns off the transition animation, so the resource appears at once.
    @SuppressWarnings(
            {
                    "unchecked",
                    "CheckReturnValue"
            }
    )
    @NonNull
    @Override
    public GlideRequest<TranscodeType> dontAnimate() {
        return (GlideRequest<TranscodeType>) super.dontAnimate();
    }

    // Merges the given options into this builder; values set in options override those already
    // here.
    @SuppressWarnings(
            {
                    "unchecked",
                    "CheckReturnValue"
            }
    )
    @NonNull
    @Override
    public GlideRequest<TranscodeType> apply(@NonNull BaseRequestOptions<?> options) {
        return (GlideRequest<TranscodeType>) super.apply(options);
    }

    // The transition's type may be any supertype of TranscodeType, so a Drawable transition can
    // serve a BitmapDrawable request.
    @SuppressWarnings(
            {
                    "unchecked",
                    "CheckReturnValue"
            }
    )
    @NonNull
    @Override
    public GlideRequest<TranscodeType> transition(@NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (GlideRequest<TranscodeType>) super.transition(transitionOptions);
    }

    // Replaces any listeners already added, whereas addListener below appends, so calling this
    // last drops the earlier listeners.
    @SuppressWarnings("unchecked")
    @Override
    public GlideRequest<TranscodeType> listener(@Nullable RequestListener<TranscodeType> listener) {
        return (GlideRequest<TranscodeType>) super.listener(listener);
    }

    @SuppressWarnings("unchecked")
    @Override
    public GlideRequest<TranscodeType> addListener(@Nullable RequestListener<TranscodeType> listener) {
        return (GlideRequest<TranscodeType>) super.addListener(listener);
    }

    // Runs a full second request when this one fails, taking precedence over an error drawable.
    @NonNull
    @Override
    public GlideRequest<TranscodeType> error(@Nullable RequestBuilder<TranscodeType> builder) {
        return (GlideRequest<TranscodeType>) super.error(builder);
    }

    // The thumbnail request loads alongside this one and is shown until the main result arrives.
    @NonNull
    @Override
    public GlideRequest<TranscodeType> thumbnail(@Nullable RequestBuilder<TranscodeType> builder) {
        return (GlideRequest<TranscodeType>) super.thumbnail(builder);
    }

    // final is required because @SafeVarargs is allowed only on methods that cannot be overridden.
    @SafeVarargs
    @NonNull
    @Override
    public final GlideRequest<TranscodeType> thumbnail(
            @Nullable RequestBuilder<TranscodeType>... builders) {
        return (GlideRequest<TranscodeType>) super.thumbnail(builders);
    }

    // Loads the same model at a fraction of the size first: 0.25 with a 400x400 target shows a
    // 100x100 version.
    @NonNull
    @Override
    public GlideRequest<TranscodeType> thumbnail(float sizeMultiplier) {
        return (GlideRequest<TranscodeType>) super.thumbnail(sizeMultiplier);
    }

    // Accepts any model type that has a registered loader; the typed overloads below narrow the
    // same call.
    @SuppressWarnings("CheckReturnValue")
    @NonNull
    @Override
    public GlideRequest<TranscodeType> load(@Nullable Object model) {
        return (GlideRequest<TranscodeType>) super.load(model);
    }

    @SuppressWarnings("CheckReturnValue")
    @NonNull
    @Override
    public GlideRequest<TranscodeType> load(@Nullable Bitmap bitmap) {
        return (GlideRequest<TranscodeType>) super.load(bitmap);
    }

    @SuppressWarnings("CheckReturnValue")
    @NonNull
    @Override
    public GlideRequest<TranscodeType> load(@Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.load(drawable);
    }

    @SuppressWarnings("CheckReturnValue")
    @NonNull
    @Override
    public GlideRequest<TranscodeType> load(@Nullable String string) {
        return (GlideRequest<TranscodeType>) super.load(string);
    }

    @SuppressWarnings("CheckReturnValue")
    @NonNull
    @Override
    public GlideRequest<TranscodeType> load(@Nullable Uri uri) {
        return (GlideRequest<TranscodeType>) super.load(uri);
    }

    @SuppressWarnings("CheckReturnValue")
    @NonNull
    @Override
    public GlideRequest<TranscodeType> load(@Nullable File file) {
        return (GlideRequest<TranscodeType>) super.load(file);
    }

    // resourceId must name a raw or drawable resource, as the annotations mark; null is accepted,
    // as for the other models.
    @SuppressWarnings("CheckReturnValue")
    @NonNull
    @Override
    public GlideRequest<TranscodeType> load(@RawRes @DrawableRes @Nullable Integer resourceId) {
        return (GlideRequest<TranscodeType>) super.load(resourceId);
    }

    // The deprecated URL overload still delegates unchanged.
    @SuppressWarnings({"deprecation", "CheckReturnValue"})
    @Override
    @Deprecated
    public GlideRequest<TranscodeType> load(@Nullable URL url) {
        return (GlideRequest<TranscodeType>) super.load(url);
    }

    // The model is the image's encoded bytes held in memory.
    @SuppressWarnings("CheckReturnValue")
    @NonNull
    @Override
    public GlideRequest<TranscodeType> load(@Nullable byte[] model) {
        return (GlideRequest<TranscodeType>) super.load(model);
    }

    // super.clone keeps the runtime class, so the cast succeeds; clone a configured request to
    // vary one copy without changing the other.
    @SuppressWarnings("CheckResult")
    @Override
    @NonNull
    public GlideRequest<TranscodeType> clone() {
        return (GlideRequest<TranscodeType>) super.clone();
    }
}
