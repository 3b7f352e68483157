package apps.punksta.openactionbar;

import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A top bar: the menu icon, a title with an optional logo, and a row of actions on the right.
 */
public interface IActionBar {

    /**
     * The bar itself.
     */
    View getRootView();

    /**
     * The view of an action given to setActions; null for any other action.
     */
    View getView(Action action);

    View getMenuIcon();

    /**
     * The row holding the actions' views.
     */
    ViewGroup getActionLayout();

    /**
     * The logo and the title.
     */
    LinearLayout getTitleLayout();

    /**
     * Replaces the actions of the bar, shown in this order.
     */
    void setActions(Action... actions);

    void setTitle(CharSequence title);

    /**
     * Null shows no logo.
     */
    void setLogo(@Nullable @DrawableRes Integer logoRes);

    /**
     * Which of menu icon, logo and title are shown.
     */
    void setViewType(Styles.ViewType viewType);

    void setTitleGravity(Styles.TitleGravity gravity);

    void setBackgroundColor(int color);

    /**
     * Colours the title and the menu icon.
     */
    void setTextColor(int color);
}
