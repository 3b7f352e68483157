package com.melranor.config.prototype;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.ActivityCompat;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.melranor.config.Util;
import com.melranor.config.block_models.BlockModel;
import com.melranor.config.block_models.BlockType;
import com.melranor.config.block_models.CollectionViewModel;
import com.melranor.config.block_models.Menu;
import com.melranor.config.common.Config;
import com.melranor.config.prototype_models.LeftMenuItem;
import com.melranor65382.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/**
 * res/raw/config as the application parses it (Config.init through the app's object graph), read
 * through each interface of IConfiguration.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigurationImplementationTest {

    private Context context;
    private IConfiguration config;

    @Before
    public void config() {
        context = RuntimeEnvironment.getApplication();
        config = Config.get();
    }

    @Test
    public void staticAndApplicationDataPointAtTheReplacementServer() {
        IStaticData data = config.getStaticData();
        assertEquals("http://127.0.0.1:8765/shop/", data.melranorApiUrl());
        assertEquals("http://127.0.0.1:8765/api/", data.customURLs().get("new_api"));

        IApplicationData app = config.getApplicationData();
        assertEquals("RUB", app.getCurrency());
        assertTrue(app.isShowPrices());
        assertTrue(app.isCartInActionBar());
        assertFalse(app.getMinOrderCost().isPresent());
        assertEquals("http://127.0.0.1:8765/cabinet/", app.getProfileApi().get().baseUrl);
        assertEquals("login", app.getProfileApi().get().loginUrl);
    }

    @Test
    public void colorsAndStringsResolveNamesThroughTheConfigThenTheResources() {
        IColors colors = config.getColors();
        assertEquals(Color.parseColor("#D32F2F"), (int) colors.getColorForName(context, "price"));
        assertEquals(Color.parseColor("#00FF00"), (int) colors.getColorForName(context, "#00FF00"));
        assertNull(colors.getColorForName(context, "no_such_colour"));
        // A literal that is no colour becomes transparent.
        assertEquals(Color.TRANSPARENT, (int) colors.getColorForName(context, "#nothex"));

        StringProvider strings = config.provider();
        assertEquals("Главная", strings.getString("main_screen_title", context));
        assertEquals("Главная", strings.getString("main_screen_title", StringProvider.LangCode.rus));
        // Not in the config: the app's string resource of that name, else the text itself or the default.
        assertEquals(context.getString(R.string.network_error), strings.getString("network_error", context));
        assertEquals("Просто текст", strings.getString("Просто текст", context));
        assertEquals("Product", strings.getOptString("offer_screen_title", context, "Product"));
    }

    @Test
    public void designGivesTheBarsTheLeftMenuAndTheMainPage() {
        IDesign design = config.design();
        INavigationBar bar = design.getNavigationBar();
        assertEquals(INavigationBar.Mode.text, bar.getMode());
        assertEquals(INavigationBar.Gravity.left, bar.getGravity());
        assertTrue(bar.uiCartEnabled());
        assertEquals(R.drawable.app_logo, (int) bar.getIconRes(context));
        assertEquals(ActivityCompat.getColor(context, R.color.navigation_bar_color_background), bar.getColorBackground(context));

        ILeftMenu menu = design.getLeftMenu();
        assertEquals(R.drawable.ui_location_black, (int) menu.getRegionIconRes(context));
        assertEquals(R.drawable.left_menu_background, (int) menu.getBackgroundImageRes(context));
        assertEquals("Выберите регион", menu.getRegionEmpty(context));
        List<ILeftMenuItem> items = menu.getItems(context);
        assertEquals(LeftMenuItem.Type.header, items.get(0).type());
        assertEquals(Arrays.asList("openCatalogInsideMenu", "openCart", "openProfile", "openGallery",
                "openFeedbackForm", "doOpenHtmlContent"),
                Stream.of(items).filter(i -> i.type() == LeftMenuItem.Type.cell)
                      .map(i -> ((ILeftMenuItem.Cell) i).actionType()).collect(Collectors.toList()));

        IScreen main = design.getScreens().mainPage();
        assertEquals("Главная", main.title(context));
        assertEquals(INavigationBar.Mode.icon_text, main.navigationBar(context).getMode());
        List<BlockModel> blocks = main.blocks(context);
        assertEquals(Arrays.asList(BlockType.menu, BlockType.image_pager, BlockType.catalog_items),
                Stream.of(blocks).map(BlockModel::getType).collect(Collectors.toList()));
        assertEquals(3, ((Menu) blocks.get(0)).buttons.length);
        CollectionViewModel items3 = (CollectionViewModel) blocks.get(2);
        assertEquals(CollectionViewModel.ContentType.item, items3.getContentType());
        assertEquals(Arrays.asList("3"), items3.getMethodArg());
        assertEquals("price", items3.getColors().getPriceColor());
    }

    @Test
    public void utilFallsBackOnUnknownNames() {
        assertEquals(INavigationBar.Mode.text, Util.findEnum(INavigationBar.Mode.class, "sideways", INavigationBar.Mode.text));
        assertEquals(INavigationBar.Gravity.center, Util.findEnum(INavigationBar.Gravity.class, "center", INavigationBar.Gravity.left));
        assertEquals(Color.WHITE, (int) Util.colorFromString(null, context, R.color.white));
        assertNull(Util.drawableByName("no_such_drawable", context));
    }
}
