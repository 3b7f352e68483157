package apps.punksta.openactionbar;

import android.support.annotation.DrawableRes;

/**
 * An action shown as an icon button; its name is the button's description.
 */
public class DrawableActon extends Action {

    private final int drawableRes;

    /**
     * The drawable comes before the name here, while CustomViewAction takes the name first.
     */
    public DrawableActon(int id, @DrawableRes int drawableRes, String name) {
        super(id, name);
        this.drawableRes = drawableRes;
    }

    @DrawableRes
    public int getDrawableRes() {
        return drawableRes;
    }
}
