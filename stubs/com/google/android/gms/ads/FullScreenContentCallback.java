/*
 * Stand-in for the ads SDK's FullScreenContentCallback, which no registry here serves: only the
 * members that the app calls. An ad that is shown reports through it that it was shown and closed.
 */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
