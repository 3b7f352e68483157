/*
 * Renders a Menu model as a table. Each inner array of model.buttons becomes one TableRow, and
 * each button in that array becomes a ButtonView built into the row. The action handler is stored
 * here and given to every ButtonView, so it reaches the buttons whether it is set before or after
 * building.
 */
package com.melranor.config.block_views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.melranor.client.models.Action;
import com.melranor.config.block_models.Menu;
import com.melranor.config.common.Handler;
import com.melranor.config.common.HaveActions;

import java.util.ArrayList;
import java.util.List;

public class LinesView extends BaseView<Menu> implements HaveActions {

    TableLayout layout;
    private List<ButtonView> buttonViews = new ArrayList<>();
    private Handler<Action> handler;

    public LinesView(Menu model) {
        super(model);
    }

    @Override
    protected View buildView(final Context context, @NonNull ViewGroup root, boolean attach) {
        layout = new TableLayout(context);
        for (Menu.Button[] lineButton : model.buttons) {
            TableRow row = new TableRow(context);
            layout.addView(row);
            for (Menu.Button button : lineButton) {
                ButtonView bv = new ButtonView(button);
                // If no handler has been set yet this passes null; a later setActionHandler call
                // still reaches this button through buttonViews.
                bv.setActionHandler(handler);
                buttonViews.add(bv);
                // Passes the row's button count (for example 3 for a row of three) along with
                // lambdas that resolve ids through getText and getColor using this context.
                bv.buildView(context, row, id -> getText(id, context), id -> getColor(id, context),
                        lineButton.length);
            }
        }
        if (attach) {
            root.addView(layout);
        }
        return layout;
    }

    @Override
    public void setActionHandler(Handler<Action> handler) {
        this.handler = handler;
        for (ButtonView buttonView : buttonViews) {
            buttonView.setActionHandler(handler);
        }
    }
}
