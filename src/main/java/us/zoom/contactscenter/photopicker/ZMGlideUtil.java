/*
 * Static wrappers around Glide for loading GIFs, images, avatars and bitmaps into targets or
 * ImageViews, and for clearing them. Every method except getRequestManager first checks
 * ActivityUtils.isActivityValid(context) and does nothing when that check fails. The shorter
 * overloads fill in the default placeholder and error drawables and a null transformation, then
 * delegate to the longest variant. The loaders mostly share fitCenter, no animation and
 * DiskCacheStrategy.DATA, which caches the fetched source data. They set these through
 * setDefaultRequestOptions, which changes the defaults of the manager Glide returns for that
 * context.
 */
package us.zoom.contactscenter.photopicker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.util.ActivityUtils;

public class ZMGlideUtil {

    public static final String TAG = "ZMGlideUtil";

    /**
     * Glide.with(fragment) ties the requests of the returned manager to the fragment's lifecycle.
     */
    public static RequestManager getRequestManager(Fragment fragment) {
        return Glide.with(fragment);
    }

    /**
     * Decodes the URI as an animated GifDrawable that is fit-centered into the target. The
     * listener receives Glide's success and failure callbacks.
     */
    public static <Y extends Target<GifDrawable>> void loadGif(Context context, Y target, Uri uri, RequestListener<GifDrawable> listener) {
        if (ActivityUtils.isActivityValid(context)) {
            RequestOptions options = new RequestOptions()
                    .fitCenter().diskCacheStrategy(DiskCacheStrategy.DATA);
            Glide.with(context)
                    .setDefaultRequestOptions(options)
                    .asGif()
                    .load(uri)
                    .listener(listener)
                    .into(target);
        }
    }

    /**
     * Cancels the target's request and frees its resources, but only while the activity is valid.
     */
    public static void clear(Context context, Target<?> target) {
        if (ActivityUtils.isActivityValid(context)) {
            Glide.with(context)
                    .clear(target);
        }
    }

    /**
     * Cancels the ImageView's request and frees its resources, but only while the activity is
     * valid.
     */
    public static void clear(Context context, ImageView imageView) {
        if (ActivityUtils.isActivityValid(context)) {
            Glide.with(context)
                    .clear(imageView);
        }
    }

    /**
     * The same as the Uri variant, but it passes a String model, which Glide resolves as a URL, a
     * file path or a URI string.
     */
    public static <Y extends Target<GifDrawable>> void loadGif(Context context, Y target, String url, RequestListener<GifDrawable> listener) {
        if (ActivityUtils.isActivityValid(context)) {
            RequestOptions options = new RequestOptions()
                    .fitCenter().diskCacheStrategy(DiskCacheStrategy.DATA);
            Glide.with(context)
                    .setDefaultRequestOptions(options)
                    .asGif()
                    .load(url)
                    .listener(listener)
                    .into(target);
        }
    }

    /**
     * Uses the shared image placeholder and download-error drawables with no transformation.
     */
    public static <Y extends Target<Drawable>> void loadImage(Context context, Y target, Uri uri,
                                                              RequestListener<Drawable> listener) {
        loadImage(context, target, uri, R.drawable.zm_image_placeholder, R.drawable.zm_image_download_error, listener);
    }

    /**
     * Delegates with a null transformation.
     */
    public static <Y extends Target<Drawable>> void loadImage(Context context, Y target, Uri uri,
                                                              int placeHolderResId, int errorResId,
                                                              RequestListener<Drawable> listener) {
        loadImage(context, target, uri, placeHolderResId, errorResId, null, listener);
    }

    /**
     * The String counterpart of the Uri overload, with the default drawables.
     */
    public static <Y extends Target<Drawable>> void loadImage(Context context, Y target, String url,
                                                              RequestListener<Drawable> listener) {
        loadImage(context, target, url, R.drawable.zm_image_placeholder, R.drawable.zm_image_download_error, listener);
    }

    /**
     * Delegates with a null transformation.
     */
    public static <Y extends Target<Drawable>> void loadImage(Context context, Y target, String url,
                                                              int placeHolderResId, int errorResId,
                                                              RequestListener<Drawable> listener) {
        loadImage(context, target, url, placeHolderResId, errorResId, null, listener);
    }

