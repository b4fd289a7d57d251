/*
 * Creates the Room database lazily on the first getInstance call and keeps it in a static field,
 * so every later call shares one database and its DAOs. The method is synchronized, so two threads
 * asking at once still build only one. With version 1 and no migration, a change to either
 * entity's fields makes Room refuse an existing file.
 */
package com.example.videodownloader.tik.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.example.videodownloader.tik.database.dao.MediaDao;
import com.example.videodownloader.tik.database.dao.PostDao;
import com.example.videodownloader.tik.database.entity.DownloadRecord;
import com.example.videodownloader.tik.database.entity.MediaFile;

/**
 * One database per process. Queries may run on the main thread, where the download screens make
 * them.
 */
@Database(entities = {DownloadRecord.class, MediaFile.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    private static AppDatabase instance;

    public abstract PostDao postDao();

    public abstract MediaDao mediaDao();

    public static synchronized AppDatabase getInstance(Context context) {
        if (instance == null) {
            // The application context is used so the static database never holds on to an
            // activity.
            instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "downloads.db")
                    .allowMainThreadQueries()
                    .build();
        }
        return instance;
    }
}
