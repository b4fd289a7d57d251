/*
 * Reads every stored post with its files and turns each into a finished DownloadTask, so the same
 * DownloadAdapter that shows live downloads can show the saved ones. One loop fills the posts list
 * and the task list in the same order, which is what lets a tapped row's position index straight
 * into posts. The list is rebuilt from the database each time the view is created.
 */
package app.ads.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.video.saver.core.adapter.DownloadAdapter;
import app.video.saver.core.listener.OnItemClickListener;

import com.example.videodownloader.tik.activity.PlayVideoFullscreenActivity;
import com.example.videodownloader.tik.activity.ViewPostActivity;
import com.example.videodownloader.tik.database.AppDatabase;
import com.example.videodownloader.tik.database.relation.PostWithMedia;
import com.example.videodownloader.tik.utils.DownloadTask;

import java.util.ArrayList;
import java.util.List;

import tikstar.tiktokvideodownloader.nowatermark.savetiktokvideo.R;

/**
 * The saved downloads, newest first, each marked failed when none of its files was saved. A tap
 * opens the post's media as the download screen's list does: a single video in the player,
 * anything else in the post viewer.
 */
public class DownloadsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs on the main thread, which AppDatabase allows.
        final List<PostWithMedia> posts = AppDatabase.getInstance(getActivity()).postDao().getAllPostWithMedia();
        ArrayList<DownloadTask> tasks = new ArrayList<>();
        for (PostWithMedia post : posts) {
            DownloadTask task = new DownloadTask();
            task.nickName = post.post.nickName;
            task.description = post.post.description;
            // Every saved row gets a full bar; only status tells a post with files (1, shown as
            // Downloaded) from one with none (-1, shown as Failed).
            task.progress = 100;
            task.status = post.mediaList.isEmpty() ? -1 : 1;
            tasks.add(task);
        }
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(new DownloadAdapter(tasks, getActivity(), new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Tasks were added in the order of posts, so row 0 is posts.get(0), the newest
                // post.
                PostWithMedia post = posts.get(position);
                Intent intent;
                // A post with exactly one video goes to the player; one image, or two files of any
                // type, go to the viewer.
                if (post.mediaList.size() == 1 && post.mediaList.get(0).type == 1) {
                    intent = new Intent(getActivity(), PlayVideoFullscreenActivity.class);
                    // The key must match the one PlayVideoFullscreenActivity reads.
                    intent.putExtra(getString(R.string.vid_data), post.mediaList.get(0));
                } else {
                    intent = new Intent(getActivity(), ViewPostActivity.class);
                    // These keys and types must match what ViewPostActivity reads; pos 0 shows
                    // every file from the first.
                    intent.putParcelableArrayListExtra("mediaList", new ArrayList<>(post.mediaList));
                    intent.putExtra("pos", 0);
                    intent.putExtra("post", post.post);
                }
                startActivity(intent);
            }
        }));
        return list;
    }
}
