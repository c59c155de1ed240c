// Stand-in for the ad SDK's AdRequest (no registry here serves it): keeps the extras it was given.
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {

    final Bundle extras;

    private AdRequest(Bundle extras) {
        this.extras = extras;
    }

    public static class Builder {

        private final Bundle extras = new Bundle();

        public Builder addNetworkExtrasBundle(Class<?> adapter, Bundle networkExtras) {
            // The adapter is ignored here, and every extras bundle merges into one.
            extras.putAll(networkExtras);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(extras);
        }
    }
}
