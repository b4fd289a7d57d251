/*
 * Callback through which a list adapter such as DownloadAdapter reports the position of a tapped
 * row.
 */
package app.video.saver.core.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
