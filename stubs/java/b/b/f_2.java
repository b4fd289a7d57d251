// Stand-in for the file downloader library (package b.b), which no registry here serves.
package b.b;

/** Start listener. */
public interface f_2 {
    void a();
}
