package apps.punksta.openactionbar;

import android.support.annotation.DrawableRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A top bar: the menu icon, a title with an optional logo, and a row of actions on the right.
 */
public interface IActionBar {

    /**
     * The view of an action given to setActions; null for any other action.
     */
    View getView(Action action);

    /**
     * The icon at the start of the bar.
     */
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

    /**
     * Sets the text only; the logo is set apart with setLogo.
     */
    void setTitle(CharSequence title);

    /**
     * A drawable resource id, used only when the view type shows the logo.
     */
    void setLogo(@DrawableRes int logoRes);

    /**
     * Whether the logo and the title are shown beside the menu icon.
     */
    void setViewType(Styles.ViewType viewType);

    /**
     * Colours the whole bar behind the icon, the title and the actions.
     */
    void setBackgroundColor(int color);

    /**
     * Colours the title and the menu icon.
     */
    void setTextColor(int color);
}
