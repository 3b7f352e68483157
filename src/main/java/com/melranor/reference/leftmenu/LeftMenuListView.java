package com.melranor.reference.leftmenu;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melranor.client.models.ActionType;
import com.melranor.reference.R;
import com.melranor.reference.activity.MainDashboardActivity;
import com.melranor.reference.utils.FragmentActionHandler;

import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedList;
import java.util.List;

/**
 * The list of the left menu: buttons and separators. A tapped button runs its action in the
 * activity and closes the drawer; a catalog opened inside the menu shows its categories here, one
 * level over the other, with a back row on top.
 */
public class LeftMenuListView extends ListView {

    public interface LeftMenuItem {
        Type getViewType();

        enum Type {
            menu_item, separator
        }
    }

    /**
     * The row that steps back out of a category.
     */
    private class BackItem implements LeftMenuItem {
        @Override
        public Type getViewType() {
            return Type.menu_item;
        }
    }

    private final List<LeftMenuItem> items = new ArrayList<>();
    /**
     * Stack of the levels under the one shown; empty while the first level is shown.
     */
    private final Deque<List<LeftMenuItem>> shownLevels = new LinkedList<>();
    private List<LeftMenuItem> defaultItems;
    private CategoryObserver categoryObserver;
    private int primaryTextColor;
    private int secondaryTextColor;
    private final MenuAdapter adapter = new MenuAdapter();

    public LeftMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(adapter);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the level shown now, which is the adapter's data.
                onItemTap(items.get(position));
            }
        });
    }

    /**
     * The items of the menu's first level; they are shown at once.
     */
    public void setDefaultItems(List<LeftMenuItem> defaultItems) {
        this.defaultItems = defaultItems;
        initByDefValues();
    }

    /**
     * Back to the first level.
     */
    public void initByDefValues() {
        shownLevels.clear();
        // setDefaultItems must have run first; a null defaultItems makes show throw.
        show(defaultItems);
    }

    /**
     * Shows the items of a category over the level shown now.
     */
    public void showCategory(List<LeftMenuItem> categoryItems) {
        // A copy is pushed because show clears items in place; pushing items itself would store an
        // empty list.
        shownLevels.push(new ArrayList<>(items));
        List<LeftMenuItem> level = new ArrayList<>();
        // Every pushed level starts with the back row, so a back row is always at position 0 of a
        // level over another.
        level.add(new BackItem());
        level.addAll(categoryItems);
        show(level);
    }

    /**
     * Back one level (the back row is only on a level over another).
     */
    public void popCategory() {
        // Throws NoSuchElementException on the first level; only the back row, which exists only
        // on pushed levels, leads here.
        show(shownLevels.pop());
    }

    /**
     * Told when a category is entered or left from the menu.
     */
    public void setCategoryObserver(CategoryObserver categoryObserver) {
        this.categoryObserver = categoryObserver;
    }

    /**
     * Buttons use the primary colour, separators the secondary one; set before the items.
     */
    public void setTextColors(int primary, int secondary) {
        // Colours are read when rows are bound, so rows already on screen keep the old ones until
        // redrawn.
        this.primaryTextColor = primary;
        this.secondaryTextColor = secondary;
    }

    private void show(List<LeftMenuItem> level) {
        items.clear();
        items.addAll(level);
        adapter.notifyDataSetChanged();
    }

    private void onItemTap(LeftMenuItem item) {
        if (item instanceof BackItem) {
            // The back tap goes to the observer, not to popCategory, so the observer learns the
            // category was left; it must be set before a category is shown.
            categoryObserver.popCategory();
        } else if (item instanceof LeftMenuButton) {
            LeftMenuButton button = (LeftMenuButton) item;
            // The context must be a FragmentActivity here and a MainDashboardActivity below.
            FragmentActionHandler.doAction((FragmentActivity) getContext(), button.getAction());
            // A catalog opened inside the menu keeps the drawer open so its categories can be
            // shown in it.
            if (!ActionType.OPEN_CATALOG_INSIDE_MENU.equals(button.getAction().getType())) {
                ((MainDashboardActivity) getContext()).getNavigatinLayout().closeDrawers();
            }
        }
    }

    private class MenuAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public LeftMenuItem getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // Type ordinals are the view types, so the count must cover every enum value or
            // ListView rejects a type.
            return LeftMenuItem.Type.values().length;
        }

        @Override
        public int getItemViewType(int position) {
            return items.get(position).getViewType().ordinal();
        }

        @Override
        public boolean isEnabled(int position) {
            // Separators cannot be tapped; only menu_item rows reach onItemTap.
            return items.get(position).getViewType() == LeftMenuItem.Type.menu_item;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LeftMenuItem item = items.get(position);
            if (item.getViewType() == LeftMenuItem.Type.separator) {
                // A reused view is always a separator here, since separators and buttons have
                // different view types.
                TextView view = (TextView) (convertView != null ? convertView
                        : LayoutInflater.from(getContext()).inflate(R.layout.left_menu_separator, parent, false));
                view.setText(((MenuSeparator) item).getName());
                view.setTextColor(secondaryTextColor);
                return view;
            }
            View view = convertView != null ? convertView
                    : LayoutInflater.from(getContext()).inflate(R.layout.left_menu_item, parent, false);
            ImageView icon = (ImageView) view.findViewById(R.id.left_menu_item_icon);
            TextView title = (TextView) view.findViewById(R.id.left_menu_item_title);
            title.setTextColor(primaryTextColor);
            // Stays null for the back row, which has no icon.
            Integer iconRes = null;
            if (item instanceof BackItem) {
                title.setText(getContext().getString(R.string.left_menu_back));
            } else {
                LeftMenuButton button = (LeftMenuButton) item;
                title.setText(button.getTitle());
                iconRes = button.getMaybeIconRes();
            }
            // A category loaded from the shop has no icon of the app's own (0).
            if (iconRes != null && iconRes != 0) {
                icon.setImageResource(iconRes);
                icon.setVisibility(View.VISIBLE);
            } else {
                // GONE must be set each time: a reused row may still show the icon of the item it
                // held before.
                icon.setVisibility(View.GONE);
            }
            return view;
        }
    }
}
