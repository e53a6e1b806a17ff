/*
 * Stand-in for lzy ImagePicker's ui.ImageGridActivity: hands picking on to the system's picker
 * (ACTION_GET_CONTENT, image/*) or, with the extra "TAKE", to the camera (ACTION_IMAGE_CAPTURE).
 * Each picked image is copied to a file in the cache dir, named with the extension of its MIME type,
 * and returned as an ImageItem under ImagePicker.EXTRA_RESULT_ITEMS with ImagePicker.RESULT_CODE_ITEMS.
 * Cancel returns no data.
 */
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class ImageGridActivity extends Activity {

    private static final int REQUEST_PICK = 1;
    private static final int REQUEST_CAMERA = 2;

    /** Where the camera writes the photo; kept across a re-creation. */
    private Uri cameraUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            cameraUri = savedInstanceState.getParcelable("cameraUri");
            return;
        }
        if (getIntent().getBooleanExtra("TAKE", false)) {
            cameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
            startActivityForResult(intent, REQUEST_CAMERA);
        } else {
            ImagePicker picker = ImagePicker.getInstance();
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, picker.isMultiMode() && picker.getSelectLimit() > 1);
            startActivityForResult(intent, REQUEST_PICK);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("cameraUri", cameraUri);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        ArrayList<Uri> uris = new ArrayList<>();
        if (resultCode == RESULT_OK && requestCode == REQUEST_CAMERA) {
            uris.add(cameraUri);
        } else if (resultCode == RESULT_OK && data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        ArrayList<ImageItem> items = new ArrayList<>();
        int limit = ImagePicker.getInstance().getSelectLimit();
        // Images past the select limit are dropped here without notice, unlike the library's grid,
        // which stops the user from selecting more than the limit; an image that fails to copy is
        // skipped as well, so fewer items than were picked can come back.
        for (int i = 0; i < uris.size() && items.size() < limit; i++) {
            try {
                items.add(copy(uris.get(i), i));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (requestCode == REQUEST_CAMERA && cameraUri != null) {
            getContentResolver().delete(cameraUri, null, null);
        }
        if (items.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        }
        finish();
    }

    /** Copies the content at uri to a new file in the picker's cache folder. */
    private ImageItem copy(Uri uri, int index) throws IOException {
        String type = getContentResolver().getType(uri);
        String ext = type == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        File folder = ImagePicker.getInstance().getPickFolder(this);
        folder.mkdirs();
        File file = new File(folder, "IMG_" + System.currentTimeMillis() + "_" + index + "." + (ext == null ? "jpg" : ext));
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        try (InputStream is = in; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = is.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        ImageItem item = new ImageItem();
        // The returned path is this cache copy, not the image's own location, which is what the
        // library's grid returns.
        item.path = file.getAbsolutePath();
        return item;
    }
}
