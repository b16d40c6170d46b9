// Stand-in for the User Messaging Platform SDK (no consent service here): debug settings of a consent
// request; the app sets none.
package com.google.android.ump;

import android.content.Context;

public class ConsentDebugSettings {
    public static class Builder {
        public Builder(Context context) {
        }

        public ConsentDebugSettings build() {
            return new ConsentDebugSettings();
        }
    }
}
