/*
 * Sets up the process before any screen appears and runs the app-open ad when the app comes to the
 * foreground. attachBaseContext installs secondary dex files when the VM lacks multidex support.
 * onCreate initializes the ads SDK and registers this object for activity callbacks and the
 * process lifecycle. It then creates the app-open ad manager, queues remote-config fetch settings,
 * stores defaults parsed from an XML resource, and starts a fetch. onActivityStarted and
 * onMoveToForeground share appOpenAdManager and currentActivity, and both throw if the manager has
 * not been created yet.
 */
package melronia.englishhmongtranslate;

import adevents.AdShowListener;

import adsdk.AdsClient;

import executors.InlineExecutor;

import configtasks.ConfigContinuation;
import configtasks.ConfigTask;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import snapshots.SnapshotBuilder;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.tasks.Tasks;

import settings.FetchSettings;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import dexing.DexInstaller;

import app.listeners.AdsInitListener;
import app.listeners.AppOpenAdManager;
import app.listeners.OpenAdContentCallback;

import fullscreen.AppOpenAd;

import core.AppRegistry;

import remoteconfig.RemoteConfig;

import configstore.ConfigSnapshot;
import configstore.FetchPolicy;

public final class MyApplication extends Application implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    public static final int INITIAL_STATE;

    /**
     * Assigned in onCreate; until then, onActivityStarted and onMoveToForeground throw an
     * uninitialized-property exception instead of using it.
     */
    public AppOpenAdManager appOpenAdManager;
    /**
     * Last activity started while no app-open ad was showing; onMoveToForeground shows ads over it
     * and does nothing while it is still null.
     */
    public Activity currentActivity=null;

    static {
        INITIAL_STATE = 0;
    }

    @Override
    public final void attachBaseContext(Context base) {
        installMultiDex(base);
    }//attachBaseContext

    // installs the secondary dex files when the VM has no native multidex support
    public final void installMultiDex(Context context) {
        // The base context is attached first, because getApplicationInfo below needs it.
        super.attachBaseContext(context);
        HashSet installedApks = DexInstaller.installedApks;
        Log.i("MultiDex", "Installing application");
        if (DexInstaller.vmSupportsMultidex) {
            Log.i("MultiDex", "VM has multidex support, MultiDex support library is disabled.");
        } else {
            try {
                ApplicationInfo applicationInfo;
                try {
                    applicationInfo = getApplicationInfo();
                } catch (RuntimeException e) {
                    Log.w("MultiDex",
                            "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.",
                            e);
                    applicationInfo = null;
                }
                if (applicationInfo == null) {
                    Log.i("MultiDex",
                            "No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled.");
                    return;
                }
                // The APK is found through sourceDir and the data directory through dataDir.
                DexInstaller.install(this, new File(applicationInfo.sourceDir), new File(applicationInfo.dataDir));
            } catch (Exception e) {
                Log.e("MultiDex", "MultiDex installation failure", e);
                // Any failure, including one from install, is rethrown unchecked, so startup fails
                // instead of continuing without the secondary dex files.
                throw new RuntimeException("MultiDex installation failed (" + e.getMessage() + ").");
            }
            Log.i("MultiDex", "install done");
        }
    }//installMultiDex

    public void onActivityStarted(final Activity activity){
        AppOpenAdManager appOpenAdManager = this.appOpenAdManager;
        if (appOpenAdManager==null) {
            // This call always throws; the following throw null only ends the branch for flow
            // analysis.
            Intrinsics.throwUninitializedPropertyAccessException("appOpenAdManager");
            throw null;
        }
        // While an ad is showing, the activity that was current before the ad is kept as the
        // target.
        if (!appOpenAdManager.isShowingAd)
            currentActivity = activity;
    }//onActivityStarted

    @Override
    public final void onCreate() {
        super.onCreate();
        AdsInitListener initListener = new AdsInitListener();
        AdsClient.getInstance().initialize(this, initListener);//setup the ads SDK
        // Activity callbacks feed currentActivity, and the process observer below fires
        // onMoveToForeground on ON_START.
        registerActivityLifecycleCallbacks(this);
        AppRegistry.initialize(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        appOpenAdManager=(AppOpenAdManager)new AppOpenAdManager();
        RemoteConfig remoteConfig = RemoteConfig.getInstance();
        int[] fetchIntervals = FetchPolicy.INTERVALS;
        FetchSettings fetchSettings = new FetchSettings();
        // The fetch times out after 60 s, and the minimum interval of 360000 s is 100 hours
        // between fetches.
        fetchSettings.fetchTimeoutSeconds = 60L;
        fetchSettings.minimumFetchIntervalSeconds = 360000L;
        ConfigTask settingsTask = new ConfigTask(remoteConfig, 2, fetchSettings);
        // The settings task runs on remote config's own executor, so this call returns without
        // waiting for it.
        Tasks.call(remoteConfig.executor, settingsTask);
        // read the default values (<entry><key/><value/></entry>) from the XML resource
        Context context = remoteConfig.context;
        // Collects key to value pairs from the defaults XML.
        HashMap map = new HashMap<>();
        try {
            Resources resources = context.getResources();
            if (resources == null) {
                Log.e("FirebaseRemoteConfig",
                        "Could not find the resources of the current context while trying to set defaults from an XML.");
            } else {
                XmlPullParser xml = resources.getXml(2132148229);
                int eventType = xml.getEventType();
                String tagName = null;
                String key = null;
                String value = null;
                // START_TAG remembers the tag name, TEXT fills key or value, and the end of an
                // entry commits the pair. For example, <entry><key>a</key><value>b</value></entry>
                // puts a -> b into the map.
                for (; eventType != XmlPullParser.END_DOCUMENT; eventType = xml.next()) {
                    if (eventType == XmlPullParser.START_TAG) {
                        tagName = xml.getName();
                    } else if (eventType == XmlPullParser.END_TAG) {
                        if (xml.getName().equals("entry")) {
                            // An entry that lacks a key or value is skipped with a warning. Both
                            // are reset afterwards so the next entry cannot reuse them.
                            if (key != null && value != null) {
                                map.put(key, value);
                            } else {
                                Log.w("FirebaseRemoteConfig",
                                        "An entry in the defaults XML has an invalid key and/or value tag.");
                            }
                            key = null;
                            value = null;
                        }
                        // Clearing the tag on every end tag makes text between elements go
                        // unassigned.
                        tagName = null;
                    } else if (eventType == XmlPullParser.TEXT && tagName != null) {
                        switch (tagName) {
                            case "key":
                                key = xml.getText();
                                break;
                            case "value":
                                value = xml.getText();
                                break;
                            default:
                                Log.w("FirebaseRemoteConfig",
                                        "Encountered an unexpected tag while parsing the defaults XML.");
                                break;
                        }
                    }
                }
            }
        } catch (XmlPullParserException | IOException e) {
            // After a parse error, the pairs gathered so far are still stored below.
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
        }
        // The labeled block lets a JSON failure skip the store step and still reach fetchAndApply.
        storeDefaults: {
            ConfigSnapshot snapshot;
            try {
                SnapshotBuilder builder = ConfigSnapshot.builder();
                builder.values = new JSONObject(map);
                snapshot = builder.build();
            } catch (JSONException e) {
                Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
                Tasks.forResult(null);
                break storeDefaults;
            }
            // The defaults snapshot goes into the defaults store, and the continuation runs once
            // the put succeeds.
            remoteConfig.defaultsStore.put(snapshot).onSuccessTask(InlineExecutor.INSTANCE, new ConfigContinuation(6));
        }
        // Starts the fetch after the settings and defaults have been queued.
        remoteConfig.fetchAndApply();
    }

    /**
     * This and the following lifecycle callbacks are empty; only onActivityStarted does any work.
     */
    public void onActivityStopped(final Activity activity){
    }//onActivityStopped

    public void onActivityDestroyed(final Activity activity){
    }//onActivityDestroyed

    public void onActivityCreated(final Activity activity,  Bundle bundle){
    }//onActivityCreated

    public void onActivityPaused(final Activity activity){
    }//onActivityPaused

    public void onActivityResumed(final Activity activity){
    }//onActivityResumed

    public void onActivitySaveInstanceState(final Activity activity,Bundle bundle){
    }//onActivitySaveInstanceState

    /**
     * Fires on the process-wide ON_START, which is when the app as a whole comes to the
     * foreground.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        Activity activity = currentActivity;
        if (activity!=null) {
            AppOpenAdManager appOpenAdManager = this.appOpenAdManager;
            if (appOpenAdManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appOpenAdManager");
                throw null;
            }
            AdShowListener showListener = new AdShowListener();
            // Returns while an ad is already on screen, so a second one is not layered over it.
            if (appOpenAdManager.isShowingAd)
                return;
            // an ad older than four hours is reloaded instead of shown
            if ((appOpenAdManager.appOpenAd==null) || !(((new Date().getTime() - appOpenAdManager.loadTime) < 4*3600000L)))
                appOpenAdManager.loadAd(activity);
            else {
                // Reached only with an ad that loaded less than 14,400,000 ms (4 × 3,600,000) ago.
                // For example, an ad loaded 3 h earlier is shown here, while one loaded 5 h
                // earlier is reloaded above.
                AppOpenAd ad = appOpenAdManager.appOpenAd;
                if (ad != null) {
                    // The callback gets the manager, the show listener and the activity, so ad
                    // events can act on all three.
                    OpenAdContentCallback contentCallback = new OpenAdContentCallback(appOpenAdManager, showListener, activity);
                    ad.setContentCallback(contentCallback);
                }
                // The flag is set before show, which stops onActivityStarted from replacing
                // currentActivity while the ad is up.
                appOpenAdManager.isShowingAd=true;
                if (ad!=null) {
                    ad.show(activity);
                }
            }
        }
    }//onMoveToForeground

}//MyApplication
