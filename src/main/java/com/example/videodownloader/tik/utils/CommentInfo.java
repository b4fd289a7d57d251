/*
 * Maps a JSON comment record to fields through Gson's @SerializedName keys. For example,
 * "nick_name" fills nickName and "msg_text" fills msgText. A key absent from the JSON leaves its
 * field null.
 */
package com.example.videodownloader.tik.utils;

import com.google.gson.annotations.SerializedName;

public class CommentInfo {
    @SerializedName("uid_avatar")
    private String avatarUrl;

    @SerializedName("nick_name")
    private String nickName;

    @SerializedName("msg_text")
    private String msgText;

    @SerializedName("image")
    private String image;


    @SerializedName("like_id")
    private String likeId;

    @SerializedName("post_id")
    private String postId;

    @SerializedName("video_url")
    private String videoUrl;

}
