// Stand-in for the file downloader library (package b.b), which no registry here serves.
package b.b;

/** Progress listener. */
public interface e_2 {
    void a(j progress);
}
