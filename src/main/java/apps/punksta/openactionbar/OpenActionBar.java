/*
 * Builds a top bar by inflating action_bar_layout, attaching it to the given parent and keeping
 * the views it needs. setActions rebuilds the right-hand row from scratch: an inflated layout for
 * a CustomViewAction, a square padded icon button for any other action. Each action's view is
 * remembered in call order so getView can return it. Title, logo, colours and which of logo and
 * title show are set directly on the found views.
 */
package apps.punksta.openactionbar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The bar of action_bar_layout, added to the given parent.
 */
public class OpenActionBar implements IActionBar {

    private final Context context;
    private final View root;
    private final ImageView menuIcon;
    private final LinearLayout titleLayout;
    private final ImageView appIcon;
    private final TextView title;
    private final LinearLayout actionLayout;
    /**
     * Refilled by every setActions call, so getView returns null for actions that were not in the
     * latest call.
     */
    private final Map<Action, View> actionViews = new LinkedHashMap<>();

    public OpenActionBar(Context context, ViewGroup parent) {
        this.context = context;
        // Inflating against the parent without attaching gives the root the parent's layout
        // params; addView then attaches it exactly once.
        root = LayoutInflater.from(context).inflate(R.layout.action_bar_layout, parent, false);
        parent.addView(root);
        // The layout must give these ids these view types, or the casts throw here.
        menuIcon = (ImageView) root.findViewById(R.id.action_bar_menu);
        titleLayout = (LinearLayout) root.findViewById(R.id.action_bar_title_layout);
        appIcon = (ImageView) root.findViewById(R.id.action_bar_app_icon);
        title = (TextView) root.findViewById(R.id.action_bar_title);
        actionLayout = (LinearLayout) root.findViewById(R.id.action_bar_actions);
    }

    @Override
    public View getView(Action action) {
        return actionViews.get(action);
    }

    @Override
    public View getMenuIcon() {
        return menuIcon;
    }

    @Override
    public ViewGroup getActionLayout() {
        return actionLayout;
    }

    @Override
    public LinearLayout getTitleLayout() {
        return titleLayout;
    }

    @Override
    public void setActions(Action... actions) {
        // Both the row and the map are emptied first, so views of earlier actions neither stay on
        // screen nor stay reachable through getView.
        actionLayout.removeAllViews();
        actionViews.clear();
        for (Action action : actions) {
            View view = createView(action);
            // Every view, inflated or built, gets the action's name as its description.
            view.setContentDescription(action.getName());
            actionLayout.addView(view);
            actionViews.put(action, view);
        }
    }

    private View createView(Action action) {
        // Every action that is not a CustomViewAction must be a DrawableActon, because of the cast
        // below.
        if (action instanceof CustomViewAction) {
            // The row is passed only for layout params; setActions does the adding.
            return LayoutInflater.from(context).inflate(((CustomViewAction) action).getLayoutRes(), actionLayout, false);
        }
        int size = context.getResources().getDimensionPixelSize(R.dimen.open_action_bar_action_button_size);
        int padding = context.getResources().getDimensionPixelSize(R.dimen.open_action_bar_action_button_padding);
        ImageView button = new ImageView(context);
        // Width and height both come from one size resource, so the button is square.
        button.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        button.setPadding(padding, padding, padding, padding);
        button.setImageResource(((DrawableActon) action).getDrawableRes());
        return button;
    }

    @Override
    public void setTitle(CharSequence text) {
        title.setText(text);
    }

    @Override
    public void setLogo(int logoRes) {
        appIcon.setImageResource(logoRes);
    }

    /**
     * The activity sets menuIcon, menuTitle or menuIconTitle: the menu icon always shows.
     */
    @Override
    public void setViewType(Styles.ViewType viewType) {
        // menuIcon gives logo shown, title gone and the wider without-title max width; menuTitle
        // gives logo gone and title shown; menuIconTitle shows both.
        boolean withTitle = viewType != Styles.ViewType.menuIcon;
        appIcon.setVisibility(viewType != Styles.ViewType.menuTitle ? View.VISIBLE : View.GONE);
        // A logo alone may be wider than one shown beside a title.
        appIcon.setMaxWidth(context.getResources().getDimensionPixelSize(withTitle
                ? R.dimen.open_action_bar_image_max_width : R.dimen.open_action_bar_image_max_width_without_title));
        title.setVisibility(withTitle ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setBackgroundColor(int color) {
        root.setBackgroundColor(color);
    }

    @Override
    public void setTextColor(int color) {
        title.setTextColor(color);
        // A colour filter tints the menu icon with the same colour as the title text.
        menuIcon.setColorFilter(color);
    }
}
