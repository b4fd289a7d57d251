package app.model.aweme;

import com.google.gson.annotations.SerializedName;

/**
 * The detail API's answer. getDetail is null when aweme_detail is missing.
 */
public class AwemeResponse {

	/**
	 * Gson fills this by the JSON key. Every other key of the answer is ignored.
	 */
	@SerializedName("aweme_detail")
	private AwemeDetail detail;

	public AwemeDetail getDetail() {
		return detail;
	}
}
