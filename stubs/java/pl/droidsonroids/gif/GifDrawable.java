// Replacement for android-gif-drawable's GifDrawable, whose decoder is native code that no JVM
// loads: the stream is decoded through Android's own BitmapFactory (the GIF's first frame).
package pl.droidsonroids.gif;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;
import java.io.InputStream;

public class GifDrawable extends BitmapDrawable {

    public GifDrawable(InputStream stream) throws IOException {
        super(null, decode(stream));
    }

    private static Bitmap decode(InputStream stream) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeStream(stream);
        if (bitmap == null) throw new IOException("not a decodable GIF");
        return bitmap;
    }

    public void recycle() {
        getBitmap().recycle();
    }
}
