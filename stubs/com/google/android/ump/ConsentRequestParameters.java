// Stand-in for the UMP SDK's ConsentRequestParameters (com.google.android.ump), which is not served
// here: the default parameters, with no settings.
package com.google.android.ump;

public class ConsentRequestParameters {
    public static class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
