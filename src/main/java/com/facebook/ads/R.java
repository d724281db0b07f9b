package com.facebook.ads;

public final class R {

    public static final class attr {
        public static final int adSize = 2130903077;
        public static final int adSizes = 2130903078;
        public static final int adUnitId = 2130903079;
        public static final int fastScrollEnabled = 2130903187;
        public static final int fastScrollHorizontalThumbDrawable = 2130903188;
        public static final int fastScrollHorizontalTrackDrawable = 2130903189;
        public static final int fastScrollVerticalThumbDrawable = 2130903190;
        public static final int fastScrollVerticalTrackDrawable = 2130903191;
        public static final int font = 2130903192;
        public static final int fontProviderAuthority = 2130903194;
        public static final int fontProviderCerts = 2130903195;
        public static final int fontProviderFetchStrategy = 2130903196;
        public static final int fontProviderFetchTimeout = 2130903197;
        public static final int fontProviderPackage = 2130903198;
        public static final int fontProviderQuery = 2130903199;
        public static final int fontStyle = 2130903200;
        public static final int fontWeight = 2130903201;
        public static final int layoutManager = 2130903232;
        public static final int reverseLayout = 2130903377;
        public static final int spanCount = 2130903392;
        public static final int stackFromEnd = 2130903398;
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2130968576;
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131034196;
        public static final int notification_icon_bg_color = 2131034197;
        public static final int notification_material_background_media_default_color = 2131034198;
        public static final int primary_text_default_material_dark = 2131034203;
        public static final int ripple_material_light = 2131034208;
        public static final int secondary_text_default_material_dark = 2131034209;
        public static final int secondary_text_default_material_light = 2131034210;
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131099726;
        public static final int compat_button_inset_vertical_material = 2131099727;
        public static final int compat_button_padding_horizontal_material = 2131099728;
        public static final int compat_button_padding_vertical_material = 2131099729;
        public static final int compat_control_corner_material = 2131099730;
        public static final int fastscroll_default_thickness = 2131099772;
        public static final int fastscroll_margin = 2131099773;
        public static final int fastscroll_minimum_range = 2131099774;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131099782;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131099783;
        public static final int item_touch_helper_swipe_escape_velocity = 2131099784;
        public static final int notification_action_icon_size = 2131099823;
        public static final int notification_action_text_size = 2131099824;
        public static final int notification_big_circle_margin = 2131099825;
        public static final int notification_content_margin_start = 2131099826;
        public static final int notification_large_icon_height = 2131099827;
        public static final int notification_large_icon_width = 2131099828;
        public static final int notification_main_column_padding_top = 2131099829;
        public static final int notification_media_narrow_margin = 2131099830;
        public static final int notification_right_icon_size = 2131099831;
        public static final int notification_right_side_padding_top = 2131099832;
        public static final int notification_small_icon_background_padding = 2131099833;
        public static final int notification_small_icon_size_as_large = 2131099834;
        public static final int notification_subtext_size = 2131099835;
        public static final int notification_top_pad = 2131099836;
        public static final int notification_top_pad_large_text = 2131099837;
    }

    public static final class drawable {
        public static final int notification_action_background = 2131165320;
        public static final int notification_bg = 2131165321;
        public static final int notification_bg_low = 2131165322;
        public static final int notification_bg_low_normal = 2131165323;
        public static final int notification_bg_low_pressed = 2131165324;
        public static final int notification_bg_normal = 2131165325;
        public static final int notification_bg_normal_pressed = 2131165326;
        public static final int notification_icon_background = 2131165327;
        public static final int notification_template_icon_bg = 2131165328;
        public static final int notification_template_icon_low_bg = 2131165329;
        public static final int notification_tile_bg = 2131165330;
        public static final int notify_panel_notification_icon_bg = 2131165331;
    }

