package com.obdedor.xingyikaojiao.receiver;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitMapUtil {
    /**
     * Decodes image bytes; null for an empty or undecodable array.
     */
    public static Bitmap Bytes2Bimap(byte[] b) {
        return b.length == 0 ? null : BitmapFactory.decodeByteArray(b, 0, b.length);
    }
}
