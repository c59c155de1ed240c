/*
 * Shows one text passed in by MainActivity under the "text_id" extra and surrounds it with ads:
 * two banners and one interstitial. All three ad requests carry the same consent extras from
 * MainActivity.consentExtras, so they follow the same "npa" rule as the home screen. The
 * interstitial starts loading in onCreate and is shown only when the user presses back, and only
 * if its load has finished by then.
 */
package com.lanvedor.mangalox.andanimeslayerapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Details extends AppCompatActivity {

    private InterstitialAd interstitialAds;
    AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        setTitle("Details");

        Intent intent = getIntent();
        // Each topic button in MainActivity puts its passage under this key, and this screen only
        // reads it.
        String txt = intent.getStringExtra("text_id");
        //set text for text view
        TextView display = findViewById(R.id.text_for_activity);
        display.setText(txt);

        // A new interstitial is created for each Details screen, so every visit starts its own
        // load.
        interstitialAds = new InterstitialAd(this);
        interstitialAds.setAdUnitId(getResources().getString(R.string.admob_interstitial));
        // Non-personalized ads ("npa") unless personalized consent was given on the home screen.
        Bundle extras = MainActivity.consentExtras(ConsentInformation.getInstance(getApplicationContext()));
        adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();

        interstitialAds.loadAd(adRequest);

        interstitialAds.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
            }
        });

        AdView mAdView = findViewById(R.id.adView);
        // This local request shadows the adRequest field, which keeps holding the interstitial's
        // request; each banner gets its own request built from the same extras.
        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
        mAdView.loadAd(adRequest);
        if(mAdView == null) {
            mAdView.setVisibility(View.GONE);
        }
        AdView mAdViewLarge = findViewById(R.id.adViewLarge);
        AdRequest adRequestLarge = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
        mAdViewLarge.loadAd(adRequestLarge);
        if(mAdViewLarge == null) {
            mAdViewLarge.setVisibility(View.GONE);
        }
    }
    public void onBackPressed() {

        // The default back handling runs first; the interstitial is then shown only if its load
        // has completed, and otherwise pressing back just leaves.
        super.onBackPressed();
        if (interstitialAds.isLoaded()) {
            interstitialAds.show();
        }
    }
}
