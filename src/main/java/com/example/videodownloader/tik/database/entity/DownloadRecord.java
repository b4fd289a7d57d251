/*
 * Room table of posts whose public fields are its columns; the setters write the same fields.
 */
package com.example.videodownloader.tik.database.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * One downloaded post. Serializable so that it travels as an Intent extra.
 */
@Entity
public class DownloadRecord implements Serializable {
    /**
     * An id of 0 on insert lets Room assign the next id; because ids grow, ordering by id
     * descending lists the newest posts first.
     */
    @PrimaryKey(autoGenerate = true)
    public long id;
    public String description;
    public String url;
    public String uniqueId;
    public String cover;
    public String nickName;

    public void setDescription(String description) {
        this.description = description;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
