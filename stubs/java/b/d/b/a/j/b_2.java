// Stand-in for the app-store update lookup library (package b.d.b.a), which no registry here
// serves; the store is not rebuilt.
package b.d.b.a.j;

/** The store's answer: a() is its latest version. */
public class b_2 {
    private final String latestVersion;

    public b_2(String latestVersion) {
        this.latestVersion = latestVersion;
    }

    public String a() {
        return latestVersion;
    }
}
