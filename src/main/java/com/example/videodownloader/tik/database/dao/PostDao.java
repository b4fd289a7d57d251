/*
 * Stores posts and reads them back with their files; each read is a transaction, so a post and its
 * file list, loaded by Room in separate queries, match.
 */
package com.example.videodownloader.tik.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Transaction;

import com.example.videodownloader.tik.database.entity.DownloadRecord;
import com.example.videodownloader.tik.database.relation.PostWithMedia;

import java.util.List;

@Dao
public interface PostDao {
    /**
     * Returns the new row id, which the post's files need as postId.
     */
    @Insert
    long insert(DownloadRecord record);

    /** Null when no post has that id. */
    @Transaction
    @Query("SELECT * FROM DownloadRecord WHERE id = :id")
    PostWithMedia getPostWithMedia(long id);

    /** Newest first. */
    @Transaction
    @Query("SELECT * FROM DownloadRecord ORDER BY id DESC")
    List<PostWithMedia> getAllPostWithMedia();
}
