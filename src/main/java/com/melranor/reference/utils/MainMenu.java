/*
 * Defines a fixed set of action-bar actions and two helpers: one hides every action's view, the
 * other shows a single action's view, so a screen can hide all and then reveal only the actions it
 * needs.
 */
package com.melranor.reference.utils;

import android.view.View;

import apps.punksta.openactionbar.Action;
import apps.punksta.openactionbar.CustomViewAction;
import apps.punksta.openactionbar.DrawableActon;
import apps.punksta.openactionbar.IActionBar;

import com.annimon.stream.Stream;
import com.melranor.reference.R;

public class MainMenu {
    public static final Action cart = new CustomViewAction(1, "Корзина", R.layout.view_cart_counter);
    public static final Action search = new DrawableActon(2, R.drawable.ic_search, "Search");
    public static final Action location = new DrawableActon(3, R.drawable.ui_location, "Показать на карте");
    public static final Action list = new DrawableActon(3, R.drawable.ui_list_black, "Показать списком");
    /**
     * turnOffAllActions walks exactly this array, so an action left out of it is never hidden.
     */
    public static final Action[] actions = {list, location, search, cart};

    public static void turnOffAllActions(IActionBar iActionBar) {
        // Each action's view is asked from the given bar and set to GONE, so it also gives up its
        // layout space.
        Stream.of(actions)
                .map(iActionBar::getView)
                .forEach(v -> v.setVisibility(View.GONE));

    }

    public static void turnOnAction(IActionBar bar, Action action){
        // The bar must already hold a view for this action, since the result is used without a
        // check.
        View view = bar.getView(action);
        view.setVisibility(View.VISIBLE);
    }
}
