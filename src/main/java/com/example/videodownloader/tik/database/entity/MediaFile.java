/*
 * Serves both as a Room row and as an Intent extra. Room builds rows through the public
 * no-argument constructor, since the Parcel one is marked @Ignore, while CREATOR rebuilds copies
 * passed between screens through the Parcel constructor.
 */
package com.example.videodownloader.tik.database.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * One saved file of a post (postId). type 1 is a video, 0 an image; path is where it lies, url
 * where it was downloaded from and thumbnail its cover image. The two keep their stored column
 * names.
 */
@Entity
public class MediaFile implements Parcelable {
    @PrimaryKey(autoGenerate = true)
    public long id;
    /**
     * Equals the id of the owning DownloadRecord; PostWithMedia groups files by it.
     */
    public long postId;
    public int type;
    public String path;
    @ColumnInfo(name = "userAgent")
    public String url;
    @ColumnInfo(name = "referer")
    public String thumbnail;

    public MediaFile() {
    }

    @Ignore
    protected MediaFile(Parcel in) {
        // Reads back in exactly the order writeToParcel writes: two longs, an int, then three
        // strings; changing one side alone shifts every later field.
        id = in.readLong();
        postId = in.readLong();
        type = in.readInt();
        path = in.readString();
        url = in.readString();
        thumbnail = in.readString();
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

    public void setUrl(String url) {
        this.url = url;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(postId);
        dest.writeInt(type);
        dest.writeString(path);
        dest.writeString(url);
        dest.writeString(thumbnail);
    }

    @Override
    public int describeContents() {
        // 0 because the parcel holds no file descriptors.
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
