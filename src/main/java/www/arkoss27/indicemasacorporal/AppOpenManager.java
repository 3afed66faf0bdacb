/*
 * Keeps at most one loaded app-open ad and shows it when the whole process returns to the
 * foreground. A process ON_START with no ad loaded only starts a load, so the app's first start
 * loads and a later start shows. Dismissing the shown ad drops it and requests the next. The
 * activity to show over comes from the activity callbacks.
 */
package www.arkoss27.indicemasacorporal;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Shows an app-open ad each time the app comes to the foreground. ON_START of the process
 * lifecycle reaches onStart through AppOpenManager_LifecycleAdapter; the current activity is kept
 * through the activity lifecycle callbacks.
 */
public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    // The ads SDK's published test id for app-open ads.
    private static final String AD_UNIT_ID = "ca-app-pub-3940256099942544/9257395921";

    private final Application myApplication;
    /**
     * Null until a load completes, and again from dismissal until the next load completes.
     */
    private AppOpenAd appOpenAd;
    private Activity currentActivity;
    /**
     * True between the shown and dismissed reports, so a start in that span does not show the ad a
     * second time.
     */
    private boolean isShowingAd;

    /**
     * Each instance registers both observers and removes neither, so it is built once per process,
     * by MyApplication.
     */
    public AppOpenManager(Application myApplication) {
        this.myApplication = myApplication;
        myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // A start that finds no ad, even while an earlier load is still pending, starts another
        // load and shows nothing.
        if (appOpenAd == null) {
            fetchAd();
            return;
        }
        if (isShowingAd) {
            return;
        }
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                isShowingAd = true;
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // A shown ad is not reused: it is dropped here and a fresh one requested.
                appOpenAd = null;
                isShowingAd = false;
                fetchAd();
            }
        });
        // Shows over the activity last recorded by onActivityStarted.
        appOpenAd.show(currentActivity);
    }

    private void fetchAd() {
        AppOpenAd.load(myApplication, AD_UNIT_ID, new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                // The ad is only stored; it waits for the next process ON_START to be shown.
                appOpenAd = ad;
            }
        });
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clears only when the destroyed activity is the recorded one, so an activity started
        // later stays recorded.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
