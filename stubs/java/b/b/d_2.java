// Stand-in for the file downloader library (package b.b), which no registry here serves.
package b.b;

/** Pause listener. */
public interface d_2 {
    void onPause();
}
