/*
 * Holds one int constant per string resource name in a holder class that cannot be instantiated;
 * the constants carry no behavior and only supply fixed numbers to be handed to Android resource
 * lookups. Names run in alphabetical order and their values rise in that same order, so a name's
 * place in the list matches its place among the numbers.
 */
package com.google.android.material;

/**
 * Being final with a private constructor, the class cannot be subclassed or instantiated, so every
 * use goes through its static fields.
 */
public final class R$string {
  /**
   * Each field is a static final int set from a literal, which makes it a compile-time constant:
   * javac copies the number into every class that reads it, so a changed value here reaches
   * already-compiled callers only when they are rebuilt as well.
   */
  public static final int abc_action_bar_home_description = 2131820544;
  
  public static final int abc_action_bar_up_description = 2131820545;
  
  public static final int abc_action_menu_overflow_description = 2131820546;
  
  public static final int abc_action_mode_done = 2131820547;
  
  public static final int abc_activity_chooser_view_see_all = 2131820548;
  
  public static final int abc_activitychooserview_choose_application = 2131820549;
  
  public static final int abc_capital_off = 2131820550;
  
  public static final int abc_capital_on = 2131820551;
  
  public static final int abc_menu_alt_shortcut_label = 2131820552;
  
  public static final int abc_menu_ctrl_shortcut_label = 2131820553;
  
  public static final int abc_menu_delete_shortcut_label = 2131820554;
  
  public static final int abc_menu_enter_shortcut_label = 2131820555;
  
  public static final int abc_menu_function_shortcut_label = 2131820556;
  
  public static final int abc_menu_meta_shortcut_label = 2131820557;
  
  public static final int abc_menu_shift_shortcut_label = 2131820558;
  
  public static final int abc_menu_space_shortcut_label = 2131820559;
  
  public static final int abc_menu_sym_shortcut_label = 2131820560;
  
  public static final int abc_prepend_shortcut_label = 2131820561;
  
  public static final int abc_search_hint = 2131820562;
  
  public static final int abc_searchview_description_clear = 2131820563;
  
  public static final int abc_searchview_description_query = 2131820564;
  
  public static final int abc_searchview_description_search = 2131820565;
  
  public static final int abc_searchview_description_submit = 2131820566;
  
  public static final int abc_searchview_description_voice = 2131820567;
  
  public static final int abc_shareactionprovider_share_with = 2131820568;
  
  public static final int abc_shareactionprovider_share_with_application = 2131820569;
  
  /**
   * The abc_ entries form one unbroken run of 27 names from 2131820544 up to this one, each one
   * more than the last (2131820570 - 2131820544 + 1 = 27).
   */
  public static final int abc_toolbar_collapse_description = 2131820570;
  
  /**
   * The consecutive run breaks here: 2131820636 is 66 above the previous entry, so a value cannot
   * be found by adding one to the field before it.
   */
  public static final int appbar_scrolling_view_behavior = 2131820636;
  
  public static final int bottom_sheet_behavior = 2131820726;
  
  public static final int character_counter_content_description = 2131820767;
  
  public static final int character_counter_overflowed_content_description = 2131820768;
  
  public static final int character_counter_pattern = 2131820769;
  
  public static final int chip_text = 2131820782;
  
  public static final int clear_text_end_icon_content_description = 2131820799;
  
  public static final int error_icon_content_description = 2131820920;
  
  public static final int exposed_dropdown_menu_content_description = 2131821024;
  
  public static final int fab_transformation_scrim_behavior = 2131821026;
  
  public static final int fab_transformation_sheet_behavior = 2131821027;
  
  public static final int hide_bottom_view_on_scroll_behavior = 2131821141;
  
  public static final int icon_content_description = 2131821189;
  
  public static final int item_view_role_description = 2131821225;
  
