package com.melranor.reference.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melranor.config.common.ConfigUtils;
import com.melranor.config.commonviews.BannerView;
import com.melranor.reference.R;
import com.melranor.reference.activity.MainDashboardActivity;
import com.melranor.reference.fragments.goods.CartFragment;
import com.melranor.reference.fragments.goods.CatalogFragment;
import com.melranor.reference.fragments.goods.ProductFragment;
import com.melranor.testing.StubServer;
import com.squareup.picasso.Picasso;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The main page the app starts on: LaunchFragment builds res/raw/config's main screen (menu lines,
 * banners and discounted goods, the last two from the replacement server) and each tap opens the
 * screen its action names.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchFragmentTest {

    private MainDashboardActivity activity;

    @Before
    public void start() throws Exception {
        StubServer.start();
        // Each test has a new Application, so a new ImageUtil, which sets Picasso's process-wide
        // singleton again.
        Field picasso = Picasso.class.getDeclaredField("singleton");
        picasso.setAccessible(true);
        picasso.set(null, null);
        activity = Robolectric.buildActivity(MainDashboardActivity.class).setup().get();
    }

    private Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_placeholder);
    }

    /** Runs the main looper, its clock and layout included, until done (10 s at most). */
    private static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        assertTrue("not in 10 s", done.getAsBoolean());
    }

    private static <V extends View> List<V> views(View root, Class<V> type, List<V> found) {
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                views(((ViewGroup) root).getChildAt(i), type, found);
            }
        }
        return found;
    }

    private <V extends View> V only(Class<V> type) {
        List<V> found = views(screen().getView(), type, new ArrayList<>());
        assertEquals(1, found.size());
        return found.get(0);
    }

    private List<TextView> buttonTitles() {
        List<TextView> titles = new ArrayList<>();
        for (TextView text : views(screen().getView(), TextView.class, new ArrayList<>())) {
            if (text.getId() == R.id.main_screen_button_title) {
                titles.add(text);
            }
        }
        return titles;
    }

    private BannerView loadedBanners() {
        BannerView banners = only(BannerView.class);
        waitFor(() -> banners.hasData() && banners.getChildCount() > 0);
        return banners;
    }

    private RecyclerView.ViewHolder loadedGood(int position) {
        RecyclerView goods = only(RecyclerView.class);
        waitFor(() -> goods.findViewHolderForAdapterPosition(position) != null);
        return goods.findViewHolderForAdapterPosition(position);
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    /** The one string argument the opened screen was made with. */
    private String argument() {
        return screen().getArguments().getString(screen().getArguments().keySet().iterator().next());
    }

    private void back() {
        activity.getSupportFragmentManager().popBackStackImmediate();
        waitFor(() -> screen() instanceof LaunchFragment && screen().getView() != null);
    }

    @Test
    public void showsTheConfiguredBlocksFilledFromTheServer() {
        assertTrue(screen() instanceof LaunchFragment);
        assertEquals("Главная", activity.getTitle().toString());

        List<TextView> titles = buttonTitles();
        List<String> texts = new ArrayList<>();
        for (TextView title : titles) {
            texts.add(title.getText().toString());
        }
        assertEquals(Arrays.asList("Каталог", "Корзина", "Галерея", "Обратная связь", "О магазине"), texts);
        // Coloured by the config's named colours; the last button names none and keeps the defaults.
        assertEquals(Color.WHITE, titles.get(0).getCurrentTextColor());
        assertEquals(Color.parseColor("#5C6BC0"), ((ColorDrawable) ((View) titles.get(0).getParent()).getBackground()).getColor());
        assertEquals(activity.getResources().getColor(R.color.start_page_buttons_background),
                ((ColorDrawable) ((View) titles.get(4).getParent()).getBackground()).getColor());

        assertEquals(3, loadedBanners().getAdapter().getCount());

        // The discounted goods of category 3, most popular first, with their prices formatted.
        View card = loadedGood(0).itemView;
        assertEquals(3, only(RecyclerView.class).getAdapter().getItemCount());
        assertEquals("Наушники Alfa Buds", text(card, R.id.label));
        assertEquals(ConfigUtils.formatCurrency(3990), text(card, R.id.cost));
        assertTrue(text(card, R.id.cost).startsWith("3 990 "));
        assertEquals(ConfigUtils.formatCurrency(4990), text(card, R.id.oldCost));
        assertEquals(View.VISIBLE, card.findViewById(R.id.sale_label).getVisibility());
        // The block's price_color, not its text_color, colours the price.
        assertEquals(Color.parseColor("#D32F2F"), ((TextView) card.findViewById(R.id.cost)).getCurrentTextColor());
        assertEquals(Color.parseColor("#212121"), ((TextView) card.findViewById(R.id.label)).getCurrentTextColor());
    }

    @Test
    public void tapsOpenTheScreensOfTheirActions() {
        ((View) buttonTitles().get(1).getParent()).performClick();
        waitFor(() -> screen() instanceof CartFragment);
        back();

        // The first banner opens the discounted goods' category.
        loadedBanners().getChildAt(0).performClick();
        waitFor(() -> screen() instanceof CatalogFragment);
        assertEquals("3", argument());
        back();

        // The second good is the smartphone Beta 5.
        loadedGood(1).itemView.performClick();
        waitFor(() -> screen() instanceof ProductFragment);
        assertEquals("102", argument());
        back();
        assertEquals("Главная", activity.getTitle().toString());
    }
}
