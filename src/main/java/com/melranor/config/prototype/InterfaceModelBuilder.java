/*
 * Adapts parsed configuration models into the interfaces the UI reads, as anonymous classes that
 * look up model fields, resolver values and color resources on every call instead of copying them.
 * The main screen of a ScreensModel becomes an IScreen, whose navigationBar builds an
 * INavigationBar from its own NavigationBarModel with the same application data and
 * ConstantBuilder. The left menu maps each LeftMenuItem to a cell or header wrapper by its type.
 * String and drawable names pass through the ConstantBuilder with a Context, while colors come
 * only from fixed app resources.
 */
package com.melranor.config.prototype;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.melranor.config.Util;
import com.melranor.config.block_models.BlockModel;
import com.melranor.config.prototype_models.LeftMenuItem;
import com.melranor.config.prototype_models.LeftMenuModel;
import com.melranor.config.prototype_models.NavigationBarModel;
import com.melranor.config.screenmodels.ScreenModel;
import com.melranor65382.app.R;

import java.util.List;

class InterfaceModelBuilder {

  /**
   * Cart visibility follows the application data flag; filtering is always reported off.
   */
  public static INavigationBar build (final IApplicationData applicationDataModel, final NavigationBarModel model, final ConstantBuilder constantsResolver) {
    return new INavigationBar () {

      @Override
      public boolean uiCartEnabled () {
        return applicationDataModel.isCartInActionBar();
      }

      @Override
      public boolean uiFilterEnabled () {
        return false;
      }

      @Override
      @NonNull
      public INavigationBar.Gravity getGravity () {
        // Gravity depends on the mode: for text, icon_text and icon the stored uiGravity is never
        // read, so uiMode "icon" gives left whatever uiGravity holds.
        INavigationBar.Mode uiMode = getMode();

        if (uiMode.equals(Mode.text) || uiMode.equals(Mode.icon_text) || uiMode.equals(Mode.icon)) {
          // Нет смысла указывать гравитацию для текстового режима и при выводе иконки
          return Gravity.left;
        }

        // Only other modes reach here; left is passed to Util.findEnum as the fallback.
        return Util.findEnum(Gravity.class, model.uiGravity, Gravity.left);
      }

      @Override
      @NonNull
      public INavigationBar.Mode getMode () {
        // text is passed as the fallback, and getGravity relies on this result.
        return Util.findEnum(Mode.class, model.uiMode, Mode.text);
      }

      @Override
      public int getColorBackground (Context context) {
        // Background and text colors ignore the model and come only from app resources.
        return ActivityCompat.getColor(context, R.color.navigation_bar_color_background);
      }

      @Override
      public int getColorText (Context context) {
        return ActivityCompat.getColor(context, R.color.navigation_bar_color_text);
      }

      @Nullable
      @Override
      public Integer getIconRes (Context context) {
        // The model's icon name is resolved with app_logo passed as the default drawable.
        return constantsResolver.getDrawableRes(model.uiIcon, context, R.drawable.app_logo);
      }
    };
  }

