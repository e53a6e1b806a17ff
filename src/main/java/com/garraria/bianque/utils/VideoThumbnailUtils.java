/*
 * Extracts a frame from the video at a file path as a Bitmap. It returns null when the path is
 * rejected or frame extraction throws.
 */
package com.garraria.bianque.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

public class VideoThumbnailUtils {
    public static Bitmap getVideoThumbnail(String filePath){
        Bitmap b = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filePath);
            b = retriever.getFrameAtTime();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            // Release runs in finally so the retriever is freed even after a failure. Its own
            // exceptions are caught so the bitmap can still be returned.
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return b;
    }
}
