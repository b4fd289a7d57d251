/*
 * Holds the single impr_id string Gson reads from a log_pb object.
 */
package app.model.aweme;

import com.google.gson.annotations.SerializedName;

public class LogPb {

	@SerializedName("impr_id")
	private String imprId;

	@Override
	public String toString() {
		return
				"LogPb{" +
						"impr_id = '" + imprId + '\'' +
						"}";
	}
}
