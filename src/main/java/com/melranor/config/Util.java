package com.melranor.config;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;

/**
 * Turns config strings into enum constants, colours and drawables.
 */
public class Util {

    /**
     * The constant named exactly name, or def when name is null or names none.
     */
    public static <E extends Enum<E>> E findEnum(Class<E> enumClass, String name, E def) {
        // Enum.valueOf throws NullPointerException on a null name, so null is handled before the
        // call.
        if (name == null) {
            return def;
        }
        try {
            // Case-sensitive: "Menu" does not match a constant named menu.
            return Enum.valueOf(enumClass, name);
        } catch (IllegalArgumentException e) {
            return def;
        }
    }

    /**
     * Parses "#RRGGBB" or "#AARRGGBB"; a null or unparseable string gives the colour of the def
     * resource.
     */
    public static Integer colorFromString(String color, Context context, @ColorRes int def) {
        if (color != null) {
            try {
                // The trim lets " #FF0000 " parse.
                return Color.parseColor(color.trim());
            } catch (IllegalArgumentException e) {
                // falls through to the default
            }
        }
        // def must be a colour resource id; it is resolved only when parsing fails or color is
        // null.
        return ActivityCompat.getColor(context, def);
    }

    /**
     * The app's drawable of that resource name, or null when there is none.
     */
    @Nullable
    public static Drawable drawableByName(String name, Context context) {
        int id = drawableId(name, context);
        // 0 is never a valid resource id, so here it means "not found".
        return id == 0 ? null : ActivityCompat.getDrawable(context, id);
    }

    /**
     * The id of the app's drawable of that resource name, 0 when there is none.
     */
    public static int drawableId(String name, Context context) {
        // A null or empty name counts as not found, with no resource lookup.
        if (name == null || name.isEmpty()) {
            return 0;
        }
        // Looks up the name only among this app's drawables; returns 0 when none has that name.
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
