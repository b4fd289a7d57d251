/*
 * Room fills the embedded post from the row's own columns and the list from a second lookup.
 */
package com.example.videodownloader.tik.database.relation;

import androidx.room.Embedded;
import androidx.room.Relation;

import com.example.videodownloader.tik.database.entity.DownloadRecord;
import com.example.videodownloader.tik.database.entity.MediaFile;

import java.util.List;

/**
 * A post with its saved files.
 */
public class PostWithMedia {
    @Embedded
    public DownloadRecord post;

    /**
     * Files whose postId equals the post's id; a post with none gets an empty list, shown as
     * Failed in the saved list.
     */
    @Relation(parentColumn = "id", entityColumn = "postId")
    public List<MediaFile> mediaList;
}
