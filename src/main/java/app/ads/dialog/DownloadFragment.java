/*
 * Downloads short videos from a pasted, shared or clipboard link and lists each download with its
 * progress. A link goes through checkUrl, which shows a blocking dialog and calls fetchVideoInfo;
 * if that fails, resolveRedirect follows the link's redirect to get a numeric id for
 * fetchVideoDetails. Either success path builds a DownloadTask and passes it to saveAndDownload,
 * which stores a DownloadRecord, then prepareMediaFile and startDownload write each media item to
 * public storage. The progress and completion callbacks update the shared task, the adapter and
 * the media table. The fragment also shows native and interstitial ads, and toggles a
 * clipboard-watching service whose state is kept in the "Auto" preference flag.
 */
package app.ads.dialog;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.b.e_2;
import b.b.f_2;
import b.b.g;
import b.b.j;
import app.analytics.event.usage.tracker.ActionTracker;
import app.video.saver.core.adapter.DownloadAdapter;
import app.network.RetrofitFactory;
import app.network.VideoApi;
import app.video.saver.core.listener.OnItemClickListener;
import app.model.aweme.AwemeResponse;

import com.example.videodownloader.tik.activity.PlayVideoFullscreenActivity;
import com.example.videodownloader.tik.activity.ViewPostActivity;
import com.example.videodownloader.tik.database.AppDatabase;
import com.example.videodownloader.tik.database.entity.DownloadRecord;
import com.example.videodownloader.tik.database.entity.MediaFile;
import com.example.videodownloader.tik.database.relation.PostWithMedia;
import com.example.videodownloader.tik.service.Clipboard;
import com.example.videodownloader.tik.utils.ApiRequestBuilder;
import com.example.videodownloader.tik.utils.BaseApp;
import com.example.videodownloader.tik.utils.CommentInfo;
import com.example.videodownloader.tik.utils.CryptoUtils;
import com.example.videodownloader.tik.utils.DownloadTask;
import com.example.videodownloader.tik.utils.Keys;
import com.example.videodownloader.tik.utils.LinkExtractor;
import com.example.videodownloader.tik.utils.MediaItem;
import com.example.videodownloader.tik.utils.VideoInfo;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

import okhttp3.ResponseBody;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import tikstar.tiktokvideodownloader.nowatermark.savetiktokvideo.R;

public class DownloadFragment extends Fragment {
    /**
     * Static, so any code can post to it, but it is rebuilt in each onCreateView and set to null
     * in onDestroy, so senders must check for null first.
     */
    public static Handler handler;
    /**
     * Backing list handed to the adapter; the item click handler indexes it by adapter position,
     * so its order must match the rows shown.
     */
    ArrayList<DownloadTask> downloadTasks;
    SwitchCompat autoSaveSwitch;
    CardView linkCardView;
    private Button downloadButton, pasteButton;
    private LinearLayout adLayout;
    private EditText linkEditText;
    /**
     * Stays null unless onCreate loaded an ad; the download button checks for null before showing
     * it.
     */
    private InterstitialAd interstitialAd;
    private ClipboardManager clipboardManager;
    private TextView downloadingText;
    private ProgressBar countDownProgress;
    /**
     * Rebuilt by every checkUrl call, so countDownProgress and downloadingText always point into
     * the most recent dialog.
     */
    private AlertDialog progressDialog;
    private RecyclerView recyclerView;
    private DownloadAdapter downloadAdapter;
    private ActionTracker tracker;
    /**
     * Host activity, filled in by setActivity from both onAttach overloads, with a fallback in
     * onCreateView; every context-dependent call in this class uses it.
     */
    private Activity activity;

    /**
     * Returns null for a null intent or a missing extra, which handleSharedIntent treats as empty.
     */
    private static String getSharedUrl(Intent intent) {
        return intent != null ? intent.getStringExtra("EXTRA-SHARE-URL") : null;
    }

    private NativeAdLayout adContainer;
    private NativeAd nativeAd;

    /**
     * The text must not be null, since its length is read to put the cursor at the end.
     */
    private void setLinkText(String text) {
        linkEditText.setText(text);
        linkEditText.setSelection(text.length());
    }

