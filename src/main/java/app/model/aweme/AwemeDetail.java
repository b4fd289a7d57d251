/*
 * Gson binds one item's detail JSON to these fields by key. Getters expose only the author, the
 * description and the video, and through them callers reach the uploader data and the nested video
 * objects. Fields typed Object or List<Object> accept any JSON shape, so unexpected structures
 * there still parse. Primitive fields stay 0 or false when their key is absent, so a zero cannot
 * be told apart from a missing key.
 */
package app.model.aweme;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AwemeDetail {

	@SerializedName("prevent_download")
	private boolean preventDownload;

	@SerializedName("is_vr")
	private boolean isVr;

	@SerializedName("nickname_position")
	private Object nicknamePosition;

	@SerializedName("share_info")
	private ShareInfo shareInfo;

	@SerializedName("music")
	private Music music;

	@SerializedName("video_control")
	private VideoControl videoControl;

	@SerializedName("is_top")
	private int isTop;

	/**
	 * Elements are untyped, so Gson builds a map, list, string, boolean or null for each JSON
	 * element, and every JSON number becomes a Double.
	 */
	@SerializedName("cha_list")
	private List<Object> chaList;

	/**
	 * Held as a 32-bit int, so a JSON number beyond the int range makes Gson throw a syntax
	 * exception instead of truncating the value. That exception fails the whole parse, not just
	 * this field.
	 */
	@SerializedName("create_time")
	private int createTime;

	@SerializedName("author")
	private Author author;

	@SerializedName("statistics")
	private Statistics statistics;

	/**
	 * Object-typed, so a JSON object becomes a map of key to value, while a JSON null or an absent
	 * key leaves this null.
	 */
	@SerializedName("image_infos")
	private Object imageInfos;

	@SerializedName("origin_comment_ids")
	private Object originCommentIds;

	@SerializedName("item_react")
	private int itemReact;

	@SerializedName("risk_infos")
	private RiskInfos riskInfos;

	@SerializedName("commerce_config_data")
	private Object commerceConfigData;

	@SerializedName("user_digged")
	private int userDigged;

	@SerializedName("long_video")
	private Object longVideo;

	@SerializedName("collect_stat")
	private int collectStat;

	@SerializedName("is_ads")
	private boolean isAds;

	@SerializedName("misc_info")
	private String miscInfo;

	/**
	 * A long, so user ids above 2147483647 fit. aweme_id and group_id are strings and keep their
	 * exact digits whatever their length.
	 */
	@SerializedName("author_user_id")
	private long authorUserId;

	@SerializedName("with_promotional_music")
	private boolean withPromotionalMusic;

	@SerializedName("geofencing")
	private List<Object> geofencing;

	@SerializedName("status")
	private Status status;

	@SerializedName("desc")
	private String desc;

	@SerializedName("label_top")
	private LabelTop labelTop;

	@SerializedName("item_comment_settings")
	private int itemCommentSettings;

	@SerializedName("uniqid_position")
	private Object uniqidPosition;

	@SerializedName("challenge_position")
	private Object challengePosition;

	@SerializedName("video")
	private Video video;

	@SerializedName("distribute_type")
	private int distributeType;

	@SerializedName("sort_label")
	private String sortLabel;

	@SerializedName("is_hash_tag")
	private int isHashTag;

	@SerializedName("bodydance_score")
	private int bodydanceScore;

	@SerializedName("is_fantasy")
	private boolean isFantasy;

	@SerializedName("desc_language")
	private String descLanguage;

	@SerializedName("share_url")
	private String shareUrl;

	@SerializedName("is_pgcshow")
	private boolean isPgcshow;

	@SerializedName("aweme_type")
	private int awemeType;

	@SerializedName("video_labels")
	private List<Object> videoLabels;

	@SerializedName("region")
	private String region;

	@SerializedName("is_relieve")
	private boolean isRelieve;

	@SerializedName("promotions")
	private List<Object> promotions;

	@SerializedName("video_text")
	private List<Object> videoText;

	@SerializedName("vr_type")
	private int vrType;

	@SerializedName("text_extra")
	private List<Object> textExtra;

	@SerializedName("xigua_task")
	private XiguaTask xiguaTask;

	@SerializedName("item_duet")
	private int itemDuet;

	@SerializedName("group_id")
	private String groupId;

	@SerializedName("cmt_swt")
	private boolean cmtSwt;

	@SerializedName("interaction_stickers")
	private Object interactionStickers;

	/**
	 * Kept as a string, so long numeric ids are not rounded the way an untyped number would be as
	 * a Double.
	 */
	@SerializedName("aweme_id")
	private String awemeId;

	@SerializedName("rate")
	private int rate;

	@SerializedName("label_top_text")
	private Object labelTopText;

	/**
	 * An absent duration key leaves 0, the same value an explicit zero gives.
	 */
	@SerializedName("duration")
	private int duration;

	@SerializedName("comment_list")
	private Object commentList;

	@SerializedName("distance")
	private String distance;

	@SerializedName("position")
	private Object position;

	/**
	 * Null when the author key is missing or null, so check it before reading the nickname or
	 * avatar.
	 */
	public Author getAuthor() {
		return author;
	}

	/**
	 * Null when desc is absent, as opposed to an empty string sent by the server.
	 */
	public String getDesc() {
		return desc;
	}

	/**
	 * Null when the video key is missing or null. Download and cover addresses are reached only
	 * through this object.
	 */
	public Video getVideo() {
		return video;
	}

	/**
	 * Prints every field under its JSON key name and calls each nested object's own toString, so
	 * the output for one item is long. Null nested objects print as null.
	 */
	@Override
	public String toString() {
		return
				"AwemeDetail{" +
						"video_labels = '" + videoLabels + '\'' +
						",prevent_download = '" + preventDownload + '\'' +
						",cmt_swt = '" + cmtSwt + '\'' +
						",is_vr = '" + isVr + '\'' +
						",item_comment_settings = '" + itemCommentSettings + '\'' +
						",music = '" + music + '\'' +
						",nickname_position = '" + nicknamePosition + '\'' +
						",comment_list = '" + commentList + '\'' +
						",video_control = '" + videoControl + '\'' +
						",uniqid_position = '" + uniqidPosition + '\'' +
						",is_relieve = '" + isRelieve + '\'' +
						",create_time = '" + createTime + '\'' +
						",author = '" + author + '\'' +
						",is_pgcshow = '" + isPgcshow + '\'' +
						",image_infos = '" + imageInfos + '\'' +
						",origin_comment_ids = '" + originCommentIds + '\'' +
						",risk_infos = '" + riskInfos + '\'' +
						",commerce_config_data = '" + commerceConfigData + '\'' +
						",user_digged = '" + userDigged + '\'' +
						",long_video = '" + longVideo + '\'' +
						",collect_stat = '" + collectStat + '\'' +
						",is_ads = '" + isAds + '\'' +
						",author_user_id = '" + authorUserId + '\'' +
						",share_url = '" + shareUrl + '\'' +
						",position = '" + position + '\'' +
						",region = '" + region + '\'' +
						",geofencing = '" + geofencing + '\'' +
						",status = '" + status + '\'' +
						",desc = '" + desc + '\'' +
						",label_top = '" + labelTop + '\'' +
						",item_react = '" + itemReact + '\'' +
						",vr_type = '" + vrType + '\'' +
						",distance = '" + distance + '\'' +
						",xigua_task = '" + xiguaTask + '\'' +
						",challenge_position = '" + challengePosition + '\'' +
						",video = '" + video + '\'' +
						",bodydance_score = '" + bodydanceScore + '\'' +
						",duration = '" + duration + '\'' +
						",is_hash_tag = '" + isHashTag + '\'' +
						",rate = '" + rate + '\'' +
						",desc_language = '" + descLanguage + '\'' +
						",interaction_stickers = '" + interactionStickers + '\'' +
						",video_text = '" + videoText + '\'' +
						",distribute_type = '" + distributeType + '\'' +
						",is_fantasy = '" + isFantasy + '\'' +
						",share_info = '" + shareInfo + '\'' +
						",misc_info = '" + miscInfo + '\'' +
						",with_promotional_music = '" + withPromotionalMusic + '\'' +
						",sort_label = '" + sortLabel + '\'' +
						",is_top = '" + isTop + '\'' +
						",cha_list = '" + chaList + '\'' +
						",promotions = '" + promotions + '\'' +
						",aweme_id = '" + awemeId + '\'' +
						",text_extra = '" + textExtra + '\'' +
						",item_duet = '" + itemDuet + '\'' +
						",group_id = '" + groupId + '\'' +
						",label_top_text = '" + labelTopText + '\'' +
						",aweme_type = '" + awemeType + '\'' +
						",statistics = '" + statistics + '\'' +
						"}";
	}
}
