/*
 * Holds the caller's list by reference, so the caller and the adapter share one list of tasks.
 * addItem appends to it and announces the new last row, and updateItem re-binds a task the caller
 * has already changed in place. A task changed without updateItem keeps its old row until it is
 * bound again.
 */
package app.video.saver.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.video.saver.core.listener.OnItemClickListener;

import com.example.videodownloader.tik.utils.DownloadTask;

import java.util.ArrayList;

import tikstar.tiktokvideodownloader.nowatermark.savetiktokvideo.R;

/**
 * Shows the caller's task list as it stands: a row per task with its nickname, description,
 * progress and done or failed state. A tap hands the row's position to the listener.
 */
public class DownloadAdapter extends RecyclerView.Adapter<DownloadAdapter.Holder> {
    private final ArrayList<DownloadTask> tasks;
    private final Context context;
    private final OnItemClickListener listener;

    public DownloadAdapter(ArrayList<DownloadTask> tasks, Context context, OnItemClickListener listener) {
        this.tasks = tasks;
        this.context = context;
        this.listener = listener;
    }

    public void addItem(DownloadTask task) {
        tasks.add(task);
        notifyItemInserted(tasks.size() - 1);
    }

    /**
     * indexOf compares with equals, which DownloadTask does not override, so only the very task
     * object that was added is found; any other task is ignored.
     */
    public void updateItem(DownloadTask task) {
        int position = tasks.indexOf(task);
        if (position >= 0) notifyItemChanged(position);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_download, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        DownloadTask task = tasks.get(position);
        holder.nickName.setText(task.nickName);
        holder.description.setText(task.description);
        holder.progress.setProgress(task.progress);
        // For example, status 1 reads Downloaded, -1 reads Failed, and status 0 with progress 42
        // reads 42%.
        holder.status.setText(task.status == 1 ? "Downloaded" : task.status == -1 ? "Failed" : task.progress + "%");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, not bind time, so a row that moved since
                // binding reports where it is now.
                listener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return tasks.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView nickName, description, status;
        final ProgressBar progress;

        Holder(View view) {
            super(view);
            nickName = view.findViewById(R.id.txtNickName);
            description = view.findViewById(R.id.txtDescription);
            progress = view.findViewById(R.id.progressDownload);
            status = view.findViewById(R.id.txtStatus);
        }
    }
}
