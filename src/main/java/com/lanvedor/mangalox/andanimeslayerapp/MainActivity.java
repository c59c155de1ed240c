/*
 * Home screen that requests a banner at once and, in parallel, asks the consent SDK to refresh the
 * user's consent status. When the request location is in the EEA or unknown, a non-personalized
 * status loads the banner again with the "npa" extra. A status that is neither personalized nor
 * non-personalized loads a consent form, which shows itself once loaded and may reload the banner
 * the same way when it closes. consentExtras holds the shared rule for the "npa" extra and Details
 * uses it too, so both screens build their requests the same way. Each topic button opens Details
 * with a fixed passage, and two more buttons open store pages.
 */
package com.lanvedor.mangalox.andanimeslayerapp;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.net.MalformedURLException;
import java.net.URL;

public class MainActivity extends AppCompatActivity {

    /**
     * Assigned near the end of onCreate, after the consent request has been sent; the consent
     * callbacks later reload this same banner.
     */
    AdView mAdView;

    /**
     * Kept in a field so that onConsentFormLoaded, which runs after form.load finishes, can reach
     * the built form and show it.
     */
    private ConsentForm form;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The same object is passed to consentExtras for the first banner request at the end of
        // onCreate.
        ConsentInformation consentInformation = ConsentInformation.getInstance(getApplicationContext());
        String[] publisherIds = {"pub-0000000000000000"};
        // The result comes through this listener, and the banner request below is built without
        // waiting for it, so a callback may load the banner a second time with a new request.
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                // User's consent status successfully updated.
                // If the user location is in the EEA and ConsentStatus is UNKNOWN or OBSOLETE show the GDPR consent form.
                ConsentInformation consentInformation = ConsentInformation.getInstance(getApplicationContext());
                // True when the location is in the EEA or unknown; otherwise none of the branches
                // run, and the first banner request stays as it is.
                boolean inEEA = consentInformation.isRequestLocationInEeaOrUnknown();

