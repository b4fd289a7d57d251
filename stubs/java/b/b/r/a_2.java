// Stand-in for the file downloader library (package b.b), which no registry here serves.
package b.b.r;

import android.os.Handler;
import android.os.Looper;

import b.b.c_2;
import b.b.d_2;
import b.b.e_2;
import b.b.f_2;
import b.b.j;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One download request: K(listener) fetches the URL into dirPath/fileName on a background thread
 * and reports start, progress, completion or error on the main thread.
 */
public class a_2 {
    private static final AtomicInteger ids = new AtomicInteger();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String url;
    private final File file;
    private f_2 onStart;
    private e_2 onProgress;

    a_2(String url, String dirPath, String fileName) {
        this.url = url;
        this.file = new File(dirPath, fileName);
    }

    public a_2 F(f_2 listener) {
        onStart = listener;
        return this;
    }

    public a_2 D(d_2 listener) {
        return this;
    }

    public a_2 C(b.b.b_2 listener) {
        return this;
    }

    public a_2 E(e_2 listener) {
        onProgress = listener;
        return this;
    }

    public int K(final c_2 listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    download();
                    post(new Runnable() {
                        public void run() { listener.a(); }
                    });
                } catch (final Exception e) {
                    post(new Runnable() {
                        public void run() { listener.b(new b.b.a_2(String.valueOf(e.getMessage()))); }
                    });
                }
            }
        }, "download-" + url).start();
        return ids.incrementAndGet();
    }

    private void download() throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (connection.getResponseCode() >= 400) {
                throw new Exception("HTTP " + connection.getResponseCode() + " for " + url);
            }
            if (onStart != null) post(new Runnable() {
                public void run() { onStart.a(); }
            });
            long total = connection.getContentLengthLong();
            long soFar = 0;
            file.getParentFile().mkdirs();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[16384];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    soFar += n;
                    if (soFar < total) progress(soFar, total);
                }
            }
            progress(soFar, soFar);
        } finally {
            connection.disconnect();
        }
    }

    private void progress(final long soFar, final long total) {
        if (onProgress != null) post(new Runnable() {
            public void run() { onProgress.a(new j(soFar, total)); }
        });
    }

    private void post(Runnable runnable) {
        main.post(runnable);
    }
}
