package h.a.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import h.a.a.p.o.q_2;
import h.a.a.t.g_2;
import h.a.a.t.l.p_2;

/**
 * Stand-in for the image loader that the library calls under these names: a(context) gives a
 * request manager, load(url) a request, c() centre-crops, b(listener) sets the listener and
 * a(imageView) starts it. It downloads the URL off the main thread, decodes it with BitmapFactory
 * and answers on the main looper.
 */
public class c_2 implements p_2<Drawable> {
    private final Context context;
    private String url;
    private boolean centerCrop;
    private g_2<Drawable> listener;

    private c_2(Context context) {
        this.context = context;
    }

    public static c_2 a(Context context) {
        return new c_2(context);
    }

    public c_2 load(String url) {
        this.url = url;
        return this;
    }

    public c_2 c() {
        this.centerCrop = true;
        return this;
    }

    public c_2 b(g_2<Drawable> listener) {
        this.listener = listener;
        return this;
    }

    public void a(final ImageView imageView) {
        if (centerCrop) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                Drawable drawable = null;
                q_2 error = null;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        throw new q_2("HTTP " + connection.getResponseCode() + " for " + url, null);
                    }
                    try (InputStream in = connection.getInputStream()) {
                        Bitmap bitmap = BitmapFactory.decodeStream(in);
                        if (bitmap == null) {
                            throw new q_2("cannot decode the image at " + url, null);
                        }
                        drawable = new BitmapDrawable(context.getResources(), bitmap);
                    }
                } catch (q_2 e) {
                    error = e;
                } catch (Exception e) {
                    error = new q_2("cannot load " + url, e);
                }
                final Drawable result = drawable;
                final q_2 failure = error;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(imageView, result, failure);
                    }
                });
            }
        }).start();
    }

    private void deliver(ImageView imageView, Drawable result, q_2 failure) {
        if (result == null) {
            listener.onLoadFailed(failure, url, this, true);
        } else if (!listener.onResourceReady(result, url, this, h.a.a.p.a.REMOTE, true)) {
            imageView.setImageDrawable(result);
        }
    }
}
