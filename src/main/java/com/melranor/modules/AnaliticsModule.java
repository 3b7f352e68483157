/*
 * Provides one crash handler that first sets up Loggly for the app. On any uncaught exception, the
 * handler logs it, prints the stack trace, forces an upload and ends the process.
 */
package com.melranor.modules;

import android.app.Application;

import com.inrista.loggliest.Loggly;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class AnaliticsModule {


    @Provides @Singleton Thread.UncaughtExceptionHandler uncaughtExceptionHandler(Application application){

        // Setup runs inside the provider, so it happens when the handler is first requested.
        // Entries upload after 3 logs or every 1800 seconds (30 minutes).
        Loggly.with(application, "YOUR_LOGGLY_TOKEN")
                .tag("android")
                .uploadIntervalLogCount(3)
                .uploadIntervalSecs(1800)
                .init();

        return (thread,e) -> {
            Loggly.e("exception","app died",e);
            e.printStackTrace();
            // The upload is requested before System.exit ends the process.
            Loggly.forceUpload();
            System.exit(0); //TODO правильно ли делать это?
        };
    }
}
