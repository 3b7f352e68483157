/*
 * Converts the configured left-menu entries into list-view items, one per entry, in the same
 * order. Header entries become MenuSeparator rows titled with the header. Cell entries become
 * LeftMenuButton rows carrying an Action built from the cell's action type, data and title.
 */
package com.melranor.reference.leftmenu;

import android.content.Context;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.melranor.client.models.Action;
import com.melranor.client.models.ActionType;
import com.melranor.config.prototype.ILeftMenu;
import com.melranor.config.prototype.ILeftMenuItem;
import com.melranor.config.prototype_models.LeftMenuItem;

import java.util.List;

public class LeftMenuBuilder {
    public static List<LeftMenuListView.LeftMenuItem> build(ILeftMenu data, Context context) {
        return Stream.of(data.getItems(context)).map(item -> {
                    LeftMenuListView.LeftMenuItem retItem = null;
                    if (item.type() == LeftMenuItem.Type.header) {
                        ILeftMenuItem.Header headerItem = (ILeftMenuItem.Header) item;
                        retItem = new MenuSeparator(headerItem.title());
                    } else if(item.type() == LeftMenuItem.Type.cell){
                        ILeftMenuItem.Cell cellItem = (ILeftMenuItem.Cell) item;
                        String type = cellItem.actionType();
                        // The action type must be non-null because equals is called on it;
                        // OPEN_CATALOG is replaced by OPEN_CATALOG_INSIDE_MENU, and every other
                        // type passes through unchanged.
                        if(type.equals(ActionType.OPEN_CATALOG)){
                            type = ActionType.OPEN_CATALOG_INSIDE_MENU;
                        }
                        retItem = new LeftMenuButton(new Action(type, cellItem.actionData(), cellItem.title()),
                                cellItem.title(), cellItem.getIconRes());
                    }
                    // An entry of any other type returns null, and that null stays in the
                    // collected list.
                    return retItem;
                }
        ).collect(Collectors.toList());
    }
}
