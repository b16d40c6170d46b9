/*
 * Shows one translation pair between two languages passed in intent extras, with text-to-speech,
 * banners and interstitial ads. onCreate and onConfigurationChanged both reinflate the layout and
 * run setupViews. That method reads the extras, binds views and click listeners, configures
 * analytics and messaging, sets up banners from remote-config tags, loads an interstitial and then
 * advances the shared ad counter. showInterstitialIfDue compares the static AppSettings.adsCounter
 * with remote-config thresholds to decide whether to show, preload or log an event. onPause,
 * onStop and onDestroy stop and shut down both speech engines, and the banner views follow pause,
 * resume and destroy.
 */
package melronia.englishhmongtranslate;

import strings.StringChecks;

import messaging.MessagingClient;

import adkit.AdLoadRequest;
import adkit.BannerView;
import adkit.BaseAdView;
import adkit.RequestOptions;

import fullscreen.FullscreenAd;

import android.content.res.Configuration;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

import backpress.BackPressCallback;

import app.listeners.AppSettings;
import app.listeners.BannerRunnable;
import app.listeners.InterstitialContentCallback;
import app.listeners.InterstitialLoadCallback;
import app.listeners.TranslateClickListener;
import app.listeners.TranslationHelper;

import core.AppRegistry;

import remoteconfig.RemoteConfig;

public final class TranslateActivity extends AppCompatActivity {
    public static final int INITIAL_STATE;

    /**
     * Holds the interstitial once a load has delivered one; it is null until then.
     */
    public FullscreenAd interstitialAd;
    /**
     * Created in setupViews only when the bottom-banner tag is not "come"; otherwise it stays null
     * and the lifecycle methods skip it.
     */
    public BannerView bottomAdView;
    public FrameLayout bottomBannerContainer;
    /**
     * Created in setupViews only when the top-banner tag is not "come".
     */
    public BannerView topAdView;
    public FrameLayout topBannerContainer;
    public TranslationHelper translator;
    public AppCompatTextView language1Label;
    public AppCompatTextView language2Label;
    /**
     * Engines used by text1ToSpeech and text2ToSpeech; the lifecycle methods stop and shut them
     * down only when they are non-null.
     */
    public TextToSpeech ttsSource, ttsTarget;
    public AppCompatTextView title1View;
    public AppCompatTextView title2View;
    public FirebaseAnalytics analytics;
    public MessagingClient measurementHelper;
    /**
     * Display names read from the strLang1 and strLang2 intent extras.
     */
    public String language1Name, language2Name;
    /**
     * Language tags from the intent, used for the labels and the speech locale.
     */
    public String languageTag1, languageTag2;
    public String favorite;
    public AppCompatImageButton button1, button2, button3, backButton, button5,swapButton;

    /**
     * Supplies the ad thresholds and banner tags read in this activity.
     */
    public final RemoteConfig remoteConfig = RemoteConfig.getInstance();

    public final BackPressCallback backPressedCallback = new BackPressCallback(this,6);

    static {
        INITIAL_STATE = 0;
    }

