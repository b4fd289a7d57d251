// Stand-in for the file downloader library (package b.b), which no registry here serves.
package b.b;

/** A failed download: an HTTP status of 400 or more, or an I/O error. */
public class a_2 {
    public final String message;

    public a_2(String message) {
        this.message = message;
    }
}
