/*
 * Shows the downloads list in a fragment container together with a banner ad, a progress layout
 * and a back button. onCreate sets the layout, binds the views, swaps in the downloads fragment
 * and then loads the banner, whose listener hides the progress layout once the banner loads or
 * fails. onDestroy destroys the banner before the activity is torn down.
 */
package com.example.videodownloader.tik.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.ads.dialog.DownloadsFragment;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import tikstar.tiktokvideodownloader.nowatermark.savetiktokvideo.R;

public class MyCreationActivity extends AppCompatActivity {

    LinearLayout adContainer;
    RelativeLayout progressLayout;
    ImageButton backButton;
    private AdView adView;


    /**
     * Must run after setContentView, since the back button listener and loadBannerAd use these
     * fields.
     */
    private void bindViews() {
        backButton = findViewById(R.id.btn_back);
        adContainer = findViewById(R.id.layAds);
        progressLayout = findViewById(R.id.layProgress);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_show_down_items);
        bindViews();
        // onCreate already runs on the UI thread, so runOnUiThread runs openDownloads immediately
        // rather than posting it for later.
        runOnUiThread(new Runnable() {
            public void run() {
                openDownloads();
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips finish when the activity is already finishing, so repeated taps have no
                // further effect.
                if (!isFinishing()) {
                    finish();
                }
            }
        });

        try {
            loadBannerAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // The null check covers a banner that was never created because loadBannerAd threw before
        // assigning it.
        if (adView != null) adView.destroy();
        super.onDestroy();
    }

    /**
     * Replaces the content of fragmentHomeContain; a null fragment is ignored and reported with
     * false.
     */
    private boolean showFragment(Fragment fragment) {
        if (fragment == null) {
            return false;
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.fragmentHomeContain, fragment).commit();
        return true;
    }

    public void openDownloads() {
        FrameLayout fragmentHomeContain = findViewById(R.id.fragmentHomeContain);
        Fragment fragment = new DownloadsFragment();
        showFragment(fragment);
    }

    /**
     * Adds the 50-high banner to adContainer before loading it; success and error both hide the
     * progress layout, so it stays visible only while the request is pending. Exceptions are
     * printed and swallowed here, leaving the try in onCreate as a second guard.
     */
    public void loadBannerAd() {
        try {
            adView = new AdView(this, getString(R.string.fbBanner_downoad), AdSize.BANNER_HEIGHT_50);
            adContainer.addView(adView);
            AdListener adListener = new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    progressLayout.setVisibility(View.GONE);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    progressLayout.setVisibility(View.GONE);
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            };
            adView.loadAd(adView.buildLoadAdConfig().withAdListener(adListener).build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
