/*
 * Builds the sheet's view in code around an ad its caller already loaded: the layout is inflated
 * into a NativeAdLayout, its text views are filled from the ad, and the ad is registered for
 * clicks before the container is returned. The ad is held for the sheet's whole life.
 */
package app.ads.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

import tikstar.tiktokvideodownloader.nowatermark.savetiktokvideo.R;

/**
 * A bottom sheet that shows a loaded native ad in native_ad_layout_1, bound as the download
 * screen binds its ad. The ad is destroyed with the sheet.
 */
public class NativeAdBottomSheet extends BottomSheetDialogFragment {
    private final NativeAd nativeAd;

    public NativeAdBottomSheet(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NativeAdLayout adContainer = new NativeAdLayout(inflater.getContext());
        // With attachToRoot true, inflate returns adContainer itself, so adLayout is the container
        // and every lookup below searches the inflated layout inside it.
        View adLayout = inflater.inflate(R.layout.native_ad_layout_1, adContainer, true);
        LinearLayout adChoicesContainer = adLayout.findViewById(R.id.ad_choices_container);
        // Index 0 puts the ad options view ahead of anything else in its container.
        adChoicesContainer.addView(new AdOptionsView(inflater.getContext(), nativeAd, adContainer), 0);
        TextView title = adLayout.findViewById(R.id.native_ad_title);
        Button callToAction = adLayout.findViewById(R.id.native_ad_call_to_action);
        title.setText(nativeAd.getAdvertiserName());
        ((TextView) adLayout.findViewById(R.id.native_ad_body)).setText(nativeAd.getAdBodyText());
        ((TextView) adLayout.findViewById(R.id.native_ad_social_context)).setText(nativeAd.getAdSocialContext());
        ((TextView) adLayout.findViewById(R.id.native_ad_sponsored_label)).setText(nativeAd.getSponsoredTranslation());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // an ad has no call to action.
        callToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        callToAction.setText(nativeAd.getAdCallToAction());
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(title);
        clickableViews.add(callToAction);
        // Only the title and the button are passed as clickable; the media and icon views are the
        // ones the ad library fills in.
        nativeAd.registerViewForInteraction(adLayout, adLayout.findViewById(R.id.native_ad_media),
                adLayout.findViewById(R.id.native_ad_icon), clickableViews);
        return adContainer;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        nativeAd.destroy();
    }
}