                if (inEEA) {

                    // A personalized status leaves the banner with whatever request was already
                    // made.
                    if (consentStatus == ConsentStatus.PERSONALIZED) {
                        // Nothing to do for personalized ads.
                    } else if (consentStatus == ConsentStatus.NON_PERSONALIZED) {
                        // Build a non-personalized ad request.

                        Bundle extras = new Bundle();
                        // "npa" set to "1" asks AdMob for non-personalized ads, the same extra
                        // that consentExtras adds.
                        extras.putString("npa", "1");
                        AdRequest request = new AdRequest.Builder()
                                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                                .build();
                        mAdView.loadAd(request);

                    } else {
                        // Any other status, UNKNOWN in this library, leads to the consent form;
                        // privacyUrl starts as null and keeps that value only if the URL fails to
                        // parse.
                        URL privacyUrl = null;
                        try {
                            privacyUrl = new URL("https://www.appnext.com/privacy-policy-oem-operators");
                        } catch (MalformedURLException e) {
                            // Handle error.
                            e.printStackTrace();
                        }

                        // The form offers both a personalized and a non-personalized choice, and
                        // onConsentFormClosed reports the status the user picked.
                        form = new ConsentForm.Builder(MainActivity.this, privacyUrl)
                                .withListener(new ConsentFormListener() {
                                    @Override
                                    public void onConsentFormLoaded() {
                                        // Consent form loaded successfully.
                                        form.show();
                                    }

                                    @Override
                                    public void onConsentFormOpened() {
                                        // Consent form was displayed.
                                    }

                                    @Override
                                    public void onConsentFormClosed(
                                            ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                                        // Only a non-personalized choice reloads the banner; a
                                        // personalized choice keeps the request made earlier.
                                        if (consentStatus == ConsentStatus.NON_PERSONALIZED) {
                                            Bundle extras = new Bundle();
                                            extras.putString("npa", "1");
                                            AdRequest request = new AdRequest.Builder()
                                                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                                                    .build();
                                            mAdView.loadAd(request);

                                        }
                                        // Consent form was closed.
                                    }

                                    @Override
                                    public void onConsentFormError(String errorDescription) {
                                        // Consent form error.
                                    }
                                })
                                .withPersonalizedAdsOption()
                                .withNonPersonalizedAdsOption()
                                .build();
                        // Loading runs in the background: show is called only from
                        // onConsentFormLoaded, and a failed load goes to onConsentFormError, so no
                        // form appears.
                        form.load();
                    }
                }
            }

            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
                // User's consent status failed to update.
            }
        });
        // The first banner request does not wait for the consent callback, so it asks for
        // non-personalized ads ("npa") unless personalized consent is already stored; a
        // non-personalized status, stored or chosen in the form, loads it again with "npa".
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, consentExtras(consentInformation))
                .build();
        mAdView.loadAd(adRequest);
    }
    /** The "npa" extra unless personalized consent is stored; also used by Details. */
    static Bundle consentExtras(ConsentInformation consentInformation) {
        Bundle extras = new Bundle();
        // Returns an empty Bundle when the location is outside the EEA or personalized consent is
        // stored, so the request then has no "npa" key; for example, a status of UNKNOWN with a
        // location in the EEA gives a Bundle holding npa = "1".
        if (consentInformation.isRequestLocationInEeaOrUnknown()
                && consentInformation.getConsentStatus() != ConsentStatus.PERSONALIZED) {
            extras.putString("npa", "1");
        }
        return extras;
    }
    public void intro(View view){
        // Each topic handler takes the same steps: it builds an explicit intent for Details, puts
        // a fixed passage under "text_id", and starts it; Details shows that string as it is.
        Intent intent = new Intent(this, Details.class);
        String message = "Maintenant que vous êtes complètement gonflé et que votre queue est suspendue, tenez le ballon attaché par l'arrière. Tournez le point du ballon environ deux ou trois fois. Cela donnera le museau de votre chiot. Assurez-vous de ne pas lâcher votre ballon. comme il est devenu complètement dénudé, vous devrez recommencer à nouveau. sur le museau, votre autre main lève encore un ballon de deux pouces, puis vous pincez et vous tordez de manière à créer une autre bulle et à ne pas la lâcher. Vous vous souviendrez que vous ne pouvez toujours pas laisser passer le ballon tant que vous n’avez pas verrouillé les oreilles en place. Pour ce faire, le ballon sera replié juste entre les deux bulles auriculaires que vous avez. être allongé à côté de l’un et l’autre et tourner autour de l’autre environ deux ou trois\n";
        intent.putExtra("text_id", message);
        startActivity(intent);
    }
    public void one(View view){
        Intent intent = new Intent(this, Details.class);
        String message = "couleurs. Vous choisissez les couleurs pour votre animation. Les couleurs qui peuvent faire mal ou qui sont trop ou trop scintillantes peuvent être distrayantes et peu amicales, et peuvent même vous éloigner.\n\n\u00a0que votre flash se charge facilement. Une des choses qui peuvent éloigner les gens de votre site est un temps de chargement important. Avec les nombreux en ligne, les gens peuvent toujours fermer votre site avec un autre. L'attention du lecteur est courte quand elle est reliée à Internet, alors assurez-vous de pouvoir également rendre votre flash rapide et facile.\n";
        intent.putExtra("text_id", message);
        startActivity(intent);
    }
    public void two(View view){
        Intent intent = new Intent(this, Details.class);
        // The passage is split into concatenated literals, and Details receives the whole joined
        // string.
        String message = "votre divertissement ou. C’est un moyen de renforcer la reconnaissance de la marque avec vos animations. Cela vous aidera également à présenter votre rapide.\n\n" +
                "c'est facilement pour beaucoup de téléspectateurs en ligne. Certaines animations peuvent nécessiter en ligne d’être spéciales ou de pouvoir visualiser l’animation, ce qui peut être le cas. Si vous voulez rendre votre site plus attrayant, vous devez également prendre cela en considération pour en créer un.\n," +
                " il est important de noter qu’outre les gros avantages de l’ajout de Flash sur votre site Web, il existe également des problèmes importants que vous devez résoudre. ";
        intent.putExtra("text_id", message);
        startActivity(intent);
    }
    public void three(View view){
        Intent intent = new Intent(this, Details.class);
        // Same steps as the other topic handlers; only the text differs.
        String message = "Avoir cette conception sur votre site Web peut être quand il fait votre charge lentement. Une animation mal conçue peut également devenir et peut même être lue par des lecteurs en ligne. Il est également important de prendre en compte la maintenance des animations sur votre site.\n" +
                "Boucles: C’est à vous avec un nombre déterminé de boucles. Cela garantira qu’il s’arrêtera plutôt continuellement et irrite votre spectateur. Évitez de placer plusieurs éléments sur une même page, car votre spectateur risque de devenir l'animal en ballon que les enfants vont vouloir voir, c'est un chien ou un chien en quelque sorte. ";
        intent.putExtra("text_id", message);
        startActivity(intent);
    }
    public void four(View view){
        Intent intent = new Intent(this, Details.class);
        // The escaped quotes are part of the passage and appear in the text view as quote marks.
        String message = "La plupart aiment le chien saucisse parce qu'ils pensent que c'est drôle d'avoir le corps et. Quand vous allez chez un chien de saucisse, vous aurez besoin de commencer ballon qui est la couleur de votre choix. Un ballon \"260\" est un type de ballon qui mesure 60 \"de long lorsqu'il est complètement gonflé. Donc, si vous en prenez 60 et que vous les poussez, vous obtiendrez le 260. Cela vous permet de savoir qu'ils sont numérotés.\n\n" +
                "\u00a0ballon de votre choix, vous aurez besoin de le gonfler, en laissant environ une queue de 4 \". C’est pour laisser cette queue de telle sorte que lorsque vous commencez à tordre vous avez de la place pour le à propos. Sinon, le ballon pourrait éclater lorsque vous venez votre chien est prêt.";
        intent.putExtra("text_id", message);
        startActivity(intent);
    }

    public void moreapps(View view){
        // ACTION_VIEW on an https link lets any browser or the store app open the page; unlike
        // rateapp, this handler tries no fallback.
        Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=exampledeveloper");
        Intent openBrowser = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(openBrowser);
    }
    public void rateapp(View view){
        Context context = getApplicationContext();
        // The app's own package name builds both store links, so a change to the package changes
        // which store page opens.
        String package_id = context.getPackageName();
        Intent rate = new Intent(Intent.ACTION_VIEW);
        rate.setData(Uri.parse("market://details?id=" + package_id));
        // The market: scheme opens the store app directly; when no app can handle it,
        // startActivity throws, and the catch retries the same intent with the web page.
        try {
            startActivity(rate);
        }catch (Exception e) {
            // No store app available, fall back to the web page
            rate.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + package_id));
            startActivity(rate);
        }

    }
}
