/*
 * Holds avatar inputs and a Glide transformation. AvatarParam pairs a url with an AvatarOption,
 * which carries a border width, colours and a scale. BorderTransformation turns a loaded bitmap
 * into a bordered circle and identifies itself to Glide's caches by its three values.
 */
package us.zoom.contactscenter.photopicker;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * What ZMGlideUtil.loadAvatar needs of an avatar: its url and how its border is drawn.
 */
public final class AvatarHelper {

    private AvatarHelper() {
    }

    public static class AvatarParam {
        private final String url;
        private final AvatarOption option;

        public AvatarParam(String url, AvatarOption option) {
            this.url = url;
            this.option = option;
        }

        public String getUrl() {
            return url;
        }

        public AvatarOption getOption() {
            return option;
        }
    }

    /**
     * A border of borderWidth (before scaling) around a round avatar on backgroundColor.
     */
    public static class AvatarOption {
        private final float borderWidth;
        private final int borderColor;
        private final int backgroundColor;
        private final float scale;

        public AvatarOption(float borderWidth, int borderColor, int backgroundColor, float scale) {
            this.borderWidth = borderWidth;
            this.borderColor = borderColor;
            this.backgroundColor = backgroundColor;
            this.scale = scale;
        }

        /**
         * A zero or negative width counts as no border.
         */
        public boolean hasBorder() {
            return borderWidth > 0;
        }

        public float getBorderWidth() {
            return borderWidth;
        }

        public int getBorderColor() {
            return borderColor;
        }

        public int getBackgroundColor() {
            return backgroundColor;
        }

        public float getScale() {
            return scale;
        }
    }

    /**
     * Crops the image to a circle on the background colour and rings it with the border.
     */
    public static class BorderTransformation extends BitmapTransformation {
        private final int borderColor;
        private final int backgroundColor;
        private final int strokeWidth;

        public BorderTransformation(int borderColor, int backgroundColor, int strokeWidth) {
            this.borderColor = borderColor;
            this.backgroundColor = backgroundColor;
            this.strokeWidth = strokeWidth;
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            // The output square takes the shorter side of the input, so a 300 by 200 image yields
            // a 200 by 200 result.
            int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            float radius = size / 2f;
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(backgroundColor);
            // The background circle fills the whole square, so it shows through transparent parts
            // of the image.
            canvas.drawCircle(radius, radius, radius, paint);
            BitmapShader shader = new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            Matrix matrix = new Matrix();
            // The shader is shifted to centre the crop: for a 300 by 200 image the shift is -50 in
            // x and 0 in y, which keeps the middle 200 columns.
            matrix.setTranslate(-(toTransform.getWidth() - size) / 2f, -(toTransform.getHeight() - size) / 2f);
            shader.setLocalMatrix(matrix);
            paint.setShader(shader);
            canvas.drawCircle(radius, radius, radius - strokeWidth, paint);
            paint.setShader(null);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(borderColor);
            // A stroke is centred on its path, so this radius keeps the ring inside the bitmap.
            // With size 200 and stroke 4, the ring spans radii 96 to 100 and meets the image
            // circle of radius 96 drawn above.
            canvas.drawCircle(radius, radius, radius - strokeWidth / 2f, paint);
            return result;
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            // The cache key covers the same three values as equals, so transformations with equal
            // settings share cached results.
            messageDigest.update(("border" + borderColor + "/" + backgroundColor + "/" + strokeWidth).getBytes(StandardCharsets.UTF_8));
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof BorderTransformation && ((BorderTransformation) o).borderColor == borderColor
                    && ((BorderTransformation) o).backgroundColor == backgroundColor && ((BorderTransformation) o).strokeWidth == strokeWidth;
        }

        @Override
        public int hashCode() {
            // Combines the same three fields as equals, so equal instances hash alike.
            return 31 * (31 * borderColor + backgroundColor) + strokeWidth;
        }
    }
}