    /**
     * A resource id of -1 or below means that drawable is not set. For example, placeHolderResId
     * -1 shows no placeholder while loading. The optional transformation is applied on top of the
     * default options before the load starts.
     */
    public static <Y extends Target<Drawable>> void loadImage(Context context, Y target, Uri uri,
                                                              int placeHolderResId, int errorResId,
                                                              Transformation<Bitmap> transformation, RequestListener<Drawable> listener) {
        if (ActivityUtils.isActivityValid(context)) {
            RequestOptions options = new RequestOptions();
            if (placeHolderResId > -1) {
                options.placeholder(placeHolderResId);
            }

            if (errorResId > -1) {
                options.error(errorResId);
            }
            // fitCenter scales the image to fit within the target while keeping its aspect ratio.
            // dontAnimate removes the fade-in, and DATA caches the unmodified source.
            options.fitCenter().dontAnimate().diskCacheStrategy(DiskCacheStrategy.DATA);

            RequestBuilder<Drawable> builder = Glide.with(context)
                    .setDefaultRequestOptions(options)
                    .load(uri)
                    .listener(listener);
            if (transformation != null) {
                builder.apply(RequestOptions.bitmapTransform(transformation));
            }
            builder.into(target);
        }
    }

    /**
     * Follows the same steps as the Uri variant, with a String model.
     */
    public static <Y extends Target<Drawable>> void loadImage(Context context, Y target, String url,
                                                              int placeHolderResId, int errorResId,
                                                              Transformation<Bitmap> transformation, RequestListener<Drawable> listener) {
        if (ActivityUtils.isActivityValid(context)) {
            RequestOptions options = new RequestOptions();
            if (placeHolderResId > -1) {
                options.placeholder(placeHolderResId);
            }

            if (errorResId > -1) {
                options.error(errorResId);
            }

            options.fitCenter().dontAnimate().diskCacheStrategy(DiskCacheStrategy.DATA);
            RequestBuilder<Drawable> builder = Glide.with(context)
                    .setDefaultRequestOptions(options)
                    .load(url)
                    .listener(listener);
            if (transformation != null) {
                builder.apply(RequestOptions.bitmapTransform(transformation));
            }
            builder.into(target);
        }
    }

    /**
     * Acts only on an AvatarHelper.AvatarParam with a non-empty URL. Any other object, or an empty
     * URL, leaves the view untouched, and defaultAvatar is not used.
     */
    public static void loadAvatar(Context context, ImageView imageView, Object avatar,
                                  String signatureKey, Drawable defaultAvatar) {
        if (ActivityUtils.isActivityValid(context)) {
            if (avatar instanceof AvatarHelper.AvatarParam) {
                AvatarHelper.AvatarParam avatarParam = (AvatarHelper.AvatarParam) avatar;
                if (TextUtils.isEmpty(avatarParam.getUrl())) return;

                RequestBuilder builder;
                // URLs that contain the contacts content URI prefix are parsed into a Uri. All
                // other URLs are passed to Glide as plain strings.
                if (avatarParam.getUrl().contains("content://com.android.contacts/contacts/")) {
                    // Glide is bound to the ImageView's own context here, not to the context that
                    // was checked above.
                    builder = Glide.with(imageView.getContext()).load(Uri.parse(avatarParam.getUrl()));
                } else {
                    builder = Glide.with(imageView.getContext()).load(avatarParam.getUrl());
                }

                // The no-avatar drawable serves as both the placeholder and the error image.
                builder.placeholder(R.drawable.zm_no_avatar)
                        .error(R.drawable.zm_no_avatar)
                        .fitCenter()
                        .dontAnimate();

                // An exception while setting the disk cache strategy is swallowed, and the avatar
                // still loads without it.
                try {
                    builder.diskCacheStrategy(DiskCacheStrategy.DATA);
                } catch (Exception ex) {
                }

                AvatarHelper.AvatarOption avatarOption = avatarParam.getOption();
                // The border stroke is the border width times the scale, truncated to an int. For
                // example, width 3 at scale 1.5 gives 4.5, which becomes 4.
                if (avatarOption != null && avatarOption.hasBorder()) {
                    float scale = avatarOption.getScale();
                    int strokeWidth = (int) ((avatarOption.getBorderWidth() * scale));
                    builder.transform(new AvatarHelper.BorderTransformation(avatarOption.getBorderColor(), avatarOption.getBackgroundColor(), strokeWidth));
                }

                // A non-empty signature key becomes part of Glide's cache key, so a new key forces
                // a fresh load of the same URL instead of the cached result.
                if (!TextUtils.isEmpty(signatureKey)) {
                    builder.signature(new ObjectKey(signatureKey));
                }

                builder.into(imageView);
            }
        }
    }

