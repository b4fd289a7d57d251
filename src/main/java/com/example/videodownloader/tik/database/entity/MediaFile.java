package com.example.videodownloader.tik.database.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * One saved file of a post (postId). type 1 is a video, 0 an image; path is where it lies.
 */
@Entity
public class MediaFile implements Parcelable {
    @PrimaryKey(autoGenerate = true)
    public long id;
    public long postId;
    public int type;
    public String path;
    public String userAgent;
    public String referer;

    public MediaFile() {
    }

    @Ignore
    protected MediaFile(Parcel in) {
        id = in.readLong();
        postId = in.readLong();
        type = in.readInt();
        path = in.readString();
        userAgent = in.readString();
        referer = in.readString();
    }

    public void setPostId(long postId) {
        this.postId = postId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public void setReferer(String referer) {
        this.referer = referer;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(postId);
        dest.writeInt(type);
        dest.writeString(path);
        dest.writeString(userAgent);
        dest.writeString(referer);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MediaFile> CREATOR = new Creator<MediaFile>() {
        @Override
        public MediaFile createFromParcel(Parcel in) {
            return new MediaFile(in);
        }

        @Override
        public MediaFile[] newArray(int size) {
            return new MediaFile[size];
        }
    };
}
