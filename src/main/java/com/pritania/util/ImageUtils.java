/*
 * Loads images into ImageViews through Glide, each method with its own transformation chain:
 * plain, centre-cropped with a default head image, blurred, or with rounded corners. The blur is a
 * private BitmapTransformation that shrinks and re-enlarges the bitmap. Its fixed cache key,
 * equals and hashCode let Glide treat every instance as the same transformation.
 */
package com.pritania.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.pritania.R;

import java.security.MessageDigest;

/**
 * Image loading through Glide.
 */
public class ImageUtils {

    /**
     * 加载图片，居中裁剪；加载中和失败显示默认图
     */
    public static void loadImg(ImageView imageView, String url) {
        // The same default image shows while loading and after an error.
        Glide.with(imageView).load(url).centerCrop()
                .placeholder(R.mipmap.ic_head_normal).error(R.mipmap.ic_head_normal).into(imageView);
    }

    public static void loadImgByUrl(ImageView imageView, String url) {
        Glide.with(imageView).load(url).into(imageView);
    }

    /**
     * 高斯模糊背景：缩小后再放大
     */
    public static void loadBlurImage(ImageView imageView, String url) {
        // CenterCrop runs first, so the blur works on the already cropped bitmap.
        Glide.with(imageView).load(url).transform(new CenterCrop(), new BlurTransformation()).into(imageView);
    }

    /**
     * 圆角图片，radius 为像素
     */
    public static void loadCornersImage(ImageView imageView, String url, int radius) {
        // Only this method checks for a null view; the others pass it straight to Glide.
        if (imageView == null) return;
        // RoundedCorners needs a positive radius, so 0 or a negative value becomes 1 pixel.
        Glide.with(imageView).load(url).transform(new CenterCrop(), new RoundedCorners(Math.max(radius, 1))).into(imageView);
    }

    /**
     * Blurs by scaling down to an eighth and back up with filtering.
     */
    private static class BlurTransformation extends BitmapTransformation {
        /**
         * These fixed bytes identify the blur in Glide's disk cache key.
         */
        private static final byte[] ID = "com.pritania.util.ImageUtils.Blur".getBytes();

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            // Example: an 800×600 bitmap becomes 100×75 and then 800×600 again, and filtering
            // smears the enlarged pixels into a blur. Math.max keeps each side at least 1 for
            // sources narrower than 8 pixels.
            Bitmap small = Bitmap.createScaledBitmap(toTransform,
                    Math.max(1, toTransform.getWidth() / 8), Math.max(1, toTransform.getHeight() / 8), true);
            // Scales back to the input's own size rather than to outWidth and outHeight.
            return Bitmap.createScaledBitmap(small, toTransform.getWidth(), toTransform.getHeight(), true);
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            messageDigest.update(ID);
        }

        @Override
        public boolean equals(Object o) {
            // Any two instances are equal and share one constant hash, in line with the fixed disk
            // key.
            return o instanceof BlurTransformation;
        }

        @Override
        public int hashCode() {
            return 0x5b1;
        }
    }
}