    /**
     * Delegates with a null transformation.
     */
    public static void loadAvatar(Context context, ImageView imageView, Object avatar,
                                  String signatureKey, Drawable defaultAvatar, Drawable errorAvatar,
                                  RequestListener<Bitmap> listener) {
        loadAvatar(context, imageView, avatar, signatureKey, defaultAvatar, errorAvatar, null, listener);
    }

    /**
     * Passes any model object to Glide unchanged and decodes it as a Bitmap. The placeholder and
     * error are always the no-avatar drawable, whatever avatars are passed in.
     */
    public static void loadAvatar(Context context, ImageView imageView, Object avatar,
                                  String signatureKey, Drawable defaultAvatar, Drawable errorAvatar,
                                  Transformation<Bitmap> transformation, RequestListener<Bitmap> listener) {
        if (ActivityUtils.isActivityValid(context)) {
            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.zm_no_avatar)
                    .error(R.drawable.zm_no_avatar)
                    .fitCenter()
                    .dontAnimate();
            try {
                options.diskCacheStrategy(DiskCacheStrategy.DATA);
            } catch (Exception ex) {
            }

            if (!TextUtils.isEmpty(signatureKey)) {
                options.signature(new ObjectKey(signatureKey));
            }

            RequestBuilder<Bitmap> builder = Glide.with(context)
                    .setDefaultRequestOptions(options)
                    .asBitmap()
                    .listener(listener)
                    .load(avatar);
            if (transformation != null) {
                builder.apply(RequestOptions.bitmapTransform(transformation));
            }
            builder.into(imageView);
        }
    }

    /**
     * Uses the shared download-error drawable as the error image.
     */
    public static void loadBitmap(Context context, ImageView imageView, Object source, int placeHolderResId,
                                  RequestListener<Bitmap> listener) {
        loadBitmap(context, imageView, source, placeHolderResId, R.drawable.zm_image_download_error, listener);
    }

    /**
     * Delegates with a null transformation.
     */
    public static void loadBitmap(Context context, ImageView imageView, Object source,
                                  int placeHolderResId, int errorResId, RequestListener<Bitmap> listener) {
        loadBitmap(context, imageView, source, placeHolderResId, errorResId, null, listener);
    }

    /**
     * Decodes any Glide-loadable source into a Bitmap. Placeholder and error ids of -1 or below
     * are skipped, and a non-null transformation is applied on top of the defaults.
     */
    public static void loadBitmap(Context context, ImageView imageView, Object source,
                                  int placeHolderResId, int errorResId,
                                  Transformation<Bitmap> transformation, RequestListener<Bitmap> listener) {
        if (ActivityUtils.isActivityValid(context)) {
            RequestOptions options = new RequestOptions();
            if (placeHolderResId > -1) {
                options.placeholder(placeHolderResId);
            }
            if (errorResId > -1) {
                options.error(errorResId);
            }

            options.fitCenter().dontAnimate().diskCacheStrategy(DiskCacheStrategy.DATA);
            RequestBuilder<Bitmap> builder = Glide.with(context)
                    .setDefaultRequestOptions(options)
                    .asBitmap()
                    .listener(listener)
                    .load(source);
            if (transformation != null) {
                builder.apply(RequestOptions.bitmapTransform(transformation));
            }
            builder.into(imageView);

        }

    }
}