  /**
   * Alphabetical order puts range_end ahead of range_start, so end gets the smaller number
   * (2131821289 against 2131821290); the order of the values follows the names, not the meaning of
   * the strings.
   */
  public static final int material_slider_range_end = 2131821289;
  
  public static final int material_slider_range_start = 2131821290;
  
  /**
   * All 35 mtrl_ names, from here to mtrl_picker_toggle_to_year_selection, take consecutive values
   * from 2131821304 to 2131821338 (1338 - 1304 + 1 = 35).
   */
  public static final int mtrl_badge_numberless_content_description = 2131821304;
  
  public static final int mtrl_chip_close_icon_content_description = 2131821305;
  
  public static final int mtrl_exceed_max_badge_number_content_description = 2131821306;
  
  public static final int mtrl_exceed_max_badge_number_suffix = 2131821307;
  
  public static final int mtrl_picker_a11y_next_month = 2131821308;
  
  public static final int mtrl_picker_a11y_prev_month = 2131821309;
  
  public static final int mtrl_picker_announce_current_selection = 2131821310;
  
  public static final int mtrl_picker_cancel = 2131821311;
  
  public static final int mtrl_picker_confirm = 2131821312;
  
  public static final int mtrl_picker_date_header_selected = 2131821313;
  
  public static final int mtrl_picker_date_header_title = 2131821314;
  
  public static final int mtrl_picker_date_header_unselected = 2131821315;
  
  public static final int mtrl_picker_day_of_week_column_header = 2131821316;
  
  public static final int mtrl_picker_invalid_format = 2131821317;
  
  public static final int mtrl_picker_invalid_format_example = 2131821318;
  
  public static final int mtrl_picker_invalid_format_use = 2131821319;
  
  public static final int mtrl_picker_invalid_range = 2131821320;
  
  public static final int mtrl_picker_navigate_to_year_description = 2131821321;
  
  public static final int mtrl_picker_out_of_range = 2131821322;
  
  public static final int mtrl_picker_range_header_only_end_selected = 2131821323;
  
  public static final int mtrl_picker_range_header_only_start_selected = 2131821324;
  
  public static final int mtrl_picker_range_header_selected = 2131821325;
  
  public static final int mtrl_picker_range_header_title = 2131821326;
  
  public static final int mtrl_picker_range_header_unselected = 2131821327;
  
  public static final int mtrl_picker_save = 2131821328;
  
  public static final int mtrl_picker_text_input_date_hint = 2131821329;
  
  public static final int mtrl_picker_text_input_date_range_end_hint = 2131821330;
  
  public static final int mtrl_picker_text_input_date_range_start_hint = 2131821331;
  
  public static final int mtrl_picker_text_input_day_abbr = 2131821332;
  
  public static final int mtrl_picker_text_input_month_abbr = 2131821333;
  
  public static final int mtrl_picker_text_input_year_abbr = 2131821334;
  
  public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131821335;
  
  public static final int mtrl_picker_toggle_to_day_selection = 2131821336;
  
  public static final int mtrl_picker_toggle_to_text_input_mode = 2131821337;
  
  public static final int mtrl_picker_toggle_to_year_selection = 2131821338;
  
  public static final int password_toggle_content_description = 2131821412;
  
  /**
   * This value sits 2 above password_toggle_content_description rather than 1, another place where
   * the numbering skips.
   */
  public static final int path_password_eye = 2131821414;
  
  public static final int path_password_eye_mask_strike_through = 2131821415;
  
  public static final int path_password_eye_mask_visible = 2131821416;
  
  public static final int path_password_strike_through = 2131821417;
  
  public static final int search_menu_title = 2131821587;
  
  /**
   * This is the largest value in the class and 2131820544 is the smallest, so every constant here
   * falls between those two bounds.
   */
  public static final int status_bar_notification_info_overflow = 2131821687;
  
  /**
   * The constructor is private and empty, and nothing in this class calls it, so no instance is
   * ever created.
   */
  private R$string() {}
}
