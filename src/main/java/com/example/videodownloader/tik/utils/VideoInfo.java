/*
 * Gson model for one video result, holding author fields, description, playback and thumbnail
 * URLs, a numeric code and a type. Getters are provided for covers, description, nickName,
 * playUrl, thumbnail and uniqueId only.
 */
package com.example.videodownloader.tik.utils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VideoInfo {


    @Expose
    @SerializedName("uniqueId")
    private String uniqueId;

    @Expose
    @SerializedName("nickName")
    private String nickName;

    @Expose
    @SerializedName("desc")
    private String description;

    @Expose
    @SerializedName("play")
    private String playUrl;

    @Expose
    @SerializedName("thumbnail")
    private String thumbnail;

    @Expose
    @SerializedName("url")
    private String url;

    /**
     * The code is a boxed Integer, so it stays null when "code" is absent instead of defaulting to
     * 0.
     */
    @Expose
    @SerializedName("code")
    private Integer code;

    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("covers")
    private String covers;

    @Expose
    @SerializedName("userId")
    private String userId;

    public String getCovers() {
        return covers;
    }

    public String getDescription() {
        return description;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getUniqueId() {
        return uniqueId;
    }
}
