/*
 * Loads a bitmap from a URL on a new thread for each call and sets it on the view through
 * view.post, because views may only be touched on the main thread. Any failure, from a bad URL to
 * a read error, is logged, and the view is left as it was.
 */
package app.remoteconfig;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/**
 * Downloads the image off the main thread and shows it in the view; a failed download is logged.
 */
public class ImageLoader {

    public static void load(final ImageView view, final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = new URL(url).openStream()) {
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            view.setImageBitmap(bitmap);
                        }
                    });
                } catch (Exception e) {
                    Logger.logError("ImageLoader", e);
                }
            }
        }).start();
    }
}
