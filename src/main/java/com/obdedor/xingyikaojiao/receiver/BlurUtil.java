package com.obdedor.xingyikaojiao.receiver;

import android.graphics.Bitmap;

public class BlurUtil {
    /**
     * Returns a blurred copy, shrunk by scaleRatio and box-blurred with blurRadius; the input is
     * left as it is.
     */
    public static Bitmap doBlur(Bitmap origin, int scaleRatio, int blurRadius) {
        int w = Math.max(1, origin.getWidth() / scaleRatio);
        int h = Math.max(1, origin.getHeight() / scaleRatio);
        Bitmap bitmap = Bitmap.createScaledBitmap(origin, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
        int[] pix = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        pix = blur(blur(pix, w, h, blurRadius), h, w, blurRadius);
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Averages each row over 2r+1 pixels and writes the result transposed, so two calls blur
     * both ways.
     */
    private static int[] blur(int[] in, int w, int h, int r) {
        int[] out = new int[in.length];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                for (int i = Math.max(0, x - r); i <= Math.min(w - 1, x + r); i++) {
                    int c = in[y * w + i];
                    a += c >>> 24;
                    red += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                out[x * h + y] = (a / n) << 24 | (red / n) << 16 | (g / n) << 8 | b / n;
            }
        }
        return out;
    }
}
