// Stand-in for GalleryFinal's picture picker screen (cn.finalteam.galleryfinal, not served by any registry): hands
// on to Android's own picker (ACTION_GET_CONTENT, image/*, several at once when more than one may be picked), turns
// each Uri it answers with into a local file path (content without a file path is copied to the cache folder),
// keeps at most the configured number and answers GalleryFinal's callback. Needs no layout.
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import cn.finalteam.galleryfinal.model.PhotoInfo;

public class PhotoPickActivity extends Activity {
    static final String EXTRA_REQUEST_CODE = "galleryfinal_request_code";
    static final String EXTRA_MAX_SIZE = "galleryfinal_max_size";
    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra(EXTRA_MAX_SIZE, 1) > 1);
            startActivityForResult(pick, REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<Uri> uris = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        int maxSize = getIntent().getIntExtra(EXTRA_MAX_SIZE, 1);
        List<PhotoInfo> photos = new ArrayList<>();
        String error = resultCode == RESULT_OK ? "no picture picked" : "picking cancelled";
        for (int i = 0; i < uris.size() && photos.size() < maxSize; i++) {
            try {
                PhotoInfo photo = new PhotoInfo();
                photo.setPhotoPath(toPath(uris.get(i), i));
                photos.add(photo);
            } catch (IOException e) {
                error = "cannot read " + uris.get(i) + ": " + e.getMessage();
            }
        }
        finish();
        GalleryFinal.answer(getIntent().getIntExtra(EXTRA_REQUEST_CODE, GalleryFinal.getRequestCode()), photos, error);
    }

    private String toPath(Uri uri, int index) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        // Providers without a file path column may refuse the column instead of leaving it empty.
        try (Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
        } catch (IllegalArgumentException e) {
            path = null;
        }
        if (path != null && new File(path).canRead()) {
            return path;
        }
        File dir = new File(getCacheDir(), "galleryfinal");
        dir.mkdirs();
        File file = new File(dir, "pick_" + System.currentTimeMillis() + "_" + index + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return file.getAbsolutePath();
    }
}
