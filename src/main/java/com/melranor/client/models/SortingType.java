/*
 * Sorting options for shop lists, each with an English name. A static translator, once set,
 * supplies localised names.
 */
package com.melranor.client.models;

import java.util.Locale;

public enum SortingType {
    defaultDesc("Popular desc"),
    byNameAsc("By Name Ask"),
    byCostDesc("By Cost Desc"),
    byCostAsc("By Cost Asc");

    public static final SortingType DEFAULT = SortingType.defaultDesc;
    private static Translator translator;


    public final String engName;

    SortingType(String engName) {
        this.engName = engName;
    }

    public String localisedName() {
        // Without a translator the English name is returned. Once one is set, it is asked for
        // every constant, using the device's default locale.
        return   translator ==null ?  engName : translator.translate(this, Locale.getDefault())  ;
    }

    public static void setTranslator(Translator translator)
    {
        SortingType.translator = translator;
    }

    public interface Translator
    {
        String translate(SortingType type, Locale locale);
    }
}