    // the shared counter decides whether to show, preload or log an ad event
    public void showInterstitialIfDue() {
        // The branches are checked in order, so if two thresholds are equal the first match wins.
        // For example, with in_app_ads_count 3, load_ads_count 4 and ads_count 5, a counter at 3
        // logs and moves to 4, at 4 preloads and moves to 5, and at 5 shows an ad and resets to 2.
        if (AppSettings.adsCounter==(int)remoteConfig.getLong("ads_count")){
            // After a show, the counter restarts at 2, not 0.
            AppSettings.adsCounter=2;
            FullscreenAd ad = interstitialAd;
            if (ad!=null) {
                ad.setContentCallback(new InterstitialContentCallback(this, 4));
                FullscreenAd currentAd = interstitialAd;
                if (currentAd != null) {
                    currentAd.show(TranslateActivity.this);
                }
            }else loadInterstitialAd();
        } else if (AppSettings.adsCounter==(int)remoteConfig.getLong("load_ads_count")){
            AppSettings.adsCounter += 1;
            loadInterstitialAd();
        } else if (AppSettings.adsCounter==(int)remoteConfig.getLong("in_app_ads_count")){
            AppSettings.adsCounter += 1;
            // The event is logged only when the inapp_ads value is "on".
            if (StringChecks.equalsText(remoteConfig.getString("inapp_ads"), "on")){
                FirebaseAnalytics fa = analytics;
                Bundle bundle = new Bundle();
                fa.logEvent("open_inapp", bundle);
            }
        } else {
            // Any other value just moves the counter forward by one.
            AppSettings.adsCounter += 1;
        }
    }//showInterstitialIfDue

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // The layout is reinflated for the new configuration, so every view reference must be
        // rebound by setupViews.
        setContentView(R.layout.activity_translate);
        try {
            setupViews();
        } catch (Exception e){
            e.printStackTrace();
        }
    }//onConfigurationChanged

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_translate);
        // An exception here is only printed, which can leave the screen partly set up.
        try {
            setupViews();
        } catch (Exception e){
            e.printStackTrace();
        }
    }//onCreate

    @Override
    public final void onDestroy() {
        TextToSpeech tts1=ttsSource;
        if (tts1 !=null) {
            tts1.stop();
            TextToSpeech tts2 = ttsSource;
            tts2.shutdown();
        }
        TextToSpeech tts3=ttsTarget;
        if (tts3!=null) {
            tts3.stop();
            TextToSpeech tts4 = ttsTarget;
            tts4.shutdown();
        }
        // Banners are destroyed before super.onDestroy, matching the pause and resume calls below.
        BaseAdView bottomAd=bottomAdView;
        if (bottomAd!=null) {
            bottomAd.destroy();
        }
        BaseAdView topAd=topAdView;
        if (topAd!=null) {
            topAd.destroy();
        }
        super.onDestroy();
    }//onDestroy

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }//onOptionsItemSelected

    @Override
    public final void onPause() {
        TextToSpeech tts1=ttsSource;
        if (tts1!=null) {
            tts1.stop();
            TextToSpeech tts2 = ttsSource;
            tts2.shutdown();
        }
        TextToSpeech tts3=ttsTarget;
        if (tts3!=null) {
            tts3.stop();
            TextToSpeech tts4 = ttsTarget;
            tts4.shutdown();
        }
        // Banners are paused here and resumed in onResume.
        BaseAdView bottomAd=bottomAdView;
        if (bottomAd!=null) {
            bottomAd.pause();
        }
        BaseAdView topAd=topAdView;
        if (topAd!=null) {
            topAd.pause();
        }
        super.onPause();
    }//onPause

    @Override
    public final void onResume() {
        super.onResume();
        BaseAdView bottomAd=bottomAdView;
        if (bottomAd!=null) {
            bottomAd.resume();
        }
        BaseAdView topAd=topAdView;
        if (topAd!=null) {
            topAd.resume();
        }
    }//onResume

    @Override
    public final void onStop() {
        TextToSpeech tts1=ttsSource;
        if (tts1!=null) {
            tts1.stop();
            TextToSpeech tts2 = ttsSource;
            tts2.shutdown();
        }
        TextToSpeech tts3=ttsTarget;
        if (tts3!=null) {
            tts3.stop();
            TextToSpeech tts4 = ttsTarget;
            tts4.shutdown();
        }
        super.onStop();
    }//onStop

    /**
     * Runs after each layout inflation and rebinds every view. It adds another back-press
     * registration and ends by advancing the ad counter.
     */
    public void setupViews() {
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar_translate));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        translator = (TranslationHelper) new TranslationHelper(this);
        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
        // Missing extras leave these fields null.
        language1Name = getIntent().getStringExtra("strLang1");
        language2Name = getIntent().getStringExtra("strLang2");
        languageTag1 = getIntent().getStringExtra("tagLang1");
        languageTag2 = getIntent().getStringExtra("tagLang2");
        language1Label = (AppCompatTextView) findViewById(R.id.language1_label);
        language2Label = (AppCompatTextView) findViewById(R.id.language2_label);
        favorite = getIntent().getStringExtra("Fav");
        button1 = (AppCompatImageButton) findViewById(R.id.imageButton1);
        button2 = (AppCompatImageButton) findViewById(R.id.imageButton2);
        button3 = (AppCompatImageButton) findViewById(R.id.imageButton3);
        backButton = (AppCompatImageButton) findViewById(R.id.backButton);
        button5 = (AppCompatImageButton) findViewById(R.id.imageButton5);
        swapButton = (AppCompatImageButton) findViewById(R.id.swap_button);
        title1View = (AppCompatTextView) findViewById(R.id.language1_title);
        // Both titles use the shared AppSettings.textSize.
        title1View.setTextSize(2,AppSettings.textSize);

        TextView textView = title1View;
        TextView textView1 = textView;
        textView1.setText(language1Name);
        title2View = (AppCompatTextView) findViewById(R.id.language2_title);
        title2View.setTextSize(2,AppSettings.textSize);
        TextView textView2 = title2View;
        TextView textView3 = textView2;
        textView3.setText(language2Name);
        //Obtain the FirebaseAnalytics instance.
        analytics = FirebaseAnalytics.getInstance(this);
        measurementHelper = (MessagingClient) AppRegistry.getInstance().get(MessagingClient.class);
        MessagingClient client= measurementHelper;
        // Stores the auto_init flag as true, then sets the client's enabled field to false.
        client.autoInit.store.putBoolean("auto_init", true);
        MessagingClient client2=measurementHelper;
        client2.enabled=false;
        //Load the interstitial ad.
        loadInterstitialAd();
        //Setup top banner
        topBannerContainer = (FrameLayout) findViewById(R.id.top_banner_container_translate);
        RemoteConfig config=remoteConfig;

        // With the tag "come", the container is shown and BannerRunnable is posted to run after
        // layout. Otherwise a banner view is created with an ad unit, and its container is hidden.
        if (StringChecks.equalsText(config.getString("app_topbanner_tag"), "come")){
            View topContainer=topBannerContainer;
            topContainer.setVisibility(View.VISIBLE);
            View topContainer2=topBannerContainer;
            topContainer2.post(new BannerRunnable(this,0));
        } else {
            BannerView banner=new BannerView(this);

            topAdView = banner;
            BannerView topBanner=topAdView;
            topBanner.setAdUnitId(getResources().getString(R.string.myADMOD2));
            View topContainer3=topBannerContainer;
            topContainer3.setVisibility(View.GONE);
        }
        //Setup bottom banner
        bottomBannerContainer = (FrameLayout) findViewById(R.id.bottom_banner_container_translate);
        // The bottom banner follows the same rule under its own tag and ad unit.
        if (StringChecks.equalsText(config.getString("app_bottombanner_tag"), "come")){
            View bottomContainer=bottomBannerContainer;
            bottomContainer.setVisibility(View.VISIBLE);
            View bottomContainer2=bottomBannerContainer;
            bottomContainer2.post(new BannerRunnable(this,1));
        } else {
            //Create the ad view for the bottom banner.
            BannerView banner2=new BannerView(this);
            bottomAdView = banner2;
            BannerView bottomBanner=bottomAdView;
            bottomBanner.setAdUnitId(getResources().getString(R.string.BanTop));
            View bottomContainer3=bottomBannerContainer;
            bottomContainer3.setVisibility(View.GONE);
        }
        //Setup back button
        View backButtonView=backButton;
        // TranslateClickListener takes an index that selects which action each button runs.
        backButtonView.setOnClickListener(new TranslateClickListener(this,0));
        //Setup language labels
        TextView label1=language1Label;
        TextView label1A=(TextView)label1;
        // String.valueOf turns a missing tag into the text "null" before the locale is built.
        label1A.setText(Locale.forLanguageTag(String.valueOf(languageTag1)).getDisplayLanguage());
        TextView label2=language2Label;
        TextView label2A=(TextView)label2;
        label2A.setText(Locale.forLanguageTag(String.valueOf(languageTag2)).getDisplayLanguage());
        //Setup swap button
        View swapButtonView=swapButton;
        swapButtonView.setOnClickListener(new TranslateClickListener(this,1));
        //Setup button2
        View button2View=button2;
        button2View.setOnClickListener(new TranslateClickListener(this,2));
        //Setup button3
        View button3View=button3;
        button3View.setOnClickListener(new TranslateClickListener(this,3));
        //Setup button5
        View button5View=button5;
        button5View.setOnClickListener(new TranslateClickListener(this,4));
        //Setup button1
        View button1View=button1;
        button1View.setOnClickListener(new TranslateClickListener(this,5));
        // Every run of setupViews, whether on creation or a configuration change, advances the ad
        // counter once.
        showInterstitialIfDue();
    }//setupViews

    // Called from the TextToSpeech init listeners: speak the source / the translation in its language.
    public void text1ToSpeech() {
        // Sets the speech language from the tag, then speaks the current title text, flushing
        // anything already queued.
        ttsSource.setLanguage(Locale.forLanguageTag(String.valueOf(languageTag1)));
        ttsSource.speak(title1View.getText().toString(), TextToSpeech.QUEUE_FLUSH, null, "text1");
    }

    public void text2ToSpeech() {
        // Speaks the second title in the second language, flushing anything already queued.
        ttsTarget.setLanguage(Locale.forLanguageTag(String.valueOf(languageTag2)));
        ttsTarget.speak(title2View.getText().toString(), TextToSpeech.QUEUE_FLUSH, null, "text2");
    }

    /**
     * Starts a fresh interstitial load; InterstitialLoadCallback variant 4 handles the result.
     */
    public void loadInterstitialAd(){
        RequestOptions options=new RequestOptions();
        AdLoadRequest request=new AdLoadRequest(options);
        FullscreenAd.load(this, getResources().getString(R.string.myADMOD), request, new InterstitialLoadCallback(this, 4));
    }//loadInterstitialAd
}//TranslateActivity
