/*
 * Holds one process-wide IConfiguration, built from the raw config JSON resource after the given
 * Gson parses it into a ConfigurationModel. init must run before get, which returns null until
 * then.
 */
package com.melranor.config.common;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.melranor.config.prototype.ConfigurationImplementation;
import com.melranor.config.prototype.IConfiguration;
import com.melranor.config.prototype_models.ConfigurationModel;
import com.melranor65382.app.R;

import java.io.IOException;
import java.io.InputStreamReader;

public class Config {
    private static IConfiguration configuration;

    public static void init(Context ctx, Gson gson) {
        // Once a configuration exists, later init calls do nothing and the resource is not read
        // again.
        if (configuration == null) {
            try (JsonReader reader = new JsonReader(new InputStreamReader(ctx.getResources().openRawResource(R.raw.config)))) {
                ConfigurationModel model = gson.fromJson(reader, ConfigurationModel.class);
                configuration = new ConfigurationImplementation(model);
            } catch (IOException e) {
                // A read failure surfaces as an unchecked exception, and configuration stays null.
                throw new IllegalStateException(e);
            }
        }
    }

    public static IConfiguration get() {
        return configuration;
    }
}
