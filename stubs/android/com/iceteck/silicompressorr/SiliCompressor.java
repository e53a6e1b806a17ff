/*
 * Stand-in for SiliCompressor: no served package re-encodes video, so compressVideo copies the file
 * into the target folder and returns the copy's path (null if it cannot be copied).
 */
package com.iceteck.silicompressorr;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URISyntaxException;

public class SiliCompressor {

    private SiliCompressor() {
    }

    public static SiliCompressor with(Context context) {
        return new SiliCompressor();
    }

    /** Declares URISyntaxException as the callers catch it. */
    public String compressVideo(String videoFilePath, String destinationDir) throws URISyntaxException {
        File source = new File(videoFilePath);
        File dir = new File(destinationDir);
        dir.mkdirs();
        File out = new File(dir, "VID_" + System.currentTimeMillis() + "_" + source.getName());
        try (InputStream in = new FileInputStream(source); OutputStream os = new FileOutputStream(out)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                os.write(buffer, 0, n);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return out.getPath();
    }
}
