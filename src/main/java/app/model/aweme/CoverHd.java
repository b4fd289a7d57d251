/*
 * Gson fills this image entry with its URLs, uri and size. It has no getters, so its contents are
 * visible only through toString.
 */
package app.model.aweme;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CoverHd {

	@SerializedName("url_list")
	private List<String> urlList;

	@SerializedName("width")
	private int width;

	@SerializedName("uri")
	private String uri;

	@SerializedName("height")
	private int height;

	@Override
	public String toString() {
		return
				"CoverHd{" +
						"url_list = '" + urlList + '\'' +
						",width = '" + width + '\'' +
						",uri = '" + uri + '\'' +
						",height = '" + height + '\'' +
						"}";
	}
}
