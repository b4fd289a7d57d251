// Stand-in for the app-store update lookup library (package b.d.b.a), which no registry here
// serves; the store is not rebuilt. The store answers "no newer version" (its latest is the
// installed version) unless a test sets storeVersion.
package b.d.b.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class a_2 {
    /** The version the store lists as latest; null means the installed one. Only tests set it. */
    public static String storeVersion;

    private final Context context;
    private c_2 listener;

    public a_2(Context context) {
        this.context = context;
    }

    public a_2 e(c_2 listener) {
        this.listener = listener;
        return this;
    }

    /** Starts the lookup; the answer reaches the listener on the main thread. */
    public void d() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String installed;
                try {
                    installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                } catch (Exception e) {
                    listener.a(new b.d.b.a.h.a_2(e.getMessage()));
                    return;
                }
                String latest = storeVersion == null ? installed : storeVersion;
                listener.b(new b.d.b.a.j.b_2(latest), compare(latest, installed) > 0);
            }
        });
    }

    private static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "")) : 0;
            int q = i < y.length ? Integer.parseInt(y[i].replaceAll("\\D", "")) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    public interface c_2 {
        void b(b.d.b.a.j.b_2 update, Boolean available);

        void a(b.d.b.a.h.a_2 error);
    }
}
