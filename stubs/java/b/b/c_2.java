// Stand-in for the file downloader library (package b.b), which no registry here serves.
package b.b;

/** Download listener: a() when the file is complete, b(error) when it failed. */
public interface c_2 {
    void a();

    void b(a_2 error);
}
