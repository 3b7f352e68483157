package apps.punksta.openactionbar;

public final class R {

    public static final class attr {
        public static final int logo_res = 2130772306;
        public static final int menu_color = 2130772309;
        public static final int menu_res = 2130772307;
        public static final int title_color = 2130772310;
        public static final int title_gravity = 2130772304;
        public static final int title_text = 2130772308;
        public static final int ui_mode = 2130772305;
    }

    public static final class dimen {
        public static final int open_action_bar_action_button_padding = 2131296425;
        public static final int open_action_bar_action_button_size = 2131296426;
        public static final int open_action_bar_height = 2131296427;
        public static final int open_action_bar_horizontal_margin = 2131296428;
        public static final int open_action_bar_icon_height = 2131296429;
        public static final int open_action_bar_image_max_height = 2131296430;
        public static final int open_action_bar_image_max_width = 2131296431;
        public static final int open_action_bar_image_max_width_without_title = 2131296432;
        public static final int open_action_bar_margin_start = 2131296433;
        public static final int open_action_bar_vertical_margin = 2131296434;
    }

    public static final class drawable {
        public static final int open_action_bar_menu_icon = 2130837706;
        public static final int open_action_bar_menu_white = 2130837707;
    }

    public static final class id {
        public static final int action_bar_actions = 2131624089;
        public static final int action_bar_app_icon = 2131624090;
        public static final int action_bar_menu = 2131624087;
        public static final int action_bar_title = 2131624035;
        public static final int action_bar_title_layout = 2131624088;
        public static final int center = 2131623988;
        public static final int icon = 2131624027;
        public static final int iconTitle = 2131624028;
        public static final int left = 2131623993;
        public static final int menuIcon = 2131624029;
        public static final int menuIconTitle = 2131624030;
        public static final int menuTitle = 2131624031;
        public static final int title = 2131624032;
    }

    public static final class layout {
        public static final int action_bar_layout = 2130903068;
    }

    public static final class string {
        public static final int action_bar_title = 2131230964;
        public static final int open_action_bab_lib_name = 2131230982;
    }

    public static final class styleable {
        public static final int SimpleTopBar_logo_res = 2;
        public static final int SimpleTopBar_menu_color = 5;
        public static final int SimpleTopBar_menu_res = 3;
        public static final int SimpleTopBar_title_color = 6;
        public static final int SimpleTopBar_title_gravity = 0;
        public static final int SimpleTopBar_title_text = 4;
        public static final int SimpleTopBar_ui_mode = 1;
        public static final int[] SimpleTopBar = {R.attr.title_gravity, R.attr.ui_mode, R.attr.logo_res, R.attr.menu_res, R.attr.title_text, R.attr.menu_color, R.attr.title_color};
    }
}
