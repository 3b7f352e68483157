package apps.punksta.openactionbar;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.Gravity;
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
    private final Map<Action, View> actionViews = new LinkedHashMap<>();
    private Styles.ViewType viewType = Styles.ViewType.menuTitle;
    private Integer logoRes;

    public OpenActionBar(Context context, ViewGroup parent) {
        this.context = context;
        root = LayoutInflater.from(context).inflate(R.layout.action_bar_layout, parent, false);
        parent.addView(root);
        menuIcon = (ImageView) root.findViewById(R.id.action_bar_menu);
        titleLayout = (LinearLayout) root.findViewById(R.id.action_bar_title_layout);
        appIcon = (ImageView) root.findViewById(R.id.action_bar_app_icon);
        title = (TextView) root.findViewById(R.id.action_bar_title);
        actionLayout = (LinearLayout) root.findViewById(R.id.action_bar_actions);
        applyViewType();
    }

    @Override
    public View getRootView() {
        return root;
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
        actionLayout.removeAllViews();
        actionViews.clear();
        for (Action action : actions) {
            View view = createView(action);
            view.setContentDescription(action.getName());
            actionLayout.addView(view);
            actionViews.put(action, view);
        }
    }

    private View createView(Action action) {
        if (action instanceof CustomViewAction) {
            return LayoutInflater.from(context).inflate(((CustomViewAction) action).getLayoutRes(), actionLayout, false);
        }
        int size = context.getResources().getDimensionPixelSize(R.dimen.open_action_bar_action_button_size);
        int padding = context.getResources().getDimensionPixelSize(R.dimen.open_action_bar_action_button_padding);
        ImageView button = new ImageView(context);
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
    public void setLogo(@Nullable Integer logoRes) {
        this.logoRes = logoRes;
        if (logoRes != null) {
            appIcon.setImageResource(logoRes);
        } else {
            appIcon.setImageDrawable(null);
        }
        applyViewType();
    }

    @Override
    public void setViewType(Styles.ViewType viewType) {
        this.viewType = viewType;
        applyViewType();
    }

    private void applyViewType() {
        boolean menu = viewType == Styles.ViewType.menuIcon || viewType == Styles.ViewType.menuTitle
                || viewType == Styles.ViewType.menuIconTitle;
        boolean icon = logoRes != null && (viewType == Styles.ViewType.icon || viewType == Styles.ViewType.iconTitle
                || viewType == Styles.ViewType.menuIcon || viewType == Styles.ViewType.menuIconTitle);
        boolean text = viewType == Styles.ViewType.title || viewType == Styles.ViewType.iconTitle
                || viewType == Styles.ViewType.menuTitle || viewType == Styles.ViewType.menuIconTitle;
        menuIcon.setVisibility(menu ? View.VISIBLE : View.GONE);
        appIcon.setVisibility(icon ? View.VISIBLE : View.GONE);
        // A logo alone may be wider than one shown beside a title.
        appIcon.setMaxWidth(context.getResources().getDimensionPixelSize(text
                ? R.dimen.open_action_bar_image_max_width : R.dimen.open_action_bar_image_max_width_without_title));
        title.setVisibility(text ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setTitleGravity(Styles.TitleGravity gravity) {
        titleLayout.setGravity(gravity == Styles.TitleGravity.center
                ? Gravity.CENTER : Gravity.START | Gravity.CENTER_VERTICAL);
    }

    @Override
    public void setBackgroundColor(int color) {
        root.setBackgroundColor(color);
    }

    @Override
    public void setTextColor(int color) {
        title.setTextColor(color);
        menuIcon.setColorFilter(color);
    }
}
