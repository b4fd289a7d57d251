// Stand-in for the file downloader library (package b.b), which no registry here serves.
package b.b;

/** Progress: a bytes so far of b bytes in all. */
public class j {
    public final long a;
    public final long b;

    public j(long soFar, long total) {
        a = soFar;
        b = total;
    }
}
