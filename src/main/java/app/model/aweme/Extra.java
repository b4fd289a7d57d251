/*
 * Gson fills this response metadata with a long now value, an untyped list of fatal item ids and a
 * logid string. All three are read only by toString.
 */
package app.model.aweme;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Extra {

	@SerializedName("now")
	private long now;

	@SerializedName("fatal_item_ids")
	private List<Object> fatalItemIds;

	@SerializedName("logid")
	private String logid;

	@Override
	public String toString() {
		return
				"Extra{" +
						"now = '" + now + '\'' +
						",fatal_item_ids = '" + fatalItemIds + '\'' +
						",logid = '" + logid + '\'' +
						"}";
	}
}
