// Stand-in for Logan's com.dianping.logan.LoganConfig, not served here.
package com.dianping.logan;

public class LoganConfig {
    final String cachePath;
    final String path;

    private LoganConfig(Builder builder) {
        cachePath = builder.cachePath;
        path = builder.path;
    }

    public static class Builder {
        private String cachePath;
        private String path;

        public Builder setCachePath(String cachePath) {
            this.cachePath = cachePath;
            return this;
        }

        public Builder setPath(String path) {
            this.path = path;
            return this;
        }

        /** The stand-in writes plain text; the key is taken and not used. */
        public Builder setEncryptKey16(byte[] key) {
            return this;
        }

        public Builder setEncryptIV16(byte[] iv) {
            return this;
        }

        public LoganConfig build() {
            return new LoganConfig(this);
        }
    }
}
