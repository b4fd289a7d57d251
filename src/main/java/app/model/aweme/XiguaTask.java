/*
 * Wraps one boolean read from is_xigua_task. It is false both when the JSON says false and when
 * the key is missing.
 */
package app.model.aweme;

import com.google.gson.annotations.SerializedName;

public class XiguaTask {

	@SerializedName("is_xigua_task")
	private boolean isXiguaTask;

	@Override
	public String toString() {
		return
				"XiguaTask{" +
						"is_xigua_task = '" + isXiguaTask + '\'' +
						"}";
	}
}