    /**
     * Sums bytes over all of the task's items to get one percentage; for example, 40 of 100 plus
     * 10 of 100 gives 50 of 200, which is 25.0, stored as 25. If every total is still 0, the float
     * division yields NaN and Math.round gives 0.
     */
    private void updateProgress(final DownloadTask task) {
        long sumTotal = 0, sumCurrent = 0;
        for(final MediaItem item: task.items) {
            sumTotal += item.totalBytes;
            sumCurrent += item.downloadedBytes;
        }

        float progress = (float) sumCurrent / sumTotal * 100.0F;
        Log.i("Download", "" + progress);
        task.progress = Math.round(progress);
        downloadAdapter.updateItem(task);
    }

    private void createHandler() {
        // Only message code 200 is handled: it sets the switch to match the saved "Auto" flag.
        // Because setChecked fires the switch's change listener, this also starts or stops the
        // clipboard service. Returning false lets Handler also run its own handleMessage.
        handler = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(@NonNull Message message) {

                // toggle button;
                if (message.what == 200) {
                    if (BaseApp.getInstance().getPrefs().getFlag("Auto")) {
                        autoSaveSwitch.setChecked(true);
                    } else {
                        autoSaveSwitch.setChecked(false);
                    }
                }
                return false;
            }
        });
    }

    /**
     * A task counts as settled when every item is finished or failed. For example, item A at 100
     * of 100 plus item B failed at 20 of 50 counts as 100 + 50 = 150 against a total of 150, so
     * the task is settled.
     */
    private void checkDownloadComplete(final DownloadTask task) {
        long sumTotal = 0, sumCurrent = 0;
        for(final MediaItem item: task.items) {
            sumTotal += item.totalBytes;
            // A failed file is settled, so it counts as complete.
            sumCurrent += item.state == -1 ? item.totalBytes : item.downloadedBytes;
        }

        if (sumTotal == sumCurrent) {
            // Status comes from the media rows saved under the task's id: any saved row means
            // success (1) and the first row's path becomes the task's file; no rows means every
            // item failed (-1). The completion event is tracked only for success.
            List<MediaFile> saved = AppDatabase.getInstance(activity).postDao().getPostWithMedia(task.taskId).mediaList;
            task.status = saved.isEmpty() ? -1 : 1;
            if (!saved.isEmpty()) task.filePath = saved.get(0).path;
            downloadAdapter.updateItem(task);
            if (task.status == 1) tracker.trackDownloadComplete();
        }
    }

    /**
     * Ignores the argument and reads the host from getActivity(), which is already set when
     * onAttach calls this.
     */
    private void setActivity(final Context context) {
        this.activity = getActivity();
    }

    private void startDownload(final long downloadId, final MediaItem item, final File directory, final
    String fileName, final DownloadTask task) {
        // Builds the download object from the item URL, the target directory and the file name;
        // the listeners below are attached before the call whose result becomes item.downloadId.
        final b.b.r.a_2 downloadObject = g
            .b(item.url, directory.getPath(), fileName)
            .a();
        downloadObject.F(new f_2() {
            @Override
            public void a() {
                // when start
            }
        });

        downloadObject.D(new b.b.d_2() {
            @Override
            public void onPause() {
                // when on pause
            }
        });

        downloadObject.C(new b.b.b_2() {});

        downloadObject.E(new e_2() {
            @Override
            public void a(j progress) {
                // when on progress
                item.downloadedBytes = progress.a;
                item.totalBytes = progress.b;
                updateProgress(task);
            }
        });

        // The returned value is kept as the item's downloadId. In the listener, a() is the success
        // path and b() the failure path; each sets item.state before checking whether the task is
        // settled.
        item.downloadId = downloadObject.K(new b.b.c_2() {
            @Override
            public void a() {
                item.state = 1;

                // The media row must be inserted before checkDownloadComplete, because that method
                // decides success or failure by reading these rows back. postId links the file to
                // its DownloadRecord, and type is 1 for video and 0 for image.
                MediaFile file = new MediaFile();
                file.setPostId(downloadId);
                file.setType(item.isVideo ? 1 : 0);
                file.setPath(directory.getPath()+ File.separator +fileName);
                file.setUrl(item.url);
                file.setThumbnail(item.thumbnail);
                AppDatabase.getInstance(activity).mediaDao().insert(file);
                checkDownloadComplete(task);

                try {
                    String path = directory.getPath()+ File.separator +fileName;

                    // Asks the media scanner to index the new file, both through
                    // MediaScannerConnection and through the scan broadcast, so it appears in
                    // galleries. Any exception here is ignored, and the download still counts as
                    // done.
                    MediaScannerConnection.scanFile(activity,
                            new String[]{path}, null,
                            new MediaScannerConnection.OnScanCompletedListener() {
                                @Override
                                public void onScanCompleted(String path2, Uri uri) {
                                }
                            });

                    Intent intent= new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.fromFile(new File(directory.getPath()+ File.separator +fileName));
                    intent.setData(uri);
                    activity.sendBroadcast(intent);
                } catch (Exception e) {
                    // Do nothing
                }
            }

            @Override
            public void b(b.b.a_2 error) {
                // on error
                item.state = -1;
                checkDownloadComplete(task);
            }
        });
    }

    /**
     * Makes sure the app's Media folder and its .thumb subfolder exist under public external
     * storage, then names the file by type. mkdirs results are not checked, so a folder that
     * cannot be created only shows up later as a download error.
     */
    private void prepareMediaFile(final long downloadId, final MediaItem item, final DownloadTask task) {
        final boolean isVideo = item.isVideo;

        final String filePath = "/" + getResources().getString(R.string.app_name) + "/Media/";
        final File directory = Environment.getExternalStoragePublicDirectory(filePath);
        if (!directory.isDirectory()) {
            directory.mkdirs();
        }

        final String mediaThumb = "/" + getResources().getString(R.string.app_name) + "/Media/.thumb/";
        final File thumbDirectory = Environment.getExternalStoragePublicDirectory(mediaThumb);
        if (!thumbDirectory.isDirectory()) {
            thumbDirectory.mkdirs();
        }
        // The name is a type prefix plus the current time in milliseconds; for example, a video at
        // 12345 ms becomes VIDEO_12345.mp4, and an image becomes IMG_12345.jpg.
        final StringBuilder fileName = new StringBuilder();
        if (item.isVideo) {
            fileName.append("VIDEO_")
                .append(String.valueOf(System.currentTimeMillis())).append(".mp4");
        } else {
            fileName.append("IMG_")
                .append(String.valueOf(System.currentTimeMillis())).append(".jpg");
        }

        startDownload(downloadId, item, directory, fileName.toString(), task);
    }

    /**
     * The order matters: the task is shown in the list, then the record is inserted, and the
     * returned row id is set as taskId before any item starts, because the completion callbacks
     * look up media rows by that id. Any exception shows a failure toast, even if the task was
     * already added to the list.
     */
    private void saveAndDownload(final DownloadTask task) {
        try {
            DownloadRecord downloadRecord = new DownloadRecord();
            downloadRecord.setDescription(task.description);
            downloadRecord.setUrl(task.url);
            downloadRecord.setUniqueId(task.uniqueId);
            downloadRecord.setCover(task.cover);
            downloadRecord.setNickName(task.nickName);
            // Saves the link before the field is cleared; pasteFromClipboard compares against it
            // on resume so the same clipboard link is not pasted again.
            BaseApp.getInstance().getPrefs().setLink(linkEditText.getText().toString());
                BaseApp.getInstance().getPrefs().markDownloaded();
            linkEditText.setText("");
            Toast.makeText(activity, "Download Started", Toast.LENGTH_LONG).show();
            downloadAdapter.addItem(task);
            long downloadId = AppDatabase.getInstance(activity).postDao().insert(downloadRecord);
            task.taskId = downloadId;
            for (final MediaItem item : task.items) {
                prepareMediaFile(downloadId, item, task);
            }
        } catch (Exception e) {
            Toast.makeText(activity, "Download Faild", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Inflates the native ad layout into adContainer, fills its text from the ad and registers it
     * for clicks. Only the title and call-to-action button are made clickable; the media and icon
     * views are passed to the ad separately.
     */
    private void showNativeAd(NativeAd nativeAd) {
        // Clears any earlier view registration before this ad is bound to a new layout.
        nativeAd.unregisterView();

        // Add the Ad view into the ad container.
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflated with attachToRoot false so it gets the container's layout params, then added
        // explicitly.
        adLayout = (LinearLayout) inflater.inflate(R.layout.native_ad_layout_1, adContainer, false);
        adContainer.addView(adLayout);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = adLayout.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(activity, nativeAd, adContainer);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        MediaView nativeAdIcon = adLayout.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adLayout.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adLayout.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adLayout.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adLayout.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adLayout.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adLayout.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE, so the button keeps its space when the ad has no call to
        // action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ?
            View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(adLayout, nativeAdMedia, nativeAdIcon, clickableViews);
    }
    /**
     * Builds a non-cancelable dialog with a transparent window background, so only the inflated
     * layout's own shape shows, and stores its progress bar and text views in fields for checkUrl
     * to reset.
     */
    private void createProgressDialog() {
        AlertDialog.Builder progressDialogBuilder = new AlertDialog.Builder(activity);
        progressDialogBuilder.setCancelable(false);
        View layout = getLayoutInflater().inflate(R.layout.lay_download_dialog, null);
        countDownProgress = layout.findViewById(R.id.progressCountDown);
        downloadingText = layout.findViewById(R.id.tvDownloading);
        progressDialogBuilder.setView(layout);
        progressDialog = progressDialogBuilder.create();
        progressDialog.setCancelable(false);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        downloadingText.setText("Checking Urls...");
    }
    /**
     * Starts an asynchronous native ad load; the listener shows the ad when it arrives and only
     * logs errors.
     */
    private void loadNativeAd() {
        nativeAd = new NativeAd(activity, getString(R.string.fbNative_homescreen));

        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) { }

            @Override
            public void onError(Ad ad, AdError adError) { Log.d("LOG",adError.getErrorMessage()); }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores a callback for an ad that is no longer the current one, for example
                // after a later loadNativeAd call replaced the field.
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                try {
                    // Inflate Native Ad into Container

                    showNativeAd(nativeAd);
                } catch (Exception e) {
                    // Do nothing
                }
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) { }
        };

        nativeAd.loadAd(
            nativeAd.buildLoadAdConfig()
                .withAdListener(nativeAdListener)
                .build());

    }

    /**
     * Takes the first clip item's text and, if it holds links, keeps only the first one. It fills
     * the field only when the result starts with "http" or contains "tiktok"; otherwise the field
     * is left unchanged. It returns early when there is no clipboard service, no clip, no items or
     * no text.
     */
    private void pasteFromClipboard(boolean isForeground) {
        Log.d("DownloadLinkFragment", "pasteClip: ");
        if (clipboardManager == null) {
            return;
        }
        final ClipData clipData = clipboardManager.getPrimaryClip();
        int itemCount = clipData == null ? 0 : clipData.getItemCount();
        if (itemCount <= 0) return;

        final ClipData.Item item = clipData.getItemAt(0);
        final CharSequence text = item.getText();
        if (text == null) return;

        String pastedText = "" + text.toString();
        // When no link is found, the full pasted text is kept and checked by the test below.
        ArrayList<String> extractedUrls = LinkExtractor.extractLinks(pastedText);
        if (extractedUrls.size() > 0)
            pastedText = extractedUrls.get(0);

        if (pastedText.startsWith("http") || pastedText.contains("tiktok")) {
            // On resume (isForeground true), a link equal to the last downloaded one, ignoring
            // case, is skipped so it is not suggested again; the paste button passes false and
            // always fills the field.
            if (isForeground && BaseApp.getInstance().getPrefs().getLink().equalsIgnoreCase(pastedText)) return;
            setLinkText(pastedText);
        }
    }

    /**
     * Checks, in order, the network, an empty field and the "tiktok" substring before starting the
     * lookup; each failed check shows its own toast and stops.
     */
    public void onDownloadButtonClick() {
        if (!LinkExtractor.isNetworkAvailable(activity)) {
            Toast.makeText(activity, "Please, Check Your Internet Connection!", Toast
                .LENGTH_SHORT).show();
            return;
        }
        if (linkEditText.getText() == null || linkEditText.getText().toString().equals("")) {
            Toast.makeText(activity, "Please Insert link", Toast
                    .LENGTH_SHORT).show();
            return;
        }
        // Hiding the keyboard throws when nothing has focus, because getCurrentFocus returns null;
        // the catch keeps that from stopping the download.
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity
                .INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String userInput = linkEditText.getText().toString();
        if (userInput != null && !userInput.equals("")) {
            // The match is case-sensitive, so a link typed in upper case fails here even though
            // pasteFromClipboard accepted it.
            if (userInput.contains("tiktok"))
                checkUrl(userInput);
            else
                Toast.makeText(activity, "Please Insert Valid Link", Toast
                        .LENGTH_SHORT).show();
        }
    }

    // Kills the background processes of other apps, skipping "com.sec" processes
    public void killBackgroundApps()
    {
        try {
            // Walks the running process list and, for each process that matches the test below,
            // asks the system to kill every package in its package list; any exception is printed
            // and the loop ends.
            ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);

            final List<ActivityManager.RunningAppProcessInfo> processInfos = activityManager
                    .getRunningAppProcesses();

            if (processInfos != null) {
                for (int i = 0; i < processInfos.size(); i++) {

                    ActivityManager.RunningAppProcessInfo appProcess = processInfos.get(i);

                    String pkgName[]=appProcess.pkgList;

                    String processName=appProcess.processName;

                    // importance of the process

                    int importance = appProcess.importance;

                    // A process qualifies when its name contains "google" or its importance is
                    // above 150; for example, importance 100 with an ordinary name is kept, while
                    // 400 qualifies.
                    if(!processName.startsWith("com.sec") && (processName.contains("google") || (importance > 150)))
                    {

                        for(String st:pkgName)
                        {
                            activityManager.killBackgroundProcesses(st);         // killing process
                        }
                    }
                }
            }
        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    /**
     * AndroidX calls this overload from onAttach(Context) when the host is an activity, so
     * setActivity runs from both overloads.
     */
    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        this.setActivity(activity);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The interstitial is loaded only when the preferences report an earlier download;
        // saveAndDownload calls markDownloaded on those preferences.
        if (BaseApp.getInstance().getPrefs().isDownloaded()) loadInterstitialAd();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final
    Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.frag_video_download, container, false);

        // Fallback for when the attach callbacks have not set the field.
        if (activity == null) this.activity = getActivity();

        tracker = new ActionTracker(activity);
        clipboardManager = (ClipboardManager) activity.getSystemService(Activity
            .CLIPBOARD_SERVICE);
        linkCardView = view.findViewById(R.id.cardLinkDownload);
        autoSaveSwitch = view.findViewById(R.id.switchAutoSave);
        pasteButton = view.findViewById(R.id.btnPaste);
        downloadButton = view.findViewById(R.id.btnVideoDownload);
        linkEditText = view.findViewById(R.id.etVideoLink);
        recyclerView = view.findViewById(R.id.downloadList);
        downloadTasks = new ArrayList<>();
        // A row click opens only finished tasks (status 1); the post and its media are read again
        // from the database by taskId, so rows whose record is missing show "Post Not Found".
        downloadAdapter = new DownloadAdapter(downloadTasks, activity, new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                final DownloadTask task = downloadTasks.get(position);
                if (task.status == 1) {
                    PostWithMedia post = AppDatabase.getInstance(activity).postDao().getPostWithMedia(task.taskId);

                    if(post == null) {
                        Toast.makeText(activity, "Post Not Found", Toast
                                .LENGTH_LONG).show();
                        return;
                    }

                    // A post with exactly one video file opens the fullscreen player with that
                    // file; any other mix opens the post viewer at position 0 with the whole list.
                    if (post.mediaList.size() == 1 && post.mediaList.get(0).type == 1) {
                        Intent intent= new Intent(getContext(), PlayVideoFullscreenActivity.class);
                        intent.putExtra (getResources().getString(R.string.vid_data), post.mediaList.get(0));
                        startActivityForResult(intent, 100);
                    } else {
                        Intent intent = new Intent(activity, ViewPostActivity.class);
                        intent.putParcelableArrayListExtra("mediaList", new ArrayList<>(post.mediaList));
                        intent.putExtra("pos", 0);
                        intent.putExtra("post", post.post);
                        startActivityForResult(intent, 100);
                    }
                    activity.overridePendingTransition(R.anim.enter_main, R.anim.exit_splash);
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(downloadAdapter);
        createHandler();
        createProgressDialog();
        pasteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pasteFromClipboard(false);
            }
        });
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // When an interstitial is ready, the download is deferred: the ad is shown,
                    // and its dismiss callback starts the download. The click is tracked in both
                    // cases, even if an exception was swallowed.
                    if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                        interstitialAd.show();
                    } else {
                        onDownloadButtonClick();
                    }
                } catch (Exception e) {
                    // Do nothing
                }
                tracker.trackDownloadClick();
            }
        });

        // Set before the listener is attached, so this reset does not start or stop the service.
        autoSaveSwitch.setChecked(false);
        autoSaveSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // On Android 10 and later, turning the switch on is refused. The setChecked(false)
                // call re-enters this listener with isChecked false, which runs the else branch:
                // it clears the flag, stops the service and shows the stopped toast.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && isChecked) {
                    Toast.makeText(getActivity(), "This feature is not support after android 10", Toast
                            .LENGTH_SHORT).show();
                    autoSaveSwitch.setChecked(false);
                    return;
                }
                if (isChecked) {
                    // From Android 8 on, a service started while the app may be in the background
                    // has to be started as a foreground service.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                        getContext().startForegroundService(new Intent(activity, Clipboard.class));
                    } else {
                        getContext().startService(new Intent(activity, Clipboard.class));
                    }
                    BaseApp.getInstance().getPrefs().setFlag("Auto", true);
                    System.out.println("Service is started in togglr button");
                    Toast.makeText(activity, "Download Tiktok video Automatically!", Toast
                            .LENGTH_SHORT).show();
                } else {
                    // stopping the service
                    BaseApp.getInstance().getPrefs().setFlag("Auto", false);
                    getContext().stopService(new Intent(activity, Clipboard.class));
                    System.out.println("Service is stopped in togglr button");
                    Toast.makeText(activity, "Automatically video downloading stoped!", Toast
                            .LENGTH_SHORT).show();
                }
            }
        });

        adContainer = view.findViewById(R.id.native_banner_ad_container);
        loadNativeAd();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops every pending message and nulls the static field, so nothing posted after this
        // fragment is destroyed reaches its views.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Android 10 and later return clipboard data only to the app that has input focus; the
            // paste runs 500 ms later on the view's queue instead of during onResume.
            linkCardView.postDelayed(new Runnable() {
                public void run() {
                    pasteFromClipboard(true);
                }
            }, 500);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Replaces the dialog with a fresh one, resets its text and hides its progress bar, then
     * starts the lookup chain. The dialog stays up until one of the network callbacks dismisses
     * it.
     */
    public void checkUrl(String url) {
        createProgressDialog();
        if (!progressDialog.isShowing()) progressDialog.show();
        countDownProgress.setProgress(0);
        downloadingText.setText("Checking Urls...");
        countDownProgress.setVisibility(View.INVISIBLE);
        fetchVideoInfo(url);
    }

    void loadInterstitialAd() {
        // Loads a new interstitial and stores it in the field. After each dismissal the pending
        // download runs and the next ad is requested, so one ad is shown per download click.
        interstitialAd = new InterstitialAd(activity, getResources().getString(R.string.fbInterstitial_pastedownload));
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) { }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                onDownloadButtonClick();
                loadInterstitialAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) { }

            @Override
            public void onAdLoaded(Ad ad) {}

            @Override
            public void onAdClicked(Ad ad) {}

            @Override
            public void onLoggingImpression(Ad ad) { }
        };

        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }


    //  - - - - - - - - - - - - - - - -   API Call methods for fetching information - - - - - -
    // - - - - - - - - - - - - - - - - - - - - - - - -  - - - - - - - - - -

    public void fetchVideoInfo(String url){
        // First lookup: sends the link encrypted with AES under the stored key and IV. A
        // successful response becomes a task with one video item. Any error status, thrown
        // exception (for example, a null body) or network failure falls back to resolveRedirect,
        // leaving the dialog open.
        Retrofit retrofit = RetrofitFactory.createRetrofit(activity, true);
        VideoApi downloadService = retrofit.create(VideoApi.class);
        final String secretKey = Keys.secretKey();
        final String secretIV = Keys.ivKey();
        final String encText = CryptoUtils.encryptAes(secretKey, secretIV, url);
        Call<VideoInfo> call = downloadService.resolveShareUrl(ApiRequestBuilder.getEmbeddedString(), encText);
        call.enqueue(new Callback<VideoInfo>() {
            @Override
            public void onResponse(@NonNull Call<VideoInfo> call, @NonNull Response<VideoInfo> response) {
                try {
                    // The dialog is dismissed only on success; on the fallback paths it stays
                    // visible while resolveRedirect runs.
                    if (response.isSuccessful()){
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        VideoInfo videoInfo = response.body();
                        DownloadTask task = new DownloadTask();
                        task.url = url;
                        task.uniqueId = videoInfo.getUniqueId();
                        task.nickName = videoInfo.getNickName();
                        task.cover = videoInfo.getCovers();
                        task.description = videoInfo.getDescription();

                        MediaItem item = new MediaItem();
                        item.isVideo = true;
                        item.thumbnail = videoInfo.getThumbnail();
                        item.url = videoInfo.getPlayUrl();
                        task.items.add(item);
                        saveAndDownload(task);
                    } else {
                        resolveRedirect(url);
                    }
                }catch (Exception e){
                    resolveRedirect(url);
                }
            }

            @Override
            public void onFailure(@NonNull Call<VideoInfo> call, @NonNull Throwable t) {
                resolveRedirect(url);
            }
        });
    }


    public void fetchVideoDetails(final String url, String id, final CommentInfo commentInfo){
        // Second lookup by numeric id, through a separate request built from the id; the
        // commentInfo argument is not read. Every failure path dismisses the dialog and shows the
        // same retry toast.
        Retrofit retrofit = RetrofitFactory.createPlainRetrofit(activity, true);
        VideoApi downloadService = retrofit.create(VideoApi.class);
        final List<String> requestDetails = ApiRequestBuilder.buildApiRequest(id);
        Call<AwemeResponse> call = downloadService.fetchAwemeDetail(requestDetails.get(0),
                requestDetails.get(1), "A");
        call.enqueue(new Callback<AwemeResponse>() {
            @Override
            public void onResponse(@NonNull Call<AwemeResponse> call, @NonNull
            Response<AwemeResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        AwemeResponse aweme = response.body();
                        // The download address list needs at least two entries and the preview and
                        // avatar lists at least one each; otherwise the index throws and the catch
                        // shows the retry toast.
                        String videoUrl = aweme.getDetail().getVideo().getDownloadAddress().getUrlList().get(1);
                        String coverUrl = aweme.getDetail().getVideo().getPreviewAddress().getUrlList().get(0);

                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }

                        DownloadTask task = new DownloadTask();

                        task.url = url;
                        task.uniqueId = aweme.getDetail().getAuthor().getUniqueId();
                        task.nickName = aweme.getDetail().getAuthor().getNickname();
                        task.cover = aweme.getDetail().getAuthor().getAvatarThumb().getUrlList().get(0);
                        task.description = aweme.getDetail().getDesc();

                        MediaItem item = new MediaItem();
                        item.isVideo = true;
                        item.thumbnail = coverUrl;
                        item.url = videoUrl;
                        task.items.add(item);

                        saveAndDownload(task);
                    } else {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Toast.makeText(activity, "Something went wrong, Try again!", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e){
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Toast.makeText(activity, "Something went wrong, Try again!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<AwemeResponse> call, @NonNull Throwable t) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Toast.makeText(activity, "Something went wrong, Try again!", Toast.LENGTH_SHORT).show();
            }

        });
    }

    public void resolveRedirect(String url){
        // Fetches the link with the WebView default user agent and uses only a 301 or 302 answer;
        // any other status, including 200, ends in the retry toast.
        Retrofit retrofit = RetrofitFactory.createPlainRetrofit(activity, false);
        VideoApi downloadService = retrofit.create(VideoApi.class);
        Call<ResponseBody> call = downloadService.fetchPage(WebSettings.getDefaultUserAgent(activity), url);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                try{
                    if (response.code() == 302 || response.code() == 301) {
                        String location = response.headers().get("Location");
                        // The id is the last path segment with every non-digit removed; for
                        // example, a Location path of /@name/video/123abc splits into "", "@name",
                        // "video", "123abc" and gives 123. A trailing slash does not matter,
                        // because split drops trailing empty strings. A missing Location header
                        // makes the URI constructor throw, which the catch turns into the retry
                        // toast.
                        String[] bits = (new URI(location)).getPath().split("/");
                        String id = bits[bits.length - 1].replaceAll("\\D+", "");
                        //fetch video details and download
                        fetchVideoDetails(url, id, null);
                    } else {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Toast.makeText(activity, "Something went wrong, Try again!", Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Toast.makeText(activity, "Something went wrong, Try again!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Toast.makeText(activity, "Something went wrong, Try again!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Only fills the link field from a shared intent; the user still has to press download.
     */
    public void handleSharedIntent(final Intent intent) {
        final String sharedText = getSharedUrl(intent);
        if (!TextUtils.isEmpty(sharedText)) {
            setLinkText(sharedText);
        }
    }

    /**
     * Covers hosts reached through the Context overload; this may run together with the Activity
     * overload, which is harmless because both set the same field.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.setActivity(context);
    }
}
