package com.example.shayrionphoto.Constant;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;

public class constant {

    /**
     * The picture captured in the editor, shown and shared by ShareActivity.
     */
    public static Bitmap bmpMain;

    /**
     * The swatches of the border and shadow colour lists.
     */
    public static int[] COLORS = {
            0xFF000000, 0xFFFFFFFF, 0xFF9E9E9E, 0xFFF44336, 0xFFE91E63, 0xFF9C27B0,
            0xFF3F51B5, 0xFF2196F3, 0xFF00BCD4, 0xFF009688, 0xFF4CAF50, 0xFFCDDC39,
            0xFFFFEB3B, 0xFFFF9800, 0xFF795548
    };

    /**
     * Clears Glide's memory cache now and its disk cache off the main thread, which Glide
     * requires.
     */
    public static void Clear_GlideCaches(final Context context) {
        Glide.get(context).clearMemory();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(context).clearDiskCache();
            }
        }).start();
    }
}
