/*
 * Header row of the left menu: stores the heading text and reports the separator view type.
 */
package com.melranor.reference.leftmenu;

public class MenuSeparator implements LeftMenuListView.LeftMenuItem {

    private String name;

    public MenuSeparator(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public Type getViewType() {
        return Type.separator;
    }
}
