// Stand-in for the file downloader library (package b.b), which no registry here serves.
package b.b;

import android.content.Context;

/** Entry point: c(context, config) once, then b(url, dir, file).a() gives a download request. */
public class g {
    /** Nothing to set up: requests need no shared state here. */
    public static void c(Context context, h settings) {
    }

    public static b.b.r.b_2 b(String url, String dirPath, String fileName) {
        return new b.b.r.b_2(url, dirPath, fileName);
    }
}
