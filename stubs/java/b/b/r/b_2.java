// Stand-in for the file downloader library (package b.b), which no registry here serves.
package b.b.r;

/** Builds the request for one URL and target file. */
public class b_2 {
    private final String url;
    private final String dirPath;
    private final String fileName;

    public b_2(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public a_2 a() {
        return new a_2(url, dirPath, fileName);
    }
}
