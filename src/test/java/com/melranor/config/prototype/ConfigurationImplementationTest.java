/*
 * Reads the configuration that the application loaded, through each of its interfaces: static data
 * URLs, colours, strings, the navigation bar, the left menu and the main screen with its blocks.
 * Lookups by name try the config first and then the app's resources. Names that match neither fall
 * back in different ways for colours and strings, as the assertions show.
 */
package com.melranor.config.prototype;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.graphics.Color;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.melranor.config.block_models.BlockModel;
import com.melranor.config.block_models.BlockType;
import com.melranor.config.block_models.CollectionViewModel;
import com.melranor.config.common.Config;
import com.melranor.config.prototype_models.LeftMenuItem;
import com.melranor65382.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/**
 * res/raw/config as the application parses it (Config.init from its object graph), read through
 * each interface of IConfiguration; names of texts, colours and drawables resolve through the config,
 * then the app's resources.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigurationImplementationTest {

    @Test
    public void configIsReadThroughEachInterface() {
        Context context = RuntimeEnvironment.getApplication();
        IConfiguration config = Config.get();

        // All three API addresses point at the same local host and port, with different paths.
        assertEquals("http://127.0.0.1:8765/shop/", config.getStaticData().melranorApiUrl());
        assertEquals("http://127.0.0.1:8765/api/", config.getStaticData().customURLs().get("new_api"));
        assertEquals("http://127.0.0.1:8765/cabinet/", config.getApplicationData().getProfileApi().get().baseUrl);

        IColors colors = config.getColors();
        // A name defined in the config resolves to its colour, and a literal hex string is parsed
        // directly.
        assertEquals(Color.parseColor("#D32F2F"), (int) colors.getColorForName(context, "price"));
        assertEquals(Color.GREEN, (int) colors.getColorForName(context, "#00FF00"));
        // An unknown name gives null, while a string that starts with # but is not valid hex gives
        // transparent.
        assertNull(colors.getColorForName(context, "no_such_colour"));
        assertEquals(Color.TRANSPARENT, (int) colors.getColorForName(context, "#nothex"));

        StringProvider strings = config.provider();
        assertEquals("Главная", strings.getString("main_screen_title", context));
        // A name the config lacks falls back to the app's string resource.
        assertEquals(context.getString(R.string.network_error), strings.getString("network_error", context));
        // Text that is not a known name is returned unchanged.
        assertEquals("Просто текст", strings.getString("Просто текст", context));
        assertEquals("Product", strings.getOptString("offer_screen_title", context, "Product"));

        INavigationBar bar = config.design().getNavigationBar();
        assertEquals(INavigationBar.Mode.text, bar.getMode());
        // The bar's icon resolves to the app's own drawable.
        assertEquals(R.drawable.app_logo, (int) bar.getIconRes(context));

        ILeftMenu menu = config.design().getLeftMenu();
        assertEquals(R.drawable.ui_location_black, (int) menu.getRegionIconRes(context));
        // Only cell entries are kept, and their action types are listed in menu order.
        assertEquals(Arrays.asList("openCatalogInsideMenu", "openCart", "openProfile", "openGallery",
                "openFeedbackForm", "doOpenHtmlContent"),
                Stream.of(menu.getItems(context)).filter(i -> i.type() == LeftMenuItem.Type.cell)
                      .map(i -> ((ILeftMenuItem.Cell) i).actionType()).collect(Collectors.toList()));

        IScreen main = config.design().getScreens().mainPage();
        assertEquals("Главная", main.title(context));
        // The main screen uses its own bar mode, icon_text, instead of the global text mode.
        assertEquals(INavigationBar.Mode.icon_text, main.navigationBar(context).getMode());
        List<BlockModel> blocks = main.blocks(context);
        assertEquals(Arrays.asList(BlockType.menu, BlockType.image_pager, BlockType.catalog_items),
                Stream.of(blocks).map(BlockModel::getType).collect(Collectors.toList()));
        CollectionViewModel goods = (CollectionViewModel) blocks.get(2);
        assertEquals(CollectionViewModel.ContentType.item, goods.getContentType());
        // The goods block lists items for "3", the same id that the executor test loads as its
        // sale category.
        assertEquals(Arrays.asList("3"), goods.getMethodArg());
    }
}
