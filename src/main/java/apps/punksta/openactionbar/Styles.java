/*
 * Enums naming title alignment choices and icon, title and menu view combinations.
 */
package apps.punksta.openactionbar;

public class Styles {

    public enum TitleGravity {
        left, center,
    }

    public enum ViewType {
        icon, title, iconTitle,
        menuIcon, menuTitle, menuIconTitle
    }

}
