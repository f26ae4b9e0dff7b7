// Stand-in for the Glassbox session-recording SDK (not served on Maven Central): only the members this app calls. It records events in memory and sends nothing.
package com.clarisite.mobile;

import android.content.Context;

public class StartupSettings {
    final String appId;
    final String reportUrl;
    final Context applicationContext;
    final String configPath;
    final boolean offlineExecution;
    final boolean hybridMode;

    private StartupSettings(StartupSettingsBuilder builder) {
        appId = builder.appId;
        reportUrl = builder.reportUrl;
        applicationContext = builder.applicationContext;
        configPath = builder.configPath;
        offlineExecution = builder.offlineExecution;
        hybridMode = builder.hybridMode;
    }

    public static final class StartupSettingsBuilder {
        private String appId;
        private String reportUrl;
        private Context applicationContext;
        private String configPath;
        private boolean offlineExecution;
        private boolean hybridMode;

        private StartupSettingsBuilder() {
        }

        public static StartupSettingsBuilder aSettingsBuilder() {
            return new StartupSettingsBuilder();
        }

        public StartupSettingsBuilder withAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public StartupSettingsBuilder withReportUrl(String reportUrl) {
            this.reportUrl = reportUrl;
            return this;
        }

        public StartupSettingsBuilder withApplicationCtx(Context context) {
            applicationContext = context;
            return this;
        }

        public StartupSettingsBuilder configPath(String path) {
            configPath = path;
            return this;
        }

        public StartupSettingsBuilder permitOfflineExecution() {
            offlineExecution = true;
            return this;
        }

        public StartupSettingsBuilder hybridMode() {
            hybridMode = true;
            return this;
        }

        public StartupSettings build() {
            return new StartupSettings(this);
        }
    }
}
