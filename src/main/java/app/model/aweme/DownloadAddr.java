/*
 * Gson fills this address entry with its candidate URLs, uri, width and height. Only the URL list
 * is exposed, as the source for downloading the file.
 */
package app.model.aweme;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DownloadAddr {

	@SerializedName("url_list")
	private List<String> urlList;

	@SerializedName("width")
	private int width;

	@SerializedName("uri")
	private String uri;

	@SerializedName("height")
	private int height;

	/**
	 * Returns the list as parsed. It is null when url_list is absent, so check it before picking
	 * an entry.
	 */
	public List<String> getUrlList() {
		return urlList;
	}

	@Override
	public String toString() {
		return
				"DownloadAddr{" +
						"url_list = '" + urlList + '\'' +
						",width = '" + width + '\'' +
						",uri = '" + uri + '\'' +
						",height = '" + height + '\'' +
						"}";
	}
}
