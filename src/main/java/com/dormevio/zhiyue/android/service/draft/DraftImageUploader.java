/*
 * Reads each image uri fully into memory and uploads the bytes through the model, collecting the
 * ids it returns.
 */
package com.dormevio.zhiyue.android.service.draft;

import android.net.Uri;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.Logger;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.List;

/**
 * Uploads a draft's images (file or content uris) and keeps their ids, joined with ",".
 */
public class DraftImageUploader {
    /**
     * Set only when every upload succeeds. A failure leaves the previous value, and a null or
     * empty list sets it to empty.
     */
    public String imageIds = "";

    /** Null when every image is stored; otherwise the failure. */
    public ActionMessage uploadImages(ZhiyueModel model, List<String> images) {
        StringBuilder ids = new StringBuilder();
        if (images != null) {
            for (String image : images) {
                try (InputStream is = ZhiyueApplication.getInstance().getContentResolver().openInputStream(Uri.parse(image))) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buf = new byte[8192];
                    // Copies the stream in 8 KB chunks until read reports the end.
                    for (int n; (n = is.read(buf)) > 0; ) out.write(buf, 0, n);
                    // The comma goes only between ids, so ids a then b give "a,b".
                    if (ids.length() > 0) ids.append(',');
                    ids.append(model.uploadImage(out.toByteArray()));
                } catch (Exception e) {
                    Logger.e("DraftImageUploader", "upload failed " + image, e);
                    // Stops at the first failing image; ids of images already uploaded in this
                    // call are dropped.
                    return new ActionMessage(-1, "图片上传失败");
                }
            }
        }
        imageIds = ids.toString();
        return null;
    }
}
