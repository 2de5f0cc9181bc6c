package com.google.android.gms.ads;

/**
 * Ad service stand-in: the settings that apply to every ad request. a is the child-directed
 * treatment tag and b the under-age-of-consent tag, -1 where unspecified.
 */
public class RequestConfiguration {

    public final int a;
    public final int b;

    private RequestConfiguration(int a, int b) {
        this.a = a;
        this.b = b;
    }

    public static class Builder {
        private int tagForChildDirectedTreatment = -1;
        private int tagForUnderAgeOfConsent = -1;

        public Builder setTagForChildDirectedTreatment(int tag) {
            tagForChildDirectedTreatment = tag;
            return this;
        }

        public Builder setTagForUnderAgeOfConsent(int tag) {
            tagForUnderAgeOfConsent = tag;
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration(tagForChildDirectedTreatment, tagForUnderAgeOfConsent);
        }
    }
}
