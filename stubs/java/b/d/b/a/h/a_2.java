// Stand-in for the app-store update lookup library (package b.d.b.a), which no registry here
// serves; the store is not rebuilt.
package b.d.b.a.h;

/** A failed lookup. */
public class a_2 {
    public final String message;

    public a_2(String message) {
        this.message = message;
    }
}
