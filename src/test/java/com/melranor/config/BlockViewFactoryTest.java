/*
 * Builds every block of the configured main page with a provider factory whose providers all throw
 * a repeatable DataExchangeException. It then checks that the factory attaches one view per block
 * to the root and returns null for a block type that has no view. After the failed loads, the
 * banner has no data and the third block is hidden. Finally, a tap on the menu's cart entry hands
 * an openCart action to the callback given to the factory.
 */
package com.melranor.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;

import com.melranor.client.models.Action;
import com.melranor.config.block_models.BlockModel;
import com.melranor.config.block_models.CatalogSearchModel;
import com.melranor.config.common.Config;
import com.melranor.config.common.DataExchangeException;
import com.melranor.config.common.LoadableView;
import com.melranor.config.common.Provider;
import com.melranor.config.common.ProviderFactory;
import com.melranor.config.common.UpdatableLoadableView;
import com.melranor.config.common.UpdatesProvider;
import com.melranor.config.commonviews.BannerView;
import com.melranor.reference.ReferenceApplication;
import com.melranor.testing.AppState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The main page's blocks built by BlockViewFactory when their data can't be had: the blocks hide
 * themselves instead of failing, and the menu still hands its taps' actions on.
 */
@RunWith(RobolectricTestRunner.class)
public class BlockViewFactoryTest {

    @Test
    public void blocksWithoutDataHideAndMenuTapsHandTheirActionOn() throws Exception {
        AppState.clearPicasso();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Both get overloads, single-load and paged, return providers that throw on every call,
        // with true as the exception's second argument.
        ProviderFactory unreachable = new ProviderFactory() {
            @Override
            public <T> Provider<T> get(FragmentActivity a, LoadableView<T> view) {
                return () -> { throw new DataExchangeException("no connection", true); };
            }

            @Override
            public <T> UpdatesProvider<T> get(FragmentActivity a, UpdatableLoadableView<T> view) {
                return (offset, count) -> { throw new DataExchangeException("no connection", true); };
            }
        };
        List<Action> actions = new ArrayList<>();
        // Actions from taps are collected in the list.
        BlockViewFactory factory = new BlockViewFactory(activity, unreachable, actions::add);
        // The factory receives its injected fields from the application's injector before any
        // block is built.
        ReferenceApplication.getInstance().getInjector().inject(factory);
        LinearLayout root = new LinearLayout(activity);
        activity.setContentView(root);

        List<View> views = new ArrayList<>();
        for (BlockModel block : Config.get().design().getScreens().mainPage().blocks(activity)) {
            views.add(factory.build(block, root));
        }
        // A block type with no view adds nothing.
        assertNull(factory.build(new CatalogSearchModel(), root));
        // Three children: the three main-page blocks each added a view, and the CatalogSearchModel
        // added none.
        assertEquals(3, root.getChildCount());

        // The failed loads come back asynchronously, so the main looper is idled for up to 20
        // rounds of 50 ms each, about one second, until the third block is GONE.
        for (int i = 0; i < 20 && views.get(2).getVisibility() != View.GONE; i++, Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(((BannerView) views.get(1)).hasData());
        assertEquals(View.GONE, views.get(2).getVisibility());

        ArrayList<View> cart = new ArrayList<>();
        // The cart entry is found by its text, and the click goes to the parent of that text view.
        views.get(0).findViewsWithText(cart, "Корзина", View.FIND_VIEWS_WITH_TEXT);
        ((View) cart.get(0).getParent()).performClick();
        // The action handed on carries the menu entry's type and title.
        assertEquals("openCart", actions.get(0).getType());
        assertEquals("Корзина", actions.get(0).getTitle());
    }
}
