/*
 * Drives the shop's screens in Robolectric, from a freshly built MainDashboardActivity talking to
 * StubServer, by tapping views and reading their texts. Each test starts on the LaunchFragment and
 * reaches a screen by a main-menu line or by a FragmentActionHandler action. It then polls with
 * waitFor until the placeholder's fragment and the views it needs are loaded, and only then
 * asserts. The tests share the application's ShoppingCart and Config's application data. Tests
 * change that data by reflection through setAppData, and restoreConfig sets it back after every
 * test.
 */
package com.melranor.reference.fragments.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.melranor.client.models.Action;
import com.melranor.client.models.ActionType;
import com.melranor.client.models.Price;
import com.melranor.client.models.ShopItem;
import com.melranor.client.models.ShoppingCart;
import com.melranor.client.models.resources.Graphics;
import com.melranor.config.common.Config;
import com.melranor.config.common.ConfigUtils;
import com.melranor.new_api.models.Region;
import com.melranor.reference.R;
import com.melranor.reference.ReferenceApplication;
import com.melranor.reference.activity.MainDashboardActivity;
import com.melranor.reference.fragments.LaunchFragment;
import com.melranor.reference.fragments.support.WebStaticFragment;
import com.melranor.reference.utils.FragmentActionHandler;
import com.melranor.reference.views.BuyButtonWithStepper;
import com.melranor.reference.views.Stepper;
import com.melranor.testing.AppState;
import com.melranor.testing.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The shop's screens from the app's start against the replacement server: a category's items
 * (sorting and filters from FilterFragment), the product pages, buying (with the pre-cart), the
 * cart and the html page of a config action.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopScreensTest {

    /**
     * Built anew before each test; every helper reads the current screen from this activity's
     * support fragment manager.
     */
    private MainDashboardActivity activity;

    @Before
    public void start() throws Exception {
        AppState.clearPicasso();
        StubServer.start();
        // setup() takes the activity through create, start and resume, so its first fragment can
        // be added to the placeholder.
        activity = Robolectric.buildActivity(MainDashboardActivity.class).setup().get();
        // Each test begins only once the launch screen is shown, so all of them start from the
        // same main page.
        waitFor(() -> screen() instanceof LaunchFragment);
    }

    /** Config is parsed once a run: what a test changes in it is put back as shipped. */
    @After
    public void restoreConfig() throws Exception {
        // Both values are written after every test, whichever test changed them; AppState.online()
        // undoes the offline switch the cart test makes.
        setAppData("preCartEnabled", true);
        setAppData("minOrderCost", 1000.0);
        AppState.online();
    }

    /**
     * Writes a private field of the parsed config's application data by reflection. A field name
     * that does not exist makes getDeclaredField throw NoSuchFieldException, and a value the
     * field's type cannot take makes set throw IllegalArgumentException.
     */
    private static void setAppData(String field, Object value) throws Exception {
        Object data = Config.get().getApplicationData();
        Field f = data.getClass().getDeclaredField(field);
        f.setAccessible(true);
        f.set(data, value);
    }

    /**
     * Null while no fragment sits in the placeholder, so callers check its type before using it.
     */
    private Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_placeholder);
    }

    /**
     * Polls up to 600 times. Each pass advances the main looper's clock by 50 ms, running the
     * tasks posted or delayed on it, then sleeps 30 ms of real time so background threads can
     * finish. 600 passes of 50 ms make the 30 s named in the failure message.
     */
    private static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                // waitFor declares no checked exception, so an interrupt ends the test as an
                // IllegalStateException.
                throw new IllegalStateException(e);
            }
        }
        // The condition is checked once more after the loop, so one that turns true on the last
        // pass still passes.
        assertTrue("not in 30 s", done.getAsBoolean());
    }

    /**
     * A single 50 ms step of the main looper, with no real-time wait: enough for work a click
     * posts to the main thread, not for background work.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /**
     * Depth-first walk, parent before children, adding every view of the type to found and
     * returning that same list. Callers pass a new list, since a reused one would keep earlier
     * results.
     */
    private static <V extends View> List<V> views(View root, Class<V> type, List<V> found) {
        if (type.isInstance(root)) found.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                views(((ViewGroup) root).getChildAt(i), type, found);
            }
        }
        return found;
    }

    /** Taps the main page's menu line with that title. */
    private void tapMainButton(String title) {
        for (TextView text : views(screen().getView(), TextView.class, new ArrayList<>())) {
            // A line matches on both the title's id and its exact text; the tap goes to the
            // title's parent, the whole menu line.
            if (text.getId() == R.id.main_screen_button_title && title.contentEquals(text.getText())) {
                ((View) text.getParent()).performClick();
                return;
            }
        }
        throw new AssertionError("no button " + title);
    }

    /**
     * Assumes the id names a TextView under root: another view type throws ClassCastException, and
     * an absent id throws NullPointerException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static AlertDialog dialog() {
        // The cast fails with ClassCastException if the latest dialog is not the support library's
        // AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Chooses the entry with that text in the latest dialog's list. */
    private static void chooseInDialog(String entry) {
        ListView list = dialog().getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Entries are compared by their adapter item's toString(). The click passes a null
            // view and uses the position as the id.
            if (entry.equals(list.getAdapter().getItem(i).toString())) {
                list.performItemClick(null, i, i);
                idle();
                return;
            }
        }
        throw new AssertionError("no entry " + entry);
    }

    private RecyclerView catalogList() {
        // Looked up again on each call, since the screen in the placeholder changes between steps.
        return (RecyclerView) screen().getView().findViewById(R.id.catalog_items);
    }

    private List<String> catalogTitles() {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < catalogList().getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = catalogList().findViewHolderForAdapterPosition(i);
            // A row that is not bound yet gives null in its place, so the list is always as long
            // as the adapter's count.
            titles.add(row == null ? null : text(row.itemView, R.id.text));
        }
        return titles;
    }

    private void openCatalog() {
        tapMainButton("Каталог");
        // Waiting for row 0 to be bound makes catalogTitles().get(0) a real title rather than
        // null.
        waitFor(() -> screen() instanceof CatalogFragment && screen().getView() != null
                && catalogList().getAdapter() != null && catalogList().findViewHolderForAdapterPosition(0) != null);
    }

    /** The product page shown (alone, or the pager's current page) once its product is loaded. */
    private ProductFragment productPage(String title) {
        // A one-element array lets the lambda hand its result out.
        ProductFragment[] page = new ProductFragment[1];
        waitFor(() -> {
            List<Fragment> candidates = new ArrayList<>(Arrays.asList(screen()));
            // In the pager, the candidates are its child pages instead of the pager itself.
            if (screen() instanceof ProductsNavigationFragment) {
                candidates = screen().getChildFragmentManager().getFragments();
            }
            for (Fragment f : candidates) {
                if (f instanceof ProductFragment && f.getView() != null
                        && title.equals(text(f.getView(), R.id.product_name))) {
                    page[0] = (ProductFragment) f;
                }
            }
            return page[0] != null;
        });
        return page[0];
    }

    @Test
    public void categoryListsItemsSortedAndFilteredAsChosenInFilters() {
        openCatalog();
        assertEquals("Каталог", activity.getTitle().toString());
        // Most popular first, each with its price.
        assertEquals("Футболка базовая", catalogTitles().get(0));
        assertEquals("Смартфон Alfa X", catalogTitles().get(1));
        // The first row's text under its title is its price, formatted by ConfigUtils.
        assertEquals(ConfigUtils.formatCurrency(990),
                text(catalogList().findViewHolderForAdapterPosition(0).itemView, R.id.under_title));

        // Opens FilterFragment over the catalog.
        screen().getView().findViewById(R.id.catalog_filters).performClick();
        waitFor(() -> screen() instanceof FilterFragment && screen().getView() != null);
        ViewGroup rows = (ViewGroup) screen().getView().findViewById(R.id.activity_filter_filters);
        // The sorting row is the first child of the filters container.
        View sorting = rows.getChildAt(0);
        View brand = null;
        // The brand row is found by its title. If no row has it, brand stays null and the click
        // below throws.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if ("Бренд".equals(text(rows.getChildAt(i), R.id.filter_view_title))) brand = rows.getChildAt(i);
        }
        sorting.performClick();
        idle();
        // Choosing a sort entry applies it at once, while the brand list needs its positive button
        // to confirm.
        chooseInDialog("Сначала дешёвые");
        assertEquals("Сначала дешёвые", text(sorting, R.id.button));
        brand.performClick();
        idle();
        chooseInDialog("North");
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("North", text(brand, R.id.button));

        // Applying the filters returns to the catalog. The wait asks for exactly two items with
        // row 1 bound, so both titles can be read.
        screen().getView().findViewById(R.id.activity_filter_filterOut).performClick();
        waitFor(() -> screen() instanceof CatalogFragment && screen().getView() != null
                && catalogList().getAdapter() != null && catalogList().getAdapter().getItemCount() == 2
                && catalogList().findViewHolderForAdapterPosition(1) != null);
        // Only North's goods, cheapest first.
        assertEquals(Arrays.asList("Ветровка", "Куртка зимняя"), catalogTitles());
    }

    @Test
    public void aRegionChosenOverTheCatalogReloadsItsItemsForThatRegion() {
        openCatalog();
        // Nine items before a region is chosen.
        assertEquals(9, catalogList().getAdapter().getItemCount());
        // Emits on the activity's region subject as if the regions screen had chosen Kazan; the
        // catalog then reloads.
        activity.chosenRegionFromRegionsFragment.onNext(Collections.singletonList(
                new Region("5", "Казань", "Казань, Республика Татарстан", "55.7963", "49.1088")));
        // Neither the Gamma Mini nor the polo shirt is sold in Kazan.
        waitFor(() -> catalogList().getAdapter().getItemCount() == 7);
        assertTrue(screen() instanceof CatalogFragment);
    }

    @Test
    public void tapOpensPagerWhereTheProductShowsDescriptionAndModifications() {
        openCatalog();
        RecyclerView.ViewHolder row = catalogList().findViewHolderForAdapterPosition(0);
        // The tap goes to the row's inner view, not the row itself.
        row.itemView.findViewById(R.id.view_icon_text_underText).performClick();
        waitFor(() -> screen() instanceof ProductsNavigationFragment);
        ProductFragment page = productPage("Футболка базовая");
        View view = page.getView();
        assertEquals(ConfigUtils.formatCurrency(990), text(view, R.id.product_cost));

        WebView description = (WebView) view.findViewById(R.id.fragment_product_description_text);
        // The description is loaded as html data with a base URL, so the shadow's last such call
        // holds its text.
        assertTrue(shadowOf(description).getLastLoadDataWithBaseURL().data.contains("Хлопок 100%"));
        // The items of its sizes, their prices hidden.
        ViewGroup grid = (ViewGroup) view.findViewById(R.id.product_analogues_items);
        // Three size items in the grid.
        assertEquals(3, grid.getChildCount());
        assertEquals(View.GONE, grid.getChildAt(0).findViewById(R.id.cost).getVisibility());

        ViewGroup modifications = (ViewGroup) view.findViewById(R.id.product_modifications);
        assertEquals(1, modifications.getChildCount());
        assertEquals("Размер", text(modifications.getChildAt(0), R.id.modification_title));
        RecyclerView values = openSizes(page);
        assertEquals(3, values.getAdapter().getItemCount());
        assertEquals("M", text(values.findViewHolderForAdapterPosition(1).itemView, R.id.modificationTitle));
        View m = values.findViewHolderForAdapterPosition(1).itemView;
        m.performClick();
        // A second tap before the list is laid out again is dropped; laid out, the list checks M.
        m.performClick();
        // Measuring and laying out the list by hand at 720 by 1280 rebinds its rows, so the radio
        // buttons show the state after the click.
        values.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        values.layout(0, 0, 720, 1280);
        assertFalse(radio(values, 0).isChecked());
        assertTrue(radio(values, 1).isChecked());

        // The chosen size's product takes the page's place, under the pages' title, with the sizes
        // to choose again; the values are gone.
        assertEquals(page, productPage("Футболка базовая, M"));
        // Waits until no ModificationsFragment is left among the pager's children.
        waitFor(() -> {
            for (Fragment f : screen().getChildFragmentManager().getFragments()) {
                if (f instanceof ModificationsFragment) return false;
            }
            return true;
        });
        assertTrue(screen() instanceof ProductsNavigationFragment);
        assertEquals(((ProductsNavigationFragment) screen()).getTitle(), activity.getTitle().toString());
        assertEquals("M", text(page.getView(), R.id.modification_value));
        // Position 2 is L, whose product costs 1090.
        openSizes(page).findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(page, productPage("Футболка базовая, L"));
        assertEquals(ConfigUtils.formatCurrency(1090), text(page.getView(), R.id.product_cost));
        assertEquals("L", text(page.getView(), R.id.modification_value));
    }

    /**
     * The row at that position must be bound, or this throws NullPointerException.
     */
    private static RadioButton radio(RecyclerView values, int position) {
        return (RadioButton) values.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.modificationRadioButton);
    }

    /** Taps the page's size row; gives the list of the sizes once it shows. */
    private RecyclerView openSizes(ProductFragment page) {
        ((ViewGroup) page.getView().findViewById(R.id.product_modifications)).getChildAt(0).performClick();
        // Waits until row 2 is bound, so callers can use positions 0 to 2.
        RecyclerView[] values = new RecyclerView[1];
        waitFor(() -> {
            for (Fragment f : screen().getChildFragmentManager().getFragments()) {
                if (f instanceof ModificationsFragment && f.getView() != null) values[0] = (RecyclerView) f.getView().findViewById(R.id.modificationsList);
            }
            return values[0] != null && values[0].findViewHolderForAdapterPosition(2) != null;
        });
        return values[0];
    }

    @Test
    public void buyingAddsToTheCartAndShowsThePreCartWhenEnabled() throws Exception {
        // The application's cart, the one that both the pre-cart and the page's stepper change.
        ShoppingCart cart = ReferenceApplication.getInstance().getCart();
        // As shipped, Buy shows the pre-cart.
        FragmentActionHandler.doAction(activity, new Action(ActionType.OPEN_PRODUCT, "112"));
        BuyButtonWithStepper buy = (BuyButtonWithStepper) productPage("Наушники Beta Sound").getView().findViewById(R.id.product_buy);
        buy.getButton().performClick();
        waitFor(() -> screen() instanceof PreCartFragment && screen().getView() != null);
        View preCart = screen().getView();
        assertEquals("Наушники Beta Sound", text(preCart, R.id.fragment_precart_item_title));
        Stepper stepper = (Stepper) preCart.findViewById(R.id.stepper_precart);
        assertEquals(1, stepper.getValue());
        stepper.getPlus().performClick();
        // The pre-cart's stepper writes to the cart directly: the count goes from 1 to 2, and the
        // total becomes 2 times 2990.
        assertEquals(2, cart.getItem("112").get().count);
        assertEquals(ConfigUtils.formatCurrency(2 * 2990), text(preCart, R.id.fragment_precart_item_total_cost));

        preCart.findViewById(R.id.fragment_precart_go_to_cart).performClick();
        waitFor(() -> screen() instanceof CartFragment && screen().getView() != null);

        // The flag is switched off after the first purchase, so the next Buy tap reads the changed
        // value.
        setAppData("preCartEnabled", false);
        FragmentActionHandler.doAction(activity, new Action(ActionType.OPEN_PRODUCT, "212"));
        buy = (BuyButtonWithStepper) productPage("Ветровка").getView().findViewById(R.id.product_buy);
        buy.getButton().performClick();
        idle();
        assertEquals(1, cart.getItem("212").get().count);
        // Without the pre-cart the page stays, its button now a stepper.
        assertTrue(screen() instanceof ProductFragment);
        assertEquals(View.VISIBLE, buy.getStepper().getVisibility());
        buy.getStepper().getPlus().performClick();
        assertEquals(2, cart.getItem("212").get().count);
        assertEquals(2, buy.getStepper().getValue());
        // Two taps bring the count from 2 to 0. The item leaves the cart, and the button replaces
        // the stepper.
        buy.getStepper().getMinus().performClick();
        buy.getStepper().getMinus().performClick();
        assertFalse(cart.getItem("212").isPresent());
        assertEquals(View.VISIBLE, buy.getButton().getVisibility());
    }

    @Test
    public void cartChangesTotalsRefreshesItemsAndShowsTheMinimumOrder() throws Exception {
        // The minimum is set above the cart's total, so the notice shows and purchase stays off.
        setAppData("minOrderCost", 20000.0);
        ShoppingCart cart = ReferenceApplication.getInstance().getCart();
        Graphics icon = new Graphics("http://127.0.0.1:8765/api/images/gray.png");
        // Price 1 and a stale title differ from the server's data, which lets the wait below
        // detect the refresh. The third item has an id the server does not know.
        cart.addItem(new ShopItem("112", "stale title", icon, new Price(1), null, null, null), 2);
        cart.addItem(new ShopItem("211", "Куртка зимняя", icon, new Price(8990), null, null, null), 1);
        cart.addItem(new ShopItem("no-such-item", "gone", icon, new Price(5), null, null, null), 3);

        tapMainButton("Корзина");
        // A one-element array lets the lambda hand the list out.
        RecyclerView[] list = new RecyclerView[1];
        // The server's data replaces the kept one; the item it no longer has leaves the cart.
        waitFor(() -> {
            if (!(screen() instanceof CartFragment) || screen().getView() == null) return false;
            list[0] = (RecyclerView) screen().getView().findViewById(R.id.fragment_cart_view_items);
            RecyclerView.ViewHolder first = list[0].findViewHolderForAdapterPosition(0);
            // Ready only once row 0 shows the server's title instead of the kept one.
            return first != null && "Наушники Beta Sound".equals(text(first.itemView, R.id.fragment_cart_item_title));
        });
        View cartView = screen().getView();
        assertEquals(2, list[0].getAdapter().getItemCount());
        assertFalse(cart.getItem("no-such-item").isPresent());
        assertEquals(1, list[0].getItemDecorationCount());
        // 2 times 2990 plus 8990 gives 14970.
        assertEquals(ConfigUtils.formatCurrency(2 * 2990 + 8990), text(cartView, R.id.fragment_cart_total_cost));
        // 14 970 of the 20 000 minimum: 5 030 are missing.
        assertEquals(String.format(activity.getString(R.string.min_order_cost_required),
                ConfigUtils.formatCurrency(20000 - 14970), ConfigUtils.formatCurrency(20000)),
                text(cartView, R.id.min_order_price_view));
        // Purchase is disabled while the total is under the minimum.
        assertFalse(cartView.findViewById(R.id.fragment_cart_purchase).isEnabled());

        View row = list[0].findViewHolderForAdapterPosition(0).itemView;
        Stepper stepper = (Stepper) row.findViewById(R.id.stepper_cart_item);
        // Plus takes the count from 2 to 3: 3 times 2990 plus 8990 gives 17960.
        stepper.getPlus().performClick();
        idle();
        assertEquals(ConfigUtils.formatCurrency(3 * 2990 + 8990), text(cartView, R.id.fragment_cart_total_cost));
        // The row is looked up again after each change, since the adapter may rebind it.
        row = list[0].findViewHolderForAdapterPosition(0).itemView;
        ((Stepper) row.findViewById(R.id.stepper_cart_item)).getMinus().performClick();
        idle();
        assertEquals(2, cart.getItem("112").get().count);
        row = list[0].findViewHolderForAdapterPosition(0).itemView;
        TextView counter = ((Stepper) row.findViewById(R.id.stepper_cart_item)).getCounter();
        // Typing 4 and pressing Done sets the count to 4. 4 times 2990 plus 8990 gives 20950,
        // which reaches the 20000 minimum, so purchase turns on.
        counter.setText("4");
        counter.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle();
        assertEquals(ConfigUtils.formatCurrency(4 * 2990 + 8990), text(cartView, R.id.fragment_cart_total_cost));
        assertTrue(cartView.findViewById(R.id.fragment_cart_purchase).isEnabled());

        // Delete asks first: cancel keeps the line, delete drops it.
        View jacket = list[0].findViewHolderForAdapterPosition(1).itemView;
        jacket.findViewById(R.id.fragment_cart_delete_button).performClick();
        idle();
        // The negative button cancels, and the item stays.
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(cart.getItem("211").isPresent());
        jacket.findViewById(R.id.fragment_cart_delete_button).performClick();
        idle();
        assertEquals(activity.getString(R.string.remove_item_question), text(dialog().getWindow().getDecorView(), R.id.alertTitle));
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(cart.getItem("211").isPresent());
        assertEquals(1, list[0].getAdapter().getItemCount());
        // Only 4 times 2990, 11960, is left, below the minimum again, so purchase is off once
        // more.
        assertEquals(ConfigUtils.formatCurrency(4 * 2990), text(cartView, R.id.fragment_cart_total_cost));
        assertFalse(cartView.findViewById(R.id.fragment_cart_purchase).isEnabled());

        // Opened again with no network, the cart shows what it keeps and raises the minimum's notice.
        AppState.offline();
        // Going back and tapping the menu line builds the cart screen anew.
        activity.onBackPressed();
        tapMainButton("Корзина");
        // The wait ends when the notice's translationY reaches 0.
        waitFor(() -> screen() instanceof CartFragment && screen().getView() != null
                && screen().getView().findViewById(R.id.min_order_price_view).getTranslationY() == 0);
    }

    @Test
    public void htmlActionOpensItsPage() {
        tapMainButton("О магазине");
        waitFor(() -> screen() instanceof WebStaticFragment && screen().getView() != null);
        // The action's title becomes the activity's title.
        assertEquals("О магазине", activity.getTitle().toString());
        WebView page = (WebView) screen().getView().findViewById(R.id.web_static_content);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("Магазин работает каждый день"));

        // A link in shown html opens over the app.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // what the start opened (the location permission request)
        }
        // With earlier started intents drained above, the page's client is asked directly. True
        // means it handled the link by starting an ACTION_VIEW intent for that URL.
        WebViewClient client = shadowOf(page).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(page, "http://example.com/"));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://example.com/", opened.getDataString());
        // about:blank is left to the WebView (false), and no activity is started.
        assertFalse(client.shouldOverrideUrlLoading(page, "about:blank"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
