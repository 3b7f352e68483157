/*
 * Robolectric tests of the main page fragment. Before each test the replacement server starts and
 * the main activity is built; views are then found by walking the placeholder fragment's view tree
 * for a type and an optional id. waitFor moves the main looper's clock forward and sleeps in real
 * time in turn, so both posted work and server answers arriving on other threads get through.
 * opened checks the fragment an action brought up and its argument, then pops back and waits until
 * the main page's view exists again before the next tap.
 */
package com.melranor.reference.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.melranor.config.common.ConfigUtils;
import com.melranor.config.commonviews.BannerView;
import com.melranor.reference.R;
import com.melranor.reference.activity.MainDashboardActivity;
import com.melranor.reference.fragments.goods.CartFragment;
import com.melranor.reference.fragments.goods.CatalogFragment;
import com.melranor.reference.fragments.goods.ProductFragment;
import com.melranor.testing.AppState;
import com.melranor.testing.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The main page the app starts on: LaunchFragment builds res/raw/config's main screen (menu lines,
 * banners and discounted goods, the last two from the replacement server); a tap opens the screen
 * its action names.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchFragmentTest {

    /**
     * A new activity is built before every test.
     */
    private MainDashboardActivity activity;

    @Before
    public void start() throws Exception {
        StubServer.start();
        AppState.clearPicasso();
        activity = Robolectric.buildActivity(MainDashboardActivity.class).setup().get();
    }

    private Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_placeholder);
    }

    /** Runs the main looper, clock and layout included, until done (10 s at most). */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds, each advancing the looper 50 ms and sleeping 50 ms of real time: 200
        // × 50 ms = 10 s.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        // The condition is checked once more after the loop, so a result that arrived in the last
        // round still counts.
        assertTrue("not in 10 s", done.getAsBoolean());
    }

    private static <V extends View> void collect(View view, Class<V> type, int id, List<V> found) {
        // An id of 0 matches any id, so only the type is checked.
        if (type.isInstance(view) && (id == 0 || view.getId() == id)) {
            found.add(type.cast(view));
        }
        // The walk is depth-first, so views come out in tree order and get(0) is the first one in
        // the layout.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), type, id, found);
        }
    }

    private <V extends View> List<V> views(Class<V> type, int id) {
        List<V> found = new ArrayList<>();
        collect(screen().getView(), type, id, found);
        return found;
    }

    private BannerView banners() throws InterruptedException {
        // Waits until the banner view has data and has laid out children, so callers can tap a
        // child right away.
        BannerView banners = views(BannerView.class, 0).get(0);
        waitFor(() -> banners.hasData() && banners.getChildCount() > 0);
        return banners;
    }

    private View good(int position) throws InterruptedException {
        RecyclerView goods = views(RecyclerView.class, 0).get(0);
        // findViewByPosition returns null until the recycler has laid out that row, so this waits
        // for layout as well as data.
        waitFor(() -> goods.getLayoutManager().findViewByPosition(position) != null);
        // The server has exactly 3 discounted goods.
        assertEquals(3, goods.getAdapter().getItemCount());
        return goods.getLayoutManager().findViewByPosition(position);
    }

    /** Back to the main page, checking the screen opened got the action's data. */
    private void opened(Class<? extends Fragment> type, String data) throws InterruptedException {
        waitFor(() -> type.isInstance(screen()));
        Bundle arguments = screen().getArguments();
        if (data != null) {
            // Only the bundle's first key is read, so the action's data is expected to be its only
            // argument.
            assertEquals(data, arguments.getString(arguments.keySet().iterator().next()));
        }
        // The pop happens at once, but the main page's view is recreated later, hence the wait
        // that follows.
        activity.getSupportFragmentManager().popBackStackImmediate();
        waitFor(() -> screen() instanceof LaunchFragment && screen().getView() != null);
    }

    @Test
    public void showsTheConfiguredBlocksFilledFromTheServer() throws Exception {
        assertEquals("Главная", activity.getTitle().toString());

        // Button titles in tree order, which follows the config's order.
        List<TextView> buttons = views(TextView.class, R.id.main_screen_button_title);
        assertEquals(Arrays.asList("Каталог", "Корзина", "Галерея", "Обратная связь", "О магазине"),
                Stream.of(buttons).map(b -> b.getText().toString()).collect(Collectors.toList()));
        // Coloured by the config's named colours.
        assertEquals(Color.parseColor("#5C6BC0"), ((ColorDrawable) ((View) buttons.get(0).getParent()).getBackground()).getColor());

        // Three banners come from the server.
        assertEquals(3, banners().getAdapter().getCount());

        // The discounted goods (category 3), most popular first, with their prices formatted.
        View card = good(0);
        // Position 0 is the most popular good.
        assertEquals("Наушники Alfa Buds", ((TextView) card.findViewById(R.id.label)).getText().toString());
        // formatCurrency builds the expected text, so the test follows the app's own currency
        // format and does not hard-code it.
        assertEquals(ConfigUtils.formatCurrency(3990), ((TextView) card.findViewById(R.id.cost)).getText().toString());
        assertEquals(ConfigUtils.formatCurrency(4990), ((TextView) card.findViewById(R.id.oldCost)).getText().toString());
        assertEquals(View.VISIBLE, card.findViewById(R.id.sale_label).getVisibility());
        // The block's price_color, not its text_color, colours the price.
        assertEquals(Color.parseColor("#D32F2F"), ((TextView) card.findViewById(R.id.cost)).getCurrentTextColor());
        // The label takes the block's text_color.
        assertEquals(Color.parseColor("#212121"), ((TextView) card.findViewById(R.id.label)).getCurrentTextColor());
    }

    @Test
    public void tapsOpenTheScreensOfTheirActions() throws Exception {
        ((View) views(TextView.class, R.id.main_screen_button_title).get(1).getParent()).performClick();
        // The second button, "Корзина", opens the cart; passing null skips the argument check.
        opened(CartFragment.class, null);
        // The first banner opens the discounted goods' category; the second good is the Beta 5.
        banners().getChildAt(0).performClick();
        // "3" is the discounted goods' category id, the same category the main page lists.
        opened(CatalogFragment.class, "3");
        good(1).performClick();
        // The second good carries product id "102" as its argument.
        opened(ProductFragment.class, "102");
        // After all the pops the title is the main page's again.
        assertEquals("Главная", activity.getTitle().toString());
    }
}