  public static ILeftMenu build (final LeftMenuModel model, final ConstantBuilder constantsResolver) {
    return new ILeftMenu() {

      @Override
      public int getBackgroundColor(Context context) {
        return ActivityCompat.getColor(context, R.color.menu_background_color);
      }

      @Nullable
      @Override
      public Integer getBackgroundImageRes(Context context) {
        // The name is the static LeftMenuModel constant, so every menu asks for the same drawable;
        // the nullable lookup lets a menu have no background image.
        final String menuBackground = getLeftMenuBackgroundName(context);
        return constantsResolver.getNullableDrawableRes(menuBackground, context);
      }

      @Override
      public String getLeftMenuBackgroundName(Context context) {
        return LeftMenuModel.background;
      }

      @Override
      public int getTextPrimaryColor(Context context) {
        return ActivityCompat.getColor(context, R.color.menu_text_primary_color);
      }

      @Override
      public int getTextSecondaryColor(Context context) {
        return ActivityCompat.getColor(context, R.color.menu_text_secondary_color);
      }

      @Override
      public Integer getRegionIconRes(Context context) {
        // A location icon is passed as the default drawable.
        return constantsResolver.getDrawableRes(model.changeRegionIcon, context, R.drawable.ui_location_black);
      }

      @Override
      public String getRegionEmpty(Context context) {
        // Each region text is a key resolved on every call, so it follows the Context given.
        return constantsResolver.getString(model.changeRegionEmpty, context);
      }

      @Override
      public String getRegionLoading(Context context) {
        return constantsResolver.getString(model.changeRegionTitleLoading, context);
      }

      @Override
      public String getRegionDialogTitle(Context context) {
        return constantsResolver.getString(model.changeRegionDialogTitle, context);
      }

      @Override
      public String getRegionDialogMessage(Context context) {
        return constantsResolver.getString(model.changeRegionDialogMessage, context);
      }

      @Override
      public String getRegionDialogOk(Context context) {
        return constantsResolver.getString(model.changeRegionDialogOk, context);
      }

      @Override
      public String getRegionDialogCancel(Context context) {
        return constantsResolver.getString(model.changeRegionDialogCancel, context);
      }

      @Override
      public String searchHintText(Context context) {
        return constantsResolver.getString(model.searchHintText, context);
      }

      @Override
      public List<ILeftMenuItem> getItems(final Context context) {
        // Every call rebuilds the wrappers from model.menuItems in list order, binding each to
        // this context.
        return Stream.of(model.menuItems)
                     .map(value -> {
                       return build(value, constantsResolver, context);
                     })
                     .collect(Collectors.toList());
      }
    };
  }

  /**
   * Dispatches on item.type and casts to the matching subclass; the cast holds because
   * LeftMenuItem's constructors fix type to their own class. Anything that is not a cell is
   * treated as a header.
   */
  private static ILeftMenuItem build (LeftMenuItem item, ConstantBuilder constantsResolver, final Context context) {
    switch (item.type) {
      case cell: {
        final LeftMenuItem.Cell cell = (LeftMenuItem.Cell) item;
        return new ILeftMenuItem.Cell() {
          @Override
          public String title () {
            // Uses the context captured from getItems, so titles resolve against the Context of
            // that call.
            return constantsResolver.getString(cell.title, context);
          }

          @Override
          public String actionType() {
            // Action type and data are passed through unresolved.
            return cell.actionType;
          }

          @Nullable
          @Override
          public Integer getIconRes() {
            // Uses the nullable lookup, so a cell may have no icon.
            return constantsResolver.getNullableDrawableRes(cell.image, context);
          }

          @Override
          public @Nullable String actionData() {
            return cell.actionData;
          }

          @Override
          public LeftMenuItem.Type type() {
            return LeftMenuItem.Type.cell;
          }
        };
      }
      default: {
        final LeftMenuItem.Header header = (LeftMenuItem.Header) item;
        return new ILeftMenuItem.Header() {
          @Override
          public String title () {
            return constantsResolver.getString(header.title, context);
          }

          @Override
          public LeftMenuItem.Type type() {
            return LeftMenuItem.Type.header;
          }
        };
      }
    }
  }

  /**
   * Only the main page is exposed, rebuilt from the model on each mainPage call.
   */
  public static IiScreens build (final IApplicationData applicationDataModel, final ScreensModel model, final ConstantBuilder constantsResolver) {
    return new IiScreens() {
      @Override
      public IScreen mainPage () {
        return build(applicationDataModel, model.getMainScreen(), constantsResolver);
      }
    };
  }

  private static IScreen build (final IApplicationData applicationDataModel, final ScreenModel model, final ConstantBuilder constantsResolver) {
    return new IScreen() {

      @Override
      public String title (Context context) {
        return constantsResolver.getString(model.title, context);

      }

      @Override
      public List<BlockModel> blocks (Context context) {
        // Null blocks are dropped, so [a, null, b] becomes [a, b]; the Context is unused.
        return Stream.of(model.blockModels)
                     .filter(b -> b != null)
                     .collect(Collectors.toList());
      }

      @Override
      public INavigationBar navigationBar (Context context) {
        // Builds a new navigation bar from this screen's model with the shared application data
        // and resolver.
        return build(applicationDataModel, model.navigationBarModel, constantsResolver);
      }
    };
  }

}
