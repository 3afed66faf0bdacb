/*
 * Stand-in for the ads SDK's AdRequest, which no registry here serves: only the members that the
 * app calls. A request carries nothing, since the stand-in asks no server.
 */
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
