package com.haibin.calendarview;

/**
 * The calendar library's resource ids: its views (id) and its string and integer arrays (array).
 */
public final class R {
    /**
     * Holds only compile-time int constants. Each is static final with a literal value, so the
     * compiler copies it into every class that reads it. A changed value reaches other classes only
     * once they are recompiled.
     */
    public static final class id {
        /**
         * Values rise strictly in declaration order and no two are equal.
         */
        public static final int action0 = 2131296277;
        public static final int action_bar = 2131296278;
        public static final int action_bar_activity_content = 2131296279;
        public static final int action_bar_container = 2131296280;
        public static final int action_bar_root = 2131296281;
        public static final int action_bar_spinner = 2131296282;
        public static final int action_bar_subtitle = 2131296283;
        public static final int action_bar_title = 2131296284;
        public static final int action_context_bar = 2131296286;
        public static final int action_divider = 2131296287;
        public static final int action_menu_divider = 2131296289;
        public static final int action_menu_presenter = 2131296290;
        public static final int action_mode_bar = 2131296291;
        public static final int action_mode_bar_stub = 2131296292;
        public static final int action_mode_close_button = 2131296293;
        public static final int activity_chooser_view_content = 2131296296;
        public static final int alertTitle = 2131296324;
        public static final int always = 2131296327;
        public static final int beginning = 2131296385;
        public static final int both_month_week_view = 2131296411;
        public static final int buttonPanel = 2131296417;
        public static final int cancel_action = 2131296443;
        public static final int checkbox = 2131296451;
        public static final int chronometer = 2131296463;
        public static final int collapseActionView = 2131296469;
        public static final int contentPanel = 2131296474;
        public static final int custom = 2131296494;
        public static final int customPanel = 2131296495;
        public static final int decor_content_parent = 2131296496;
        public static final int default_activity_button = 2131296497;
        public static final int default_mode = 2131296498;
        public static final int disableHome = 2131296528;
        public static final int disabled = 2131296529;
        public static final int edit_query = 2131296549;
        public static final int end = 2131296554;
        public static final int end_padder = 2131296555;
        public static final int expand = 2131296580;
        public static final int expand_activities_button = 2131296581;
        public static final int expanded_menu = 2131296582;
        public static final int frameContent = 2131296614;
        public static final int home = 2131296630;
        public static final int homeAsUp = 2131296631;
        public static final int icon = 2131296642;
        public static final int ifRoom = 2131296657;
        public static final int image = 2131296663;
        public static final int info = 2131296673;
        public static final int item_touch_helper_previous_elevation = 2131296676;
        public static final int line = 2131296694;
        public static final int line1 = 2131296695;
        public static final int line3 = 2131296696;
        public static final int listMode = 2131296701;
        public static final int list_item = 2131296703;
        public static final int ll_week = 2131296713;
        public static final int media_actions = 2131296754;
        public static final int middle = 2131296756;
        public static final int mode_all = 2131296776;
        public static final int mode_fix = 2131296777;
        public static final int mode_only_current = 2131296778;
        public static final int mon = 2131296779;
        public static final int multi_mode = 2131296782;
        public static final int multiply = 2131296783;
        public static final int never = 2131296790;
        public static final int none = 2131296791;
        public static final int normal = 2131296792;
        public static final int only_month_view = 2131296823;
        public static final int only_week_view = 2131296824;
        public static final int parentPanel = 2131296831;
        public static final int progress_circular = 2131296906;
        public static final int progress_horizontal = 2131296907;
        public static final int radio = 2131296917;
        public static final int range_mode = 2131296918;
        public static final int sat = 2131297053;
        public static final int screen = 2131297066;
        public static final int scrollIndicatorDown = 2131297068;
        public static final int scrollIndicatorUp = 2131297069;
        public static final int scrollView = 2131297070;
        public static final int search_badge = 2131297099;
        public static final int search_bar = 2131297100;
        public static final int search_button = 2131297101;
        public static final int search_close_btn = 2131297102;
        public static final int search_edit_frame = 2131297103;
        public static final int search_go_btn = 2131297104;
        public static final int search_mag_icon = 2131297105;
        public static final int search_plate = 2131297106;
        public static final int search_src_text = 2131297107;
        public static final int search_voice_btn = 2131297108;
        public static final int selectLayout = 2131297109;
        public static final int select_dialog_listview = 2131297110;
        public static final int shortcut = 2131297120;
        public static final int showCustom = 2131297121;
        public static final int showHome = 2131297122;
        public static final int showTitle = 2131297123;
        public static final int shrink = 2131297124;
        public static final int single_mode = 2131297128;
        public static final int spacer = 2131297145;
        public static final int split_action_bar = 2131297148;
        public static final int src_atop = 2131297151;
        public static final int src_in = 2131297152;
        public static final int src_over = 2131297153;
        public static final int status_bar_latest_event_content = 2131297161;
        public static final int submit_area = 2131297167;
        public static final int sun = 2131297168;
        public static final int tabMode = 2131297176;
        public static final int text = 2131297181;
        public static final int text2 = 2131297182;
        public static final int textSpacerNoButtons = 2131297183;
        public static final int time = 2131297189;
        public static final int title = 2131297190;
        public static final int title_template = 2131297192;
        public static final int topPanel = 2131297195;
        public static final int up = 2131297266;
        public static final int useLogo = 2131297267;
        public static final int vp_month = 2131297273;
        public static final int vp_week = 2131297274;
        public static final int withText = 2131297278;
        public static final int wrap_content = 2131297304;
    }

    /**
     * Same rules as id: literal static final values, copied into readers at
     * compile time, strictly ascending and all distinct.
     */
    public static final class array {
        public static final int branch_integer_array = 2130903040;

        public static final int branch_string_array = 2130903041;

        public static final int lunar_first_of_month = 2130903042;

        public static final int lunar_str = 2130903043;

        public static final int month_string_array = 2130903044;

        public static final int solar_festival = 2130903045;

        public static final int solar_term = 2130903046;

        public static final int special_festivals = 2130903047;

        public static final int tradition_festival = 2130903048;

        public static final int trunk_integer_array = 2130903049;

        public static final int trunk_string_array = 2130903050;

        public static final int week_string_array = 2130903052;

        public static final int year_view_week_string_array = 2130903053;
    }
}
