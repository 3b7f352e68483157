package apps.punksta.openactionbar;

import android.support.annotation.LayoutRes;

/**
 * An action shown as a view inflated from a layout.
 */
public class CustomViewAction extends Action {

    /**
     * A layout resource id. setActions inflates it again each time the actions are set.
     */
    private final int layoutRes;

    public CustomViewAction(int id, String name, @LayoutRes int layoutRes) {
        super(id, name);
        this.layoutRes = layoutRes;
    }

    @LayoutRes
    public int getLayoutRes() {
        return layoutRes;
    }
}
