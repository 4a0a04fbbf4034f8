/*
 * Deserialized white-label group configuration whose nested Android section carries a published
 * version string and a store URL. Gson leaves the section null when the response omits it.
 */
package com.ixberio.klikinapp.model.entities;

public class WhiteLabelGroupConfigDTO {

    private AndroidConfigDTO androidConfig;

    public AndroidConfigDTO getAndroidConfig() {
        return androidConfig;
    }

    public static class AndroidConfigDTO {

        private String publishedVersion;
        private String storeUrl;

        public String getPublishedVersion() {
            return publishedVersion;
        }

        public String getStoreUrl() {
            return storeUrl;
        }
    }
}
