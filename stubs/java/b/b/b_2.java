// Stand-in for the file downloader library (package b.b), which no registry here serves.
package b.b;

/** Cancel listener; downloads here are never cancelled. */
public interface b_2 {
}
