/*
 * A menu row holding an Action, a title and an optional icon resource, which the list view reads
 * through the getters and getViewType. Only the first constructor can store a null icon, since the
 * others take a primitive int.
 */
package com.melranor.reference.leftmenu;

import android.support.annotation.Nullable;

import com.melranor.client.models.Action;
import com.melranor.client.models.ActionType;
import com.melranor.client.models.ShopCategory;

public class LeftMenuButton implements LeftMenuListView.LeftMenuItem {
    private Action action;
    private @Nullable Integer maybeIconRes;
    private String title;
    /**
     * Set only by the four-argument constructor.
     */
    private ShopCategory maybeCategory;

    @Override
    public Type getViewType() {
        return Type.menu_item;
    }

    public LeftMenuButton(Action action, String title, Integer iconRes) {
        this.action = action;
        this.maybeIconRes = iconRes;
        this.title = title;
    }

    /**
     * Builds a button that opens a category: the id becomes the action data, and the title is
     * reused as the action title.
     */
    public LeftMenuButton(String categoryIdForOpenInMenu, String title, int resource) {
        this(new Action(ActionType.OPEN_CATALOG_INSIDE_MENU, categoryIdForOpenInMenu, title), title, resource);
    }

    public LeftMenuButton(Action action, String title, int iconResource, ShopCategory maybeCategory) {
        this.action = action;
        this.title = title;
        this.maybeIconRes = iconResource;
        this.maybeCategory = maybeCategory;
    }

    public Action getAction() {
        return action;
    }

    public @Nullable
    Integer getMaybeIconRes() {
        return maybeIconRes;
    }

    public String getTitle() {
        return title;
    }
}
