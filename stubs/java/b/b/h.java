// Stand-in for the file downloader library (package b.b), which no registry here serves.
package b.b;

/** Downloader settings; b(true) asks for the download database, which this stand-in does not keep. */
public class h {
    public static b_2 f() {
        return new b_2();
    }

    public static class b_2 {
        public b_2 b(boolean enabled) {
            return this;
        }

        public h a() {
            return new h();
        }
    }
}
