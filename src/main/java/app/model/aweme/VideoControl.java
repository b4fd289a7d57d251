/*
 * Gson fills these playback and sharing settings from a video_control object, with booleans and
 * ints mirroring the JSON types. Nothing here reads them apart from toString.
 */
package app.model.aweme;

import com.google.gson.annotations.SerializedName;

public class VideoControl {

	@SerializedName("allow_dynamic_wallpaper")
	private boolean allowDynamicWallpaper;

	@SerializedName("allow_download")
	private boolean allowDownload;

	/**
	 * Int-typed settings such as this one take whatever code the JSON sends. No range is checked,
	 * and an absent key reads as 0.
	 */
	@SerializedName("draft_progress_bar")
	private int draftProgressBar;

	@SerializedName("share_type")
	private int shareType;

	@SerializedName("allow_react")
	private boolean allowReact;

	@SerializedName("show_progress_bar")
	private int showProgressBar;

	@SerializedName("timer_status")
	private int timerStatus;

	@SerializedName("allow_duet")
	private boolean allowDuet;

	@SerializedName("prevent_download_type")
	private int preventDownloadType;

	@Override
	public String toString() {
		return
				"VideoControl{" +
						"allow_dynamic_wallpaper = '" + allowDynamicWallpaper + '\'' +
						",allow_download = '" + allowDownload + '\'' +
						",draft_progress_bar = '" + draftProgressBar + '\'' +
						",share_type = '" + shareType + '\'' +
						",allow_react = '" + allowReact + '\'' +
						",show_progress_bar = '" + showProgressBar + '\'' +
						",timer_status = '" + timerStatus + '\'' +
						",allow_duet = '" + allowDuet + '\'' +
						",prevent_download_type = '" + preventDownloadType + '\'' +
						"}";
	}
}
