/*
 * Robolectric tests of the main activity, driven through its own views. Each test starts the
 * replacement server, builds the activity with setup, taps menu rows, the action bar or dialog
 * buttons, and runs the main looper until the expected fragment or text appears. Menu rows are
 * read from the left list's adapter as text: button titles, separator names, and "<back>" for any
 * other item. The location tests set up the shadow LocationManager before the activity starts,
 * because the region lookup runs at start. The region the user settles on is kept in
 * ShopDataStorage, and a second start reads it back.
 */
package com.melranor.reference.activity;

import static com.melranor.testing.MainLooper.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.melranor.client.models.Price;
import com.melranor.client.models.ShopItem;
import com.melranor.client.models.ShoppingCart;
import com.melranor.reference.R;
import com.melranor.reference.ReferenceApplication;
import com.melranor.reference.fragments.ChooseRegionFragment;
import com.melranor.reference.fragments.LoginFragment;
import com.melranor.reference.fragments.DeterminedRegionMapFragment;
import com.melranor.reference.fragments.LaunchFragment;
import com.melranor.reference.fragments.goods.CartFragment;
import com.melranor.reference.fragments.goods.CatalogFragment;
import com.melranor.reference.fragments.support.WebStaticFragment;
import com.melranor.reference.leftmenu.LeftMenuButton;
import com.melranor.reference.leftmenu.MenuSeparator;
import com.melranor.reference.utils.LocationProviderImp;
import com.melranor.reference.utils.MainMenu;
import com.melranor.reference.utils.ShopDataStorage;
import com.melranor.testing.AppState;
import com.melranor.testing.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The launcher as the app starts it: its action bar, left menu, cart counter and the region found
 * for the user (against the replacement server's regions: Moscow is the one around 55.75, 37.62).
 */
@RunWith(RobolectricTestRunner.class)
public class MainDashboardActivityTest {

    /**
     * Runs before each test: the server must already answer when the activity starts, because its
     * first screens load from it.
     */
    @Before
    public void server() throws Exception {
        StubServer.start();
        AppState.clearPicasso();
    }

    /** Runs the main looper a second on, so the drawer's slide ends (moved on by hand: nothing draws here). */
    private static void settle(MainDashboardActivity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // computeScroll is the step a draw pass would make; without it the drawer's scroller never
        // reaches the end of its slide.
        activity.getNavigatinLayout().computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MainDashboardActivity start() {
        // setup runs create, start, resume and visible, so the first fragment is in place when
        // this returns.
        return Robolectric.buildActivity(MainDashboardActivity.class).setup().get();
    }

    private static Fragment screen(MainDashboardActivity activity) {
        // The current screen is whichever fragment sits in the placeholder container, looked up
        // fresh on every call.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_placeholder);
    }

    private static ListView menu(MainDashboardActivity activity) {
        return (ListView) activity.findViewById(R.id.left_menu_list);
    }

    /** The menu's rows as shown: button titles and separator names. */
    private static List<String> menuRows(MainDashboardActivity activity) {
        // The adapter's contents change as catalog levels open and close, so the rows are rebuilt
        // from it on every call.
        List<String> rows = new ArrayList<>();
        ListView menu = menu(activity);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            Object item = menu.getAdapter().getItem(i);
            // An item that is neither a button nor a separator is the row that catalog levels put
            // first, reported as "<back>".
            rows.add(item instanceof LeftMenuButton ? ((LeftMenuButton) item).getTitle()
                    : item instanceof MenuSeparator ? ((MenuSeparator) item).getName() : "<back>");
        }
        return rows;
    }

    private static void tapMenu(MainDashboardActivity activity, String row) {
        // indexOf gives the first row with that text; -1 fails the assertion, whose message lists
        // the rows as shown.
        int position = menuRows(activity).indexOf(row);
        assertTrue(row + " in " + menuRows(activity), position >= 0);
        // A click with a null view still calls the list's item click listener for that position
        // and id.
        menu(activity).performItemClick(null, position, position);
        // Settling afterwards lets the drawer's closing slide finish before the next check reads
        // it.
        settle(activity);
    }

    private static String regionTitle(MainDashboardActivity activity) {
        return ((TextView) activity.findViewById(R.id.left_menu_region_title)).getText().toString();
    }

    /** The app may read the location, and the network provider has a fix there. */
    private static void locatedAt(double latitude, double longitude) {
        Context app = RuntimeEnvironment.getApplication();
        // Granting both permissions lets the app's permission checks pass with no prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Only the network provider is enabled, so any fix the app finds must come from it.
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        // The fix is stamped with the current time.
        fix.setTime(System.currentTimeMillis());
        // From here on the shadow manager returns this fix for the network provider's last known
        // location.
        shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
    }

    private static AlertDialog latestDialog() {
        // Casts to the support AlertDialog; if the latest dialog is of another class the cast
        // throws.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void startsOnTheMainPageWithTheActionBarAndTheConfiguredMenu() {
        MainDashboardActivity activity = start();

        assertTrue(screen(activity) instanceof LaunchFragment);
        // The config puts the cart on the bar; the other actions of MainMenu stay hidden.
        assertEquals(View.VISIBLE, activity.getIActionBar().getView(MainMenu.cart).getVisibility());
        assertEquals(View.GONE, activity.getIActionBar().getView(MainMenu.search).getVisibility());
        // Eight rows in adapter order, coming from the app's menu configuration.
        assertEquals(Arrays.asList("Магазин", "Каталог", "Корзина", "Личный кабинет", "О нас", "Галерея",
                "Обратная связь", "О магазине"), menuRows(activity));
        // No region kept, and no answer yet to the location permission.
        assertEquals("Выберите регион", regionTitle(activity));

        // Opening the drawer through the menu icon, rather than openDrawer, also checks the icon's
        // click listener.
        activity.getIActionBar().getMenuIcon().performClick();
        settle(activity);
        assertTrue(activity.getNavigatinLayout().isDrawerOpen(GravityCompat.START));

        // Back closes the menu; on the main page it exits only when pressed twice.
        activity.onBackPressed();
        settle(activity);
        assertFalse(activity.getNavigatinLayout().isDrawerOpen(GravityCompat.START));
        // A first back press on the main page, with the menu closed, does not finish the activity.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // A second back press right after the first one finishes it.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void drawerItemsOpenTheirScreensAndTheCatalogOpensInsideTheMenu() {
        MainDashboardActivity activity = start();
        // Opened directly here; tapping an item is what closes it again.
        activity.getNavigatinLayout().openDrawer(GravityCompat.START);
        settle(activity);
        assertTrue(activity.getNavigatinLayout().isDrawerOpen(GravityCompat.START));

        tapMenu(activity, "О магазине");
        assertTrue(screen(activity) instanceof WebStaticFragment);
        // Tapping an ordinary item also closes the drawer.
        assertFalse(activity.getNavigatinLayout().isDrawerOpen(GravityCompat.START));

        // The catalog's sub-categories come from the shop into the menu, under a back row.
        activity.getNavigatinLayout().openDrawer(GravityCompat.START);
        tapMenu(activity, "Каталог");
        // The sub-categories arrive from the server, so the looper runs until one of them is
        // listed.
        idleUntil(() -> menuRows(activity).contains("Одежда"));
        assertEquals(Arrays.asList("<back>", "Электроника", "Одежда", "Скидки"), menuRows(activity));
        // A sub-category with sub-categories of its own opens them in the menu too.
        tapMenu(activity, "Электроника");
        idleUntil(() -> menuRows(activity).contains("Наушники"));
        assertEquals(Arrays.asList("<back>", "Смартфоны", "Наушники"), menuRows(activity));
        // A sub-category with no children of its own opens the catalog screen instead of a new
        // menu level.
        tapMenu(activity, "Смартфоны");
        assertTrue(screen(activity) instanceof CatalogFragment);

        activity.getNavigatinLayout().openDrawer(GravityCompat.START);
        // Two back rows climb out of Электроника and then out of the catalog's top level, which
        // brings back the main menu.
        tapMenu(activity, "<back>");
        tapMenu(activity, "<back>");
        assertEquals("Магазин", menuRows(activity).get(0));
        // Back returns through the screens opened, to the main page.
        activity.getNavigatinLayout().closeDrawers();
        settle(activity);
        // Two back presses pop the catalog screen and then the static page.
        activity.onBackPressed();
        activity.onBackPressed();
        idleUntil(() -> screen(activity) instanceof LaunchFragment);

        // The profile opens the login, as no one is logged in.
        tapMenu(activity, "Личный кабинет");
        assertTrue(screen(activity) instanceof LoginFragment);
        // Last, as the cart screen must not be left before its load comes back.
        tapMenu(activity, "Корзина");
        assertTrue(screen(activity) instanceof CartFragment);
    }

    @Test
    public void cartCounterFollowsTheCartAndOpensIt() {
        MainDashboardActivity activity = start();
        View cart = activity.getIActionBar().getView(MainMenu.cart);
        TextView counter = (TextView) cart.findViewById(R.id.cart_counter_text);
        // Hidden while the cart is empty.
        assertEquals(View.GONE, counter.getVisibility());

        ShoppingCart shoppingCart = ReferenceApplication.getInstance().getCart();
        ShopItem item = new ShopItem("101", "Футболка", null, new Price(990), null, null, null);
        // Adding 2 of a single item shows "2", so the counter counts units, not cart lines.
        shoppingCart.addItem(item, 2);
        assertEquals(View.VISIBLE, counter.getVisibility());
        assertEquals("2", counter.getText().toString());
        // A negative count removes units: 2 − 2 leaves none, so the counter is hidden again.
        shoppingCart.addItem(item, -2);
        assertEquals(View.GONE, counter.getVisibility());

        // The cart action's own view carries the listener that opens the cart screen.
        cart.performClick();
        idleUntil(() -> screen(activity) instanceof CartFragment);
    }

    @Test
    public void regionFoundByLocationIsConfirmedOnTheMapAndShownInTheMenu() {
        // Per the class comment, this point lies in the Moscow region of the replacement server.
        locatedAt(55.75, 37.62);
        // The location provider's answer from the fix at hand ends its stream.
        new LocationProviderImp(RuntimeEnvironment.getApplication()).requestLocation(100).test()
                .assertValueCount(1).assertCompleted();
        MainDashboardActivity activity = start();

        // The region is looked up after start, and the map screen asks the user to confirm the
        // region found.
        idleUntil(() -> screen(activity) instanceof DeterminedRegionMapFragment);
        assertEquals("Ваш регион — Москва?", ((TextView) activity.findViewById(R.id.regionDetectTitle)).getText().toString());
        // The drawer stays locked closed while the region is unconfirmed, so the menu cannot be
        // used to skip the question.
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, activity.getNavigatinLayout().getDrawerLockMode(GravityCompat.START));

        activity.findViewById(R.id.regionDetectYesBtn).performClick();
        idleUntil(() -> screen(activity) instanceof LaunchFragment);
        assertEquals("Москва", regionTitle(activity));
        // The confirmed region's id is kept in ShopDataStorage; the expected value is "1".
        assertEquals("1", ShopDataStorage.getRegionId());
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, activity.getNavigatinLayout().getDrawerLockMode(GravityCompat.START));

        // Kept across starts: the next start asks nothing.
        MainDashboardActivity next = start();
        // The second activity gets its own settle pass, so any question it might ask would already
        // be showing.
        settle(next);
        assertTrue(screen(next) instanceof LaunchFragment);
        assertEquals("Москва", regionTitle(next));
    }

    @Test
    public void declinedOnTheMapTheRegionIsChosenFromTheList() {
        locatedAt(55.75, 37.62);
        MainDashboardActivity activity = start();
        idleUntil(() -> screen(activity) instanceof DeterminedRegionMapFragment);

        // "No" rejects the region found and brings up the full region list.
        activity.findViewById(R.id.regionDetectNoBtn).performClick();
        idleUntil(() -> screen(activity) instanceof ChooseRegionFragment);
        ListView list = (ListView) activity.findViewById(R.id.regionPickerList);
        // Six regions come from the server; row 1 shows the long name while the menu later shows
        // the short title.
        assertEquals(6, list.getAdapter().getCount());
        assertEquals("Санкт-Петербург и Ленинградская область", list.getAdapter().getItem(1).toString());

        list.performItemClick(null, 1, 1);
        idleUntil(() -> screen(activity) instanceof LaunchFragment);
        assertEquals("Санкт-Петербург", regionTitle(activity));
        assertEquals("2", ShopDataStorage.getRegionId());
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, activity.getNavigatinLayout().getDrawerLockMode(GravityCompat.START));
    }

    @Test
    public void withNoLocationTheUserSearchesTheRegionByName() {
        // Allowed, but location is off: nothing is found, and the user is asked.
        locatedAt(0, 0);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // locatedAt has already granted the permissions; switching the network provider off
        // afterwards leaves no enabled provider and so no fix.
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        MainDashboardActivity activity = start();
        // With nothing found, a dialog asks the user to pick a region, while the main page stays
        // underneath.
        idleUntil(() -> latestDialog() != null && latestDialog().isShowing());
        assertTrue(screen(activity) instanceof LaunchFragment);
        // The main page shows 3 discounted goods before any region is chosen.
        idleUntil(() -> saleGoods(screen(activity).getView()) == 3);

        // The positive button opens a popup with a search field and a list of matches.
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> latestDialog().findViewById(R.id.title_autocomplete_input) != null);
        AlertDialog popup = latestDialog();
        ((EditText) popup.findViewById(R.id.title_autocomplete_input)).setText("каз");
        ListView found = (ListView) popup.findViewById(R.id.title_autocomplete_list);
        // Typing "каз" narrows the matches to exactly one.
        idleUntil(() -> found.getAdapter().getCount() == 1);
        assertEquals("Казань, Республика Татарстан", found.getAdapter().getItem(0));

        // Choosing the match closes the popup, stores id "5" and renames the menu's region.
        found.performItemClick(null, 0, 0);
        idleUntil(() -> "Казань".equals(regionTitle(activity)));
        assertFalse(popup.isShowing());
        assertEquals("5", ShopDataStorage.getRegionId());
        // The main page loads its discounted goods again for Kazan, where the polo shirt is not sold.
        idleUntil(() -> saleGoods(screen(activity).getView()) == 2);

        // Looked for again and still not found: the menu shows the region kept, also after "No".
        activity.findViewById(R.id.left_menu_region_icon).performClick();
        // A new dialog, distinct from the earlier popup, means the lookup ran again.
        idleUntil(() -> latestDialog() != popup && latestDialog().isShowing());
        assertEquals("Казань", regionTitle(activity));
        // "No" leaves the region that was kept unchanged.
        latestDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The idle runs whatever the button posted before the title is read again.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Казань", regionTitle(activity));
    }

    /** How many goods the lists under the view show (the main page has one: its discounted goods). */
    private static int saleGoods(View view) {
        // A RecyclerView counts its adapter's items, and zero if it has no adapter; its children
        // are not searched, so the rows of a list are never counted twice.
        if (view instanceof RecyclerView) {
            return ((RecyclerView) view).getAdapter() == null ? 0 : ((RecyclerView) view).getAdapter().getItemCount();
        }
        int count = 0;
        // The loop condition returns 0 for a plain view that has no children to search.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            count += saleGoods(((ViewGroup) view).getChildAt(i));
        }
        return count;
    }
}