    public static final class id {
        public static final int action0 = 2131230743;
        public static final int action_container = 2131230751;
        public static final int action_divider = 2131230753;
        public static final int action_image = 2131230754;
        public static final int action_text = 2131230761;
        public static final int actions = 2131230762;
        public static final int async = 2131230773;
        public static final int auto = 2131230774;
        public static final int blocking = 2131230780;
        public static final int cancel_action = 2131230791;
        public static final int center = 2131230792;
        public static final int chronometer = 2131230797;
        public static final int end_padder = 2131230823;
        public static final int forever = 2131230835;
        public static final int icon = 2131230843;
        public static final int icon_group = 2131230844;
        public static final int info = 2131230856;
        public static final int italic = 2131230857;
        public static final int item_touch_helper_previous_elevation = 2131230858;
        public static final int line1 = 2131230862;
        public static final int line3 = 2131230863;
        public static final int media_actions = 2131230887;
        public static final int none = 2131230908;
        public static final int normal = 2131230909;
        public static final int notification_background = 2131230910;
        public static final int notification_main_column = 2131230911;
        public static final int notification_main_column_container = 2131230912;
        public static final int progressBar = 2131230925;
        public static final int radio = 2131230932;
        public static final int right_icon = 2131230939;
        public static final int right_side = 2131230940;
        public static final int status_bar_latest_event_content = 2131230983;
        public static final int text = 2131230988;
        public static final int text2 = 2131230989;
        public static final int time = 2131231003;
        public static final int title = 2131231004;
        public static final int toolbar = 2131231007;
        public static final int wrap_content = 2131231023;
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131296260;
        public static final int google_play_services_version = 2131296263;
        public static final int status_bar_notification_info_maxnum = 2131296266;
    }

    public static final class layout {
        public static final int notification_action = 2131361868;
        public static final int notification_action_tombstone = 2131361869;
        public static final int notification_media_action = 2131361870;
        public static final int notification_media_cancel_action = 2131361871;
        public static final int notification_template_big_media = 2131361872;
        public static final int notification_template_big_media_custom = 2131361873;
        public static final int notification_template_big_media_narrow = 2131361874;
        public static final int notification_template_big_media_narrow_custom = 2131361875;
        public static final int notification_template_custom_big = 2131361876;
        public static final int notification_template_icon_group = 2131361877;
        public static final int notification_template_lines_media = 2131361878;
        public static final int notification_template_media = 2131361879;
        public static final int notification_template_media_custom = 2131361880;
        public static final int notification_template_part_chronometer = 2131361881;
        public static final int notification_template_part_time = 2131361882;
    }

    public static final class string {
        public static final int common_google_play_services_unknown_issue = 2131558441;
        public static final int status_bar_notification_info_overflow = 2131558469;
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131624243;
        public static final int TextAppearance_Compat_Notification_Info = 2131624244;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131624245;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131624246;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131624247;
        public static final int TextAppearance_Compat_Notification_Media = 2131624248;
        public static final int TextAppearance_Compat_Notification_Time = 2131624249;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131624250;
        public static final int TextAppearance_Compat_Notification_Title = 2131624251;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131624252;
        public static final int Theme_IAPTheme = 2131624290;
        public static final int Widget_Compat_NotificationActionContainer = 2131624371;
        public static final int Widget_Compat_NotificationActionText = 2131624372;
    }

    public static final class styleable {
        public static final int[] AdsAttrs = new int[]{attr.adSize, attr.adSizes, attr.adUnitId};
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] FontFamily = new int[]{attr.fontProviderAuthority, attr.fontProviderCerts, attr.fontProviderFetchStrategy, attr.fontProviderFetchTimeout, attr.fontProviderPackage, attr.fontProviderQuery};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_font = 3;
        public static final int FontFamilyFont_fontStyle = 4;
        public static final int FontFamilyFont_fontWeight = 5;
        public static final int[] FontFamilyFont = new int[]{16844082, 16844083, 16844095, attr.font, attr.fontStyle, attr.fontWeight};
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] RecyclerView = new int[]{16842948, 16842993, attr.fastScrollEnabled, attr.fastScrollHorizontalThumbDrawable, attr.fastScrollHorizontalTrackDrawable, attr.fastScrollVerticalThumbDrawable, attr.fastScrollVerticalTrackDrawable, attr.layoutManager, attr.reverseLayout, attr.spanCount, attr.stackFromEnd};
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_fastScrollEnabled = 2;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 3;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 4;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 5;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 6;
        public static final int RecyclerView_layoutManager = 7;
        public static final int RecyclerView_reverseLayout = 8;
        public static final int RecyclerView_spanCount = 9;
        public static final int RecyclerView_stackFromEnd = 10;
    }
}
