/*
 * Gson fills this image entry with its URLs, uri and size. Only the URL list is exposed, and
 * callers reach it through Author.getAvatarThumb.
 */
package app.model.aweme;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AvatarThumb {

	@SerializedName("url_list")
	private List<String> urlList;

	@SerializedName("width")
	private int width;

	@SerializedName("uri")
	private String uri;

	@SerializedName("height")
	private int height;

	/**
	 * Returns the list exactly as Gson set it, which is null when url_list is absent.
	 */
	public List<String> getUrlList() {
		return urlList;
	}

	@Override
	public String toString() {
		return
				"AvatarThumb{" +
						"url_list = '" + urlList + '\'' +
						",width = '" + width + '\'' +
						",uri = '" + uri + '\'' +
						",height = '" + height + '\'' +
						"}";
	}
}
