/*
 * Inserts one file row; its link to a post is the postId it already carries.
 */
package com.example.videodownloader.tik.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;

import com.example.videodownloader.tik.database.entity.MediaFile;

@Dao
public interface MediaDao {
    @Insert
    long insert(MediaFile file);
}
