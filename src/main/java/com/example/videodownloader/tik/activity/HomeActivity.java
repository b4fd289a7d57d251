/*
 * Runs the main screen: subscribes to a messaging topic, checks for app updates, asks for storage
 * write permission, shows a download fragment and wires the bottom navigation bar and a launch
 * button for another app. The first update check happens in onCreate and an interrupted update is
 * resumed from onResume, both reporting to onActivityResult with code 111. Permissions flow from
 * requestStoragePermission to onRequestPermissionsResult with code 1240 and, after a detour to the
 * system settings screen, back through onActivityResult with code 1250. A native ad loaded at
 * creation is offered in a bottom sheet on the first back press.
 */
package com.example.videodownloader.tik.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.ActivityResult;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

import app.ads.dialog.DownloadFragment;
import app.ads.dialog.NativeAdBottomSheet;

import com.example.videodownloader.tik.service.Clipboard;
import com.example.videodownloader.tik.utils.BaseApp;
import com.example.videodownloader.tik.utils.UpdateChecker;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tikstar.tiktokvideodownloader.nowatermark.savetiktokvideo.R;

public class HomeActivity extends AppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener {

    /**
     * Filled in by bindViews; these stay null until onCreate has set the content view and called
     * it.
     */
    ImageButton openAppButton;
    BottomNavigationView bottomNavigationView;
    /**
     * Last fragment passed to a non-null showFragment call; onNewIntent checks its type to decide
     * whether a shared intent can be forwarded.
     */
    Fragment currentFragment;

    /**
     * Behavior attached to the bottom_sheet view in onCreate; it is only configured and logged,
     * never expanded by this class.
     */
    private BottomSheetBehavior bottomSheetBehavior;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because the framework rejects window feature requests
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Subscribes this install to the "All" topic so messages sent to that topic reach it.
        FirebaseMessaging.getInstance().subscribeToTopic("All");

