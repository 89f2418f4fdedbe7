// Stand-in for the Logan logging SDK's LoganConfig (com.dianping.android.sdk:logan), not served here.
package com.dianping.logan;

/**
 * Where Logan keeps its log files. The encryption key and IV are taken and not used: this
 * stand-in writes plain text.
 */
public class LoganConfig {
    String cachePath;
    String path;

    public static class Builder {
        private final LoganConfig config = new LoganConfig();

        public Builder setCachePath(String cachePath) {
            config.cachePath = cachePath;
            return this;
        }

        public Builder setPath(String path) {
            config.path = path;
            return this;
        }

        public Builder setEncryptKey16(byte[] key) {
            return this;
        }

        public Builder setEncryptIV16(byte[] iv) {
            return this;
        }

        public LoganConfig build() {
            return config;
        }
    }
}
