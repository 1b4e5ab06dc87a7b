/*
 * Produces desaturated images through a color matrix with saturation set to zero. A bitmap is
 * drawn through that filter into a new ARGB_8888 bitmap. A drawable instead has the filter set on
 * the passed object itself, which is then returned.
 */
package com.nd.commplatform.request;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

public final class GrayscaleUtil
{

    public static Bitmap toGrayscaleBitmap(Bitmap bitmap)
    {
        // The copy has the source's width and height; the source bitmap is only read.
        Bitmap bitmap1 = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap1);
        Paint paint = new Paint();
        ColorMatrix colormatrix = new ColorMatrix();
        colormatrix.setSaturation(0.0F);
        paint.setColorFilter(new ColorMatrixColorFilter(colormatrix));
        canvas.drawBitmap(bitmap, 0.0F, 0.0F, paint);
        return bitmap1;
    }

    public static Drawable toGrayscaleDrawable(Drawable drawable)
    {
        Drawable drawable1 = null;
        if (drawable != null)
        {
            // mutate keeps the filter from reaching other drawables that share this one's constant
            // state, because the caller's instance is changed and returned. A null drawable gives
            // null.
            drawable.mutate();
            ColorMatrix colormatrix = new ColorMatrix();
            colormatrix.setSaturation(0.0F);
            drawable.setColorFilter(new ColorMatrixColorFilter(colormatrix));
            drawable1 = drawable;
        }
        return drawable1;
    }

    public GrayscaleUtil()
    {
    }
}