        // The in-app update path is used only from API 21 upward; older devices fall back to
        // UpdateChecker instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            requestInAppUpdate();
        } else {
            UpdateChecker.checkForUpdate(getApplicationContext());
        }

        // bindViews depends on this layout being set, since findViewById returns null before it
        // and the click listener setup below would then fail.
        setContentView(R.layout.activity_home);
        bindViews();
        // When storage is already granted the callback runs right away; otherwise a request is in
        // flight and onRequestPermissionsResult takes over.
        if (requestStoragePermission()) {
            onStoragePermissionGranted();
        }
        openAppButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openTiktokApp();
                    }
                }
        );

        bottomNavigationView.setOnNavigationItemSelectedListener(this);

        // The download fragment is the starting page; showFragment also records it in
        // currentFragment so onNewIntent can reach it.
        Fragment fragment = new DownloadFragment();
        showFragment(fragment);
        View bottomSheet = findViewById(R.id.bottom_sheet);
        bottomSheetBehavior= BottomSheetBehavior.from(bottomSheet);

        // The ad is requested once here; onBackPressed shows it only if it has finished loading by
        // the time back is pressed.
        loadNativeAd();

        // Collapsed with a peek height of 0 keeps the sheet entirely off screen while still
        // allowing it to expand later.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        bottomSheetBehavior.setPeekHeight(0);
        // The callback only logs each state change and reacts to nothing else; onSlide is left
        // empty.
        bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                switch (newState){
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        Log.d("TAG","State Collapsed");
                        break;
                    case BottomSheetBehavior.STATE_DRAGGING:
                        Log.d("TAG","State Dragging");
                        break;
                    case BottomSheetBehavior.STATE_EXPANDED:
                        Log.d("TAG","State Expanded");
                        break;
                    case BottomSheetBehavior.STATE_HIDDEN:
                        Log.d("TAG","State Hidden");
                        break;
                    case BottomSheetBehavior.STATE_SETTLING:
                        Log.d("TAG","State Settling");
                        break;
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Resets the "Auto" preference flag to false and stops the Clipboard service when this
        // screen is destroyed.
        BaseApp.getInstance().getPrefs().setFlag("Auto", false);
        stopService(new Intent(this, Clipboard.class));
        // A null token makes removeCallbacksAndMessages drop every pending callback and message on
        // the static handler; the field is then cleared, and the null check keeps a later destroy
        // from touching it again.
        if (DownloadFragment.handler != null) {
            DownloadFragment.handler.removeCallbacksAndMessages(null);
            DownloadFragment.handler = null;
        }
    }


    /**
     * Reassigned in both requestInAppUpdate and onResume; the success listeners read this field
     * when they run, so they use whichever manager was assigned last.
     */
    private AppUpdateManager appUpdateManager;
    /**
     * Set by loadNativeAd and cleared by onBackPressed once handed to the bottom sheet, so the
     * sheet appears at most once per activity instance.
     */
    private NativeAd nativeAd;

    /**
     * Queries update info and, only when an update is available and the immediate type is allowed,
     * starts the full-screen update flow with request code 111. In every other case nothing
     * happens; failures of the query or of starting the flow are only logged.
     */
    private void requestInAppUpdate() {
        appUpdateManager =  AppUpdateManagerFactory.create(this);
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        appUpdateInfoTask.addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
            @Override
            public void onSuccess(AppUpdateInfo result) {
                if (result.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                    if (result.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                        try {
                            appUpdateManager.startUpdateFlowForResult(result, AppUpdateType.IMMEDIATE, HomeActivity.this, 111);
                        } catch (IntentSender.SendIntentException e) {
                            Log.e("Update", e.getMessage());
                        }

                    }
                }
            }
        });
        appUpdateInfoTask.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception result) {
                Log.e("Update", result.getMessage());
            }
        });
    }

    /**
     * Looks up the views this activity uses; must run after setContentView.
     */
    private void bindViews() {
        TextView txt_title = findViewById(R.id.txt_title);
        openAppButton = findViewById(R.id.btn_openApp);
        FrameLayout fragmentHomeContain = findViewById(R.id.fragmentHomeContain);
        bottomNavigationView = findViewById(R.id.navBottomMenu);
    }

    /**
     * Returns the enabled flag of the named package; a package that cannot be found yields false.
     */
    private static boolean isAppEnabled(Context context, String pkgName) {
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(pkgName, 0);
            if (applicationInfo != null) {
                return applicationInfo.enabled;
            }
            return false;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * A thrown NameNotFoundException means not installed; any successful lookup means installed.
     */
    private static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Replaces whatever is in fragmentHomeContain with the given fragment and returns true; a null
     * fragment changes nothing and returns false, which onNavigationItemSelected passes back to
     * the navigation view.
     */
    private boolean showFragment(Fragment fragment) {
        if (fragment == null) {
            return false;
        }
        currentFragment = fragment;
        getSupportFragmentManager().beginTransaction().replace(R.id.fragmentHomeContain, fragment).commit();
        return true;
    }

    /**
     * Builds the native ad from the placement id in resources and starts loading; only errors are
     * logged, and readiness is checked later through isAdLoaded.
     */
    private void loadNativeAd() {
        nativeAd = new NativeAd(this, getString(R.string.fbNative_bottomsheet));
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError error) {
                Log.d("LOG",error.getErrorMessage());

                }


            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }
    /**
     * Checks installed first, then enabled, and launches the package's launch intent only when
     * both pass; each failure shows a short toast. For example, an installed but disabled package
     * gets the not-enabled toast and no launch.
     */
    public static void openApp(Context mContext, String appName, String pkg) {
        if (!isAppInstalled(mContext, pkg)) {
            Toast.makeText(mContext, appName + " Tiktok is not installed.", Toast.LENGTH_SHORT).show();
            return;
        }
        if (isAppEnabled(mContext, pkg)) {
            mContext.startActivity(mContext.getPackageManager().getLaunchIntentForPackage(pkg));
            return;
        }
        Toast.makeText(mContext, appName + " Tiktok is not enabled.", Toast.LENGTH_SHORT).show();
    }

    /**
     * Any exception from opening the hard-coded package is discarded, so a failed launch shows
     * nothing beyond the toasts openApp itself raises.
     */
    public void openTiktokApp() {
        try {
            openApp(this, "Tiktok", "com.zhiliaoapp.musically");
        } catch (Exception e) {
        }

    }

    /**
     * Returns true when write storage permission is already held. Otherwise it requests each
     * missing permission with code 1240 and returns false, and the outcome arrives later in
     * onRequestPermissionsResult.
     */
    public boolean requestStoragePermission() {
        String[] write_permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

        List<String> listPermissionsNeeded = new ArrayList<>();
        for (String perm : write_permissions) {
            if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(perm);
            }
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 1240);
            return false;
        }
        return true;
    }

    /**
     * Builds, shows and returns a two-button dialog; both callers pass cancelable false, so the
     * user must pick one of the buttons.
     */
    public AlertDialog showPermissionDialog(String title, String message, String positiveText, DialogInterface.OnClickListener onPositive, String negativeText, DialogInterface.OnClickListener onNegative, boolean cancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setCancelable(cancelable);
        builder.setMessage(message);
        builder.setPositiveButton(positiveText, onPositive);
        builder.setNegativeButton(negativeText, onNegative);
        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Code 1250 is the return from the app settings screen; the permission is checked again,
        // and if it is still missing a fresh request with code 1240 is made.
        if (requestCode == 1250 && requestStoragePermission()) {
            onStoragePermissionGranted();
        }
        // Code 111 results come from either update flow; each outcome is only logged.
        if (requestCode == 111) {
            switch (resultCode) {
                case RESULT_CANCELED:
                    Log.e("Update", "Update flow failed! Result code: " + resultCode);
                    break;
                case RESULT_OK:
                    Log.e("Update", "Update Success " + resultCode);
                    break;
                case ActivityResult.RESULT_IN_APP_UPDATE_FAILED:
                    Log.e("Update", "In App Update Failed! Result code: " + resultCode);
                    break;
            }
        }
    }


    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Dashboard and settings open their own activities and return false through
        // showFragment(null), so the bar does not mark them selected; only the home item swaps in
        // a new DownloadFragment and returns true. Any other id also returns false.
        int itemId = item.getItemId();
        if (itemId == R.id.navigation_dashboard) {
            startActivity(new Intent(HomeActivity.this, MyCreationActivity.class));
        } else if (itemId == R.id.navigationSetting) {
            startActivity(new Intent(HomeActivity.this, SettingActivity.class));
        } else if (itemId == R.id.navigation_home) {
            return showFragment(new DownloadFragment());
        }
        return showFragment(null);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Shared intents are forwarded only while a DownloadFragment is current; otherwise this
        // method drops the intent.
        if(currentFragment instanceof DownloadFragment){
            ((DownloadFragment) currentFragment).handleSharedIntent(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only code 1240 is handled here. If no result is denied, onStoragePermissionGranted runs.
        if (requestCode == 1240) {
            boolean permsNotGranted = false;
            HashMap<String, Integer> hashMap = new HashMap<>();
            for (int index = 0; index < grantResults.length; index++) {
                // Only denied permissions are collected.
                if (grantResults[index] == PackageManager.PERMISSION_DENIED) {
                    hashMap.put(permissions[index], grantResults[index]);
                    permsNotGranted = true;
                }
            }
            if (permsNotGranted) {
                for (Map.Entry<String, Integer> entry : hashMap.entrySet()) {
                    // When a rationale is still allowed, the dialog offers to request again or
                    // exit, and the loop moves on to the next denied permission. Otherwise the
                    // system will not show the request again, so the dialog sends the user to app
                    // details with code 1250 and the method returns at once. For a single denied
                    // write permission with rationale allowed, exactly one request-again dialog
                    // appears.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, entry.getKey())) {
                        showPermissionDialog("", "This app needs Storage permissions to work wihout any issues and problems.", "Yes, Grant permissions", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                requestStoragePermission();
                            }
                        }, "No, Exit app", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                finish();
                            }
                        }, false);
                    } else {
                        showPermissionDialog("", "You have denied some permissions to the app. Please allow all permissions at [Setting] > [Permissions] screen", "Go to Settings", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
                                startActivityForResult(intent, 1250);
                            }
                        }, "No, Exit app", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                finish();
                            }
                        }, false);
                        return;
                    }
                }
                return;
            }
            onStoragePermissionGranted();
        }
    }

    private void onStoragePermissionGranted() {
    }

    @Override
    public void onBackPressed() {
       // The first back press with a loaded ad hands it to a bottom sheet and clears the field, so
       // the second press finishes; without a loaded ad the activity finishes at once.
       // unregisterView detaches any view the ad was registered with before the sheet uses it.
       if(nativeAd!=null && nativeAd.isAdLoaded()){
           nativeAd.unregisterView();
           NativeAdBottomSheet bottomSheet = new NativeAdBottomSheet(nativeAd);
           bottomSheet.show(getSupportFragmentManager(), "Bottom Sheet Dialog Fragment");
           nativeAd=null;
       }else {
           finish();
       }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            appUpdateManager =  AppUpdateManagerFactory.create(this);
            Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
            appUpdateInfoTask.addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
                @Override
                public void onSuccess(AppUpdateInfo result) {
                    // Resumes an immediate update that was started earlier and is still in
                    // progress, for example after the user left the update screen; this also runs
                    // right after onCreate, alongside the first check.
                    if (result.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                        try {
                            appUpdateManager.startUpdateFlowForResult(result, AppUpdateType.IMMEDIATE, HomeActivity.this, 111);
                        } catch (IntentSender.SendIntentException e) {
                            Log.e("Update", e.getMessage());
                        }
                    }
                }
            });
            appUpdateInfoTask.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception result) {
                    Log.e("Update", result.getMessage());
                }
            });
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

}
