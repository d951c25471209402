/*
 * Provides one shared Glide transformation that crops a bitmap to its centred square and paints
 * that square as an anti-aliased circle on a new ARGB_8888 bitmap, leaving the corners
 * transparent.
 */
package com.taldanor.yyxxk.widget.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/** Crops a picture to the circle in its middle. */
public class GlideCircleTransform extends BitmapTransformation {
    private static GlideCircleTransform instance;

    private GlideCircleTransform(Context context) {
        super(context);
    }

    public static synchronized GlideCircleTransform getInstance(Context context) {
        if (instance == null)
            instance = new GlideCircleTransform(context.getApplicationContext());
        return instance;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // For example, a 200x100 source gives size 100 and a crop that starts at x 50, y 0.
        paint.setShader(new BitmapShader(Bitmap.createBitmap(source, (source.getWidth() - size) / 2,
                (source.getHeight() - size) / 2, size, size), BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        new Canvas(result).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return result;
    }

    @Override
    public String getId() {
        // The class name serves as the cache key, so every use of this transform shares cached
        // results.
        return getClass().getName();
    }
}
