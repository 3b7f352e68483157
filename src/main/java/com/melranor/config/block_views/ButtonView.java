/*
 * Builds the view for one menu button from its Menu.Button model and reports taps as Action
 * objects. buildView inflates a layout, resolves the title and colors through the caller's lookup
 * functions, falls back to resource colors when a lookup yields null, and adds the view to root.
 * setActionHandler may be called before or after buildView, because the click listener reads the
 * handler only when tapped.
 */
package com.melranor.config.block_views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.annimon.stream.Optional;
import com.annimon.stream.function.Function;
import com.melranor.client.models.Action;
import com.melranor.config.Util;
import com.melranor.config.block_models.Menu;
import com.melranor.config.common.Handler;
import com.melranor.config.common.HaveActions;
import com.melranor65382.app.R;

public class ButtonView implements HaveActions {

    private Handler<Action> handler;

    private Menu.Button buttonModel;

    public ButtonView(Menu.Button buttonModel) {
        this.buttonModel = buttonModel;
    }

    public View buildView(Context appContext, @NonNull ViewGroup root,
                          Function<String, String> textById,
                          Function<String, Integer> colorByName,
                          int buttonCount) {
        LayoutInflater inflater = LayoutInflater.from(appContext);

        // A button alone in its row (buttonCount 1) gets the single-button layout, and any other
        // count uses the shared one.
        View result = inflater.inflate(buttonCount == 1
                        ? R.layout.main_screen_button_sinle
                        : R.layout.main_screen_button,
                root, false);

        TextView titleTv = (TextView) result.findViewById(R.id.main_screen_button_title);
        ImageView icon = (ImageView) result.findViewById(R.id.main_screen_button_icon);

        final String text = textById.apply(buttonModel.textId);
        // When colorByName returns null, the default button text color resource is used instead.
        final int titlecolor = Optional.ofNullable(colorByName.apply(buttonModel.titleColor))
                                    .orElse(ActivityCompat.getColor(appContext, R.color.start_page_buttons_text));

        titleTv.setText(text);
        titleTv.setTextColor(titlecolor);

        // The icon stays hidden unless an image name is given and it resolves to a drawable.
        icon.setVisibility(View.GONE);

        if (buttonModel.image != null) {
            Drawable icondrawable = Util.drawableByName(buttonModel.image, appContext);
            if (icondrawable != null) {
                icon.setImageDrawable(icondrawable);
                icon.setVisibility(View.VISIBLE);
                // Tints the icon with the same color as the title.
                icon.setColorFilter(titlecolor);
            }
        }

        result.setBackgroundColor(Optional.ofNullable(colorByName.apply(buttonModel.backgroundColor))
                                    .orElse(ActivityCompat.getColor(appContext, R.color.start_page_buttons_background)));

        result.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that come before a handler is set are ignored, and the action carries the
                // resolved title text.
                if (handler != null)
                    handler.onData(new Action(buttonModel.actionType, buttonModel.actionData, text));
            }
        });

        // The view was inflated with attachToRoot false above, so it is added here only once it is
        // fully configured.
        root.addView(result);
        return result;
    }

    @Override
    public void setActionHandler(Handler<Action> handler) {
        this.handler = handler;
    }
}
