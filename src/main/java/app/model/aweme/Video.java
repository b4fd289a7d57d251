package app.model.aweme;

import com.google.gson.annotations.SerializedName;

/**
 * Only the download address and the cover are mapped; either may be null when its key is missing.
 */
public class Video {

	@SerializedName("download_addr")
	private DownloadAddr downloadAddress;

	/**
	 * The JSON key, not the field name, decides the mapping, so either field can be renamed
	 * freely.
	 */
	@SerializedName("cover")
	private Cover previewAddress;

	public DownloadAddr getDownloadAddress() {
		return downloadAddress;
	}

	public Cover getPreviewAddress() {
		return previewAddress;
	}
}
