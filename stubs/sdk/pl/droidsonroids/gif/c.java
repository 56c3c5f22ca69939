/*
 * BitmapFactory decodes the file or bytes, and a null result becomes an IOException naming the
 * source.
 */
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;

/** Stand-in for the GIF drawable (the name the app uses): shows the first frame only. */
public class c extends BitmapDrawable {
    public c(String filePath) throws IOException {
        this(BitmapFactory.decodeFile(filePath), filePath);
    }

    public c(byte[] bytes) throws IOException {
        this(BitmapFactory.decodeByteArray(bytes, 0, bytes.length), "bytes");
    }

    private c(Bitmap firstFrame, String source) throws IOException {
        super(Resources.getSystem(), checked(firstFrame, source));
    }

    private static Bitmap checked(Bitmap bitmap, String source) throws IOException {
        if (bitmap == null) {
            throw new IOException("not an image: " + source);
        }
        return bitmap;
    }
}
