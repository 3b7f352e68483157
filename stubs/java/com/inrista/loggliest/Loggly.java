package com.inrista.loggliest;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the loggliest Loggly client (com.inrista.loggliest), which no package registry serves.
 * It keeps only the members AnaliticsModule calls: the builder set up by with(...).init(), e() and
 * forceUpload(). Nothing is sent anywhere: entries go to android.util.Log under the configured tag,
 * and forceUpload only notes that an upload was asked for.
 */
public final class Loggly {

    private static volatile String logTag = "Loggly";

    private Loggly() {
    }

    public static Builder with(Context context, String token) {
        return new Builder();
    }

    public static void e(String key, String message, Throwable throwable) {
        Log.e(logTag, key + ": " + message, throwable);
    }

    public static void forceUpload() {
        Log.i(logTag, "upload requested (stand-in: nothing to upload to)");
    }

    public static final class Builder {
        private String tag = "Loggly";

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        /**
         * The count is ignored here, unlike loggliest, which uploads once that many entries are
         * queued.
         */
        public Builder uploadIntervalLogCount(int count) {
            return this;
        }

        public Builder uploadIntervalSecs(int seconds) {
            return this;
        }

        public void init() {
            logTag = tag;
        }
    }
}
