// Stand-in for the GalleryFinal library (cn.finalteam.galleryfinal, not served by any registry): openGalleryMuti
// opens PhotoPickActivity, which lets the user pick pictures with Android's own picker and answers the callback with
// the local paths of at most the configured number of them.
package cn.finalteam.galleryfinal;

import android.content.Context;
import android.content.Intent;

import java.util.List;

import cn.finalteam.galleryfinal.model.PhotoInfo;

public class GalleryFinal {
    private static int requestCode = 1001;
    private static OnHanlderResultCallback callback;

    public static int getRequestCode() {
        return requestCode;
    }

    /**
     * The picker runs as its own activity, started from the application (the library is given no Context), so
     * the answer reaches the callback after the user has picked.
     */
    public static void openGalleryMuti(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        GalleryFinal.requestCode = requestCode;
        GalleryFinal.callback = callback;
        Context context;
        try {
            context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            callback.onHanlderFailure(requestCode, "no application to open the picker from: " + e);
            return;
        }
        Intent intent = new Intent(context, PhotoPickActivity.class);
        intent.putExtra(PhotoPickActivity.EXTRA_REQUEST_CODE, requestCode);
        intent.putExtra(PhotoPickActivity.EXTRA_MAX_SIZE, config.getMutiSelectMaxSize());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Called by PhotoPickActivity with what the user picked: an empty list means nothing was picked. */
    static void answer(int requestCode, List<PhotoInfo> photos, String errorMsg) {
        OnHanlderResultCallback target = callback;
        callback = null;
        if (target == null) {
            return;
        }
        if (photos.isEmpty()) {
            target.onHanlderFailure(requestCode, errorMsg);
        } else {
            target.onHanlderSuccess(requestCode, photos);
        }
    }

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }
}
