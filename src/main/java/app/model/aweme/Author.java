/*
 * Gson fills this class from an item's author object, matching fields by their @SerializedName
 * keys. Only the avatar thumbnail, nickname and unique id have getters. The Object-typed fields
 * accept any JSON shape and are reachable only through toString.
 */
package app.model.aweme;

import com.google.gson.annotations.SerializedName;

public class Author {

	@SerializedName("avatar_thumb")
	private AvatarThumb avatarThumb;

	@SerializedName("cover_url")
	private Object coverUrl;

	@SerializedName("item_list")
	private Object itemList;

	@SerializedName("ad_cover_url")
	private Object adCoverUrl;

	@SerializedName("platform_sync_info")
	private Object platformSyncInfo;

	@SerializedName("unique_id")
	private String uniqueId;

	@SerializedName("followers_detail")
	private Object followersDetail;

	@SerializedName("nickname")
	private String nickname;

	@SerializedName("new_story_cover")
	private Object newStoryCover;

	@SerializedName("type_label")
	private Object typeLabel;

	@SerializedName("geofencing")
	private Object geofencing;

	@SerializedName("cha_list")
	private Object chaList;

	@SerializedName("relative_users")
	private Object relativeUsers;

	public AvatarThumb getAvatarThumb() {
		return avatarThumb;
	}

	public String getNickname() {
		return nickname;
	}

	public String getUniqueId() {
		return uniqueId;
	}

	@Override
	public String toString() {
		// The printout lists only the Object-typed fields and leaves out the avatar thumbnail,
		// unique id and nickname, so read those through their getters when debugging.
		return
				"Author{" +
						"cover_url = '" + coverUrl + '\'' +
						",item_list = '" + itemList + '\'' +
						",ad_cover_url = '" + adCoverUrl + '\'' +
						",platform_sync_info = '" + platformSyncInfo + '\'' +
						",followers_detail = '" + followersDetail + '\'' +
						",new_story_cover = '" + newStoryCover + '\'' +
						",type_label = '" + typeLabel + '\'' +
						",geofencing = '" + geofencing + '\'' +
						",cha_list = '" + chaList + '\'' +
						",relative_users = '" + relativeUsers + '\'' +
						"}";
	}
}
