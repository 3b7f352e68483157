package com.melranor.reference.utils.storage;

import android.content.Context;

import com.annimon.stream.Optional;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The application's id in the shop platform is the number its package name carries
 * (com.melranor65382.app has id 65382); a build whose package carries none has no id.
 */
public class AppIdProvider {

    /**
     * The whole package name must match, so com.melranor.app and com.melranor65382.app.debug have
     * no id.
     */
    private static final Pattern APP_PACKAGE = Pattern.compile("^com\\.melranor(\\d+)\\.app$");

    public static Optional<String> getAppId(Context context) {
        Matcher matcher = APP_PACKAGE.matcher(context.getPackageName());
        // The digits are returned as text, so leading zeros are kept.
        return matcher.matches() ? Optional.of(matcher.group(1)) : Optional.<String>empty();
    }
}
