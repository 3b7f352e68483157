package com.melranor.reference.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.annimon.stream.function.Supplier;
import com.melranor.config.BlockViewFactory;
import com.melranor.config.block_models.BlockModel;
import com.melranor.config.common.Config;
import com.melranor.reference.ReferenceApplication;
import com.melranor.reference.config.ProviderFactoryIml;
import com.melranor.reference.utils.FragmentActionHandler;
import com.melranor.reference.view.IUpdatable;

/**
 * A screen built from config: the main page's blocks one under another in a scrolling column. The
 * blocks load their data themselves (for the region kept); their taps open what their actions name.
 */
public class ConfigScreen extends BasicContentFragment implements IUpdatable {

    /**
     * By default the blocks build at once; setMayLoading replaces the check.
     */
    private Supplier<Boolean> mayLoading = () -> true;
    /**
     * Set in onCreateView; null until then, so makeUpdate before it builds nothing.
     */
    private LinearLayout blocks;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        ScrollView scroll = new ScrollView(activity);
        blocks = new LinearLayout(activity);
        blocks.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(blocks, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Until the device has been online the blocks wait: makeUpdate builds them then.
        if (mayLoading.get()) {
            makeUpdate();
        }
        return scroll;
    }

    /**
     * The blocks are built again, so each loads anew (for a region chosen since, say).
     */
    @Override
    public void makeUpdate() {
        FragmentActivity activity = getActivity();
        // Before the view exists or once detached nothing is built; onCreateView builds the blocks
        // when the view comes.
        if (blocks == null || activity == null) {
            return;
        }
        // Without this a rebuild would stack the new blocks under the old ones.
        blocks.removeAllViews();
        // The action handler is bound to this activity, so taps open screens there.
        BlockViewFactory factory = new BlockViewFactory(activity, new ProviderFactoryIml(),
                action -> FragmentActionHandler.doAction(activity, action));
        // Injected before any build, so the factory's injected fields are set when blocks are
        // made.
        ReferenceApplication.getInstance().getInjector().inject(factory);
        // Blocks are added in config order, top to bottom.
        for (BlockModel block : Config.get().design().getScreens().mainPage().blocks(activity)) {
            factory.build(block, blocks);
        }
    }

    @Override
    public void setMayLoading(Supplier<Boolean> mayLoading) {
        this.mayLoading = mayLoading;
    }
}
