package com.taldanor.yyxxk.widget.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class GlideImageUtil {
    /** Loads url into the view through the transformation, showing defaultRes until then and on failure. */
    public static void setPhotoFast(Context context, Transformation<Bitmap> transformation, String url, ImageView view, int defaultRes) {
        Glide.with(context).load(url).asBitmap().transform(transformation).placeholder(defaultRes).error(defaultRes).into(view);
    }

    /** Loads url blurred into the view (after the transformation, if any), falling back to defaultRes. */
    public static void setBlurImage(Context context, Transformation<Bitmap> transformation, String url, ImageView view, int defaultRes) {
        BitmapTransformation blur = new BitmapTransformation(context) {
            @Override
            protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
                // Scaling down and up again with filtering smooths the picture.
                Bitmap small = Bitmap.createScaledBitmap(source, Math.max(1, source.getWidth() / 16), Math.max(1, source.getHeight() / 16), true);
                return Bitmap.createScaledBitmap(small, source.getWidth(), source.getHeight(), true);
            }

            @Override
            public String getId() {
                return "blur";
            }
        };
        if (transformation == null)
            setPhotoFast(context, blur, url, view, defaultRes);
        else
            Glide.with(context).load(url).asBitmap().transform(transformation, blur).placeholder(defaultRes).error(defaultRes).into(view);
    }
}
