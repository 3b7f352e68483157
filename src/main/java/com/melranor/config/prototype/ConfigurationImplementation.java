/*
 * Builds the app configuration from a parsed ConfigurationModel. Colours, static data and
 * application data are taken as they are, and texts get a locale-aware StringProvider. The left
 * menu, navigation bar and screens are built once in the constructor and served through a fixed
 * IDesign. A ConstantBuilder over the same strings and colours lets InterfaceModelBuilder turn
 * drawable, colour and text names into values. In the constructor, applicationData is set before
 * strings reads its locale, and the string provider is made before the constants and the design.
 */
package com.melranor.config.prototype;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;

import com.annimon.stream.Optional;
import com.melranor.config.Util;
import com.melranor.config.prototype_models.ConfigurationModel;

import java.util.HashMap;
import java.util.Locale;

/**
 * The configuration read from the raw config: its parts as the interfaces the app asks for, with
 * names of texts, colours and drawables resolved against the config and the app's resources.
 */
public class ConfigurationImplementation implements IConfiguration {

  private final IStaticData staticData;
  private final StringProvider stringProvider;
  private final IColors colors;
  private final IApplicationData applicationData;
  private final IDesign design;

  public ConfigurationImplementation(ConfigurationModel model) {
    applicationData = model.getApplicationData();
    colors = model.getColors();
    staticData = model.getStaticData();
    // The config's locale is captured once; only when it is null is the device language read again
    // on each lookup.
    stringProvider = strings(model.getStrings(), applicationData.getLocale());

    ConstantBuilder constants = constants(stringProvider, colors);
    // Built once here; the design hands out these same objects on every call.
    final ILeftMenu leftMenu = InterfaceModelBuilder.build(model.getLeftMenu(), constants);
    final INavigationBar navigationBar = InterfaceModelBuilder.build(applicationData, model.getNavigationBar(), constants);
    final IiScreens screens = InterfaceModelBuilder.build(applicationData, model.getScreens(), constants);
    design = new IDesign() {
      @NonNull
      @Override
      public ILeftMenu getLeftMenu() {
        return leftMenu;
      }

      @NonNull
      @Override
      public INavigationBar getNavigationBar() {
        return navigationBar;
      }

      @NonNull
      @Override
      public IiScreens getScreens() {
        return screens;
      }
    };
  }

  /**
   * Texts come from the config in the language of its locale ("en..." is English, anything else
   * Russian; without a locale, the device's), then from the app's string resource of that name.
   */
  private static StringProvider strings(final HashMap<StringProvider.LangCode, HashMap<String, String>> texts,
                                        @Nullable final String locale) {
    return new StringProvider() {
      @Override
      public String getString(String name, Context context) {
        // The name itself is the fallback, so a text found nowhere shows its key.
        return getOptString(name, context, name);
      }

      @Override
      public String getString(String name, LangCode lang) {
        // Looks only in the config, not in resources: a missing language or name gives back the
        // name.
        return Optional.ofNullable(texts.get(lang)).map(t -> t.get(name)).orElse(name);
      }

      @Override
      public String getOptString(String name, Context context, String defaultValue) {
        // A config locale always wins over the device; e.g. a config locale "EN_us" is lower-cased
        // to "en_us" and gives eng even on a device set to another language.
        String language = locale != null ? locale : context.getResources().getConfiguration().locale.getLanguage();
        LangCode lang = language.toLowerCase(Locale.US).startsWith("en") ? LangCode.eng : LangCode.rus;
        // A language missing from the config, or a name missing in that language, gives null and
        // falls through to the resource lookup.
        String text = Optional.ofNullable(texts.get(lang)).map(t -> t.get(name)).orElse(null);
        if (text != null) {
          return text;
        }
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        // getIdentifier returns 0 when no string resource has this name, and then defaultValue is
        // returned.
        return id != 0 ? context.getString(id) : defaultValue;
      }
    };
  }

  private static ConstantBuilder constants(final StringProvider strings, final IColors colors) {
    return new ConstantBuilder() {
      @Nullable
      @Override
      public Integer getNullableDrawableRes(String resName, Context context) {
        int id = Util.drawableId(resName, context);
        // drawableId returns 0 for a null, empty or unknown name, and that becomes null here.
        return id != 0 ? id : null;
      }

      @Override
      public Integer getDrawableRes(String resName, Context context, int defaultId) {
        int id = Util.drawableId(resName, context);
        return id != 0 ? id : defaultId;
      }

      @Override
      public Integer getColor(String colorString, Context context, int defaultId) {
        Integer color = colors.getColorForName(context, colorString);
        // The config's colour for that name or hex string is used first; only when it is null is
        // the defaultId resource colour used.
        return color != null ? color : ActivityCompat.getColor(context, defaultId);
      }

      @Nullable
      @Override
      public String getString(String stringString, Context context) {
        // A null name stays null instead of being looked up.
        return stringString == null ? null : strings.getString(stringString, context);
      }
    };
  }

  @NonNull
  @Override
  public IStaticData getStaticData() {
    return staticData;
  }

  @NonNull
  @Override
  public StringProvider provider() {
    return stringProvider;
  }

  @NonNull
  @Override
  public IColors getColors() {
    return colors;
  }

  @NonNull
  @Override
  public IApplicationData getApplicationData() {
    return applicationData;
  }

  @NonNull
  @Override
  public IDesign design() {
    return design;
  }
}
