package com.google.android.gms.appindexing;

public final class R {
  private R() {}

  public static final class attr {
    private attr() {}

    public static final int buttonSize = 0x7f040050;
    public static final int circleCrop = 0x7f040060;
    public static final int colorScheme = 0x7f040079;
    public static final int imageAspectRatio = 0x7f0400d1;
    public static final int imageAspectRatioAdjust = 0x7f0400d2;
    public static final int scopeUris = 0x7f0401ad;
  }

  public static final class color {
    private color() {}

    public static final int common_action_bar_splitter = 0x7f0600dd;
    public static final int common_google_signin_btn_text_dark = 0x7f0600de;
    public static final int common_google_signin_btn_text_dark_default = 0x7f0600df;
    public static final int common_google_signin_btn_text_dark_disabled = 0x7f0600e0;
    public static final int common_google_signin_btn_text_dark_focused = 0x7f0600e1;
    public static final int common_google_signin_btn_text_dark_pressed = 0x7f0600e2;
    public static final int common_google_signin_btn_text_light = 0x7f0600e3;
    public static final int common_google_signin_btn_text_light_default = 0x7f0600e4;
    public static final int common_google_signin_btn_text_light_disabled = 0x7f0600e5;
    public static final int common_google_signin_btn_text_light_focused = 0x7f0600e6;
    public static final int common_google_signin_btn_text_light_pressed = 0x7f0600e7;
    public static final int common_plus_signin_btn_text_dark = 0x7f0600e8;
    public static final int common_plus_signin_btn_text_dark_default = 0x7f0600e9;
    public static final int common_plus_signin_btn_text_dark_disabled = 0x7f0600ea;
    public static final int common_plus_signin_btn_text_dark_focused = 0x7f0600eb;
    public static final int common_plus_signin_btn_text_dark_pressed = 0x7f0600ec;
    public static final int common_plus_signin_btn_text_light = 0x7f0600ed;
    public static final int common_plus_signin_btn_text_light_default = 0x7f0600ee;
    public static final int common_plus_signin_btn_text_light_disabled = 0x7f0600ef;
    public static final int common_plus_signin_btn_text_light_focused = 0x7f0600f0;
    public static final int common_plus_signin_btn_text_light_pressed = 0x7f0600f1;
  }

  public static final class drawable {
    private drawable() {}

    public static final int common_full_open_on_phone = 0x7f080238;
    public static final int common_google_signin_btn_icon_dark = 0x7f080239;
    public static final int common_google_signin_btn_icon_dark_disabled = 0x7f08023a;
    public static final int common_google_signin_btn_icon_dark_focused = 0x7f08023b;
    public static final int common_google_signin_btn_icon_dark_normal = 0x7f08023c;
    public static final int common_google_signin_btn_icon_dark_pressed = 0x7f08023d;
    public static final int common_google_signin_btn_icon_light = 0x7f08023e;
    public static final int common_google_signin_btn_icon_light_disabled = 0x7f08023f;
    public static final int common_google_signin_btn_icon_light_focused = 0x7f080240;
    public static final int common_google_signin_btn_icon_light_normal = 0x7f080241;
    public static final int common_google_signin_btn_icon_light_pressed = 0x7f080242;
    public static final int common_google_signin_btn_text_dark = 0x7f080243;
    public static final int common_google_signin_btn_text_dark_disabled = 0x7f080244;
    public static final int common_google_signin_btn_text_dark_focused = 0x7f080245;
    public static final int common_google_signin_btn_text_dark_normal = 0x7f080246;
    public static final int common_google_signin_btn_text_dark_pressed = 0x7f080247;
    public static final int common_google_signin_btn_text_light = 0x7f080248;
    public static final int common_google_signin_btn_text_light_disabled = 0x7f080249;
    public static final int common_google_signin_btn_text_light_focused = 0x7f08024a;
    public static final int common_google_signin_btn_text_light_normal = 0x7f08024b;
    public static final int common_google_signin_btn_text_light_pressed = 0x7f08024c;
    public static final int common_ic_googleplayservices = 0x7f08024d;
    public static final int common_plus_signin_btn_icon_dark = 0x7f08024e;
    public static final int common_plus_signin_btn_icon_dark_disabled = 0x7f08024f;
    public static final int common_plus_signin_btn_icon_dark_focused = 0x7f080250;
    public static final int common_plus_signin_btn_icon_dark_normal = 0x7f080251;
    public static final int common_plus_signin_btn_icon_dark_pressed = 0x7f080252;
    public static final int common_plus_signin_btn_icon_light = 0x7f080253;
    public static final int common_plus_signin_btn_icon_light_disabled = 0x7f080254;
    public static final int common_plus_signin_btn_icon_light_focused = 0x7f080255;
    public static final int common_plus_signin_btn_icon_light_normal = 0x7f080256;
    public static final int common_plus_signin_btn_icon_light_pressed = 0x7f080257;
    public static final int common_plus_signin_btn_text_dark = 0x7f080258;
    public static final int common_plus_signin_btn_text_dark_disabled = 0x7f080259;
    public static final int common_plus_signin_btn_text_dark_focused = 0x7f08025a;
    public static final int common_plus_signin_btn_text_dark_normal = 0x7f08025b;
    public static final int common_plus_signin_btn_text_dark_pressed = 0x7f08025c;
    public static final int common_plus_signin_btn_text_light = 0x7f08025d;
    public static final int common_plus_signin_btn_text_light_disabled = 0x7f08025e;
    public static final int common_plus_signin_btn_text_light_focused = 0x7f08025f;
    public static final int common_plus_signin_btn_text_light_normal = 0x7f080260;
    public static final int common_plus_signin_btn_text_light_pressed = 0x7f080261;
  }

  public static final class id {
    private id() {}

    public static final int adjust_height = 0x7f090053;
    public static final int adjust_width = 0x7f090054;
    public static final int auto = 0x7f090075;
    public static final int dark = 0x7f090177;
    public static final int icon_only = 0x7f090266;
    public static final int light = 0x7f09032f;
    public static final int none = 0x7f090442;
    public static final int normal = 0x7f090443;
    public static final int standard = 0x7f090659;
    public static final int wide = 0x7f09080c;
    public static final int wrap_content = 0x7f090813;
  }

  public static final class integer {
    private integer() {}

    public static final int google_play_services_version = 0x7f0a0015;
  }

  public static final class string {
    private string() {}

    public static final int auth_google_play_services_client_facebook_display_name = 0x7f0e0079;
    public static final int auth_google_play_services_client_google_display_name = 0x7f0e007a;
    public static final int common_google_play_services_api_unavailable_text = 0x7f0e0096;
    public static final int common_google_play_services_enable_button = 0x7f0e0097;
    public static final int common_google_play_services_enable_text = 0x7f0e0098;
    public static final int common_google_play_services_enable_title = 0x7f0e0099;
    public static final int common_google_play_services_install_button = 0x7f0e009a;
    public static final int common_google_play_services_install_text_phone = 0x7f0e009b;
    public static final int common_google_play_services_install_text_tablet = 0x7f0e009c;
    public static final int common_google_play_services_install_title = 0x7f0e009d;
    public static final int common_google_play_services_invalid_account_text = 0x7f0e009e;
    public static final int common_google_play_services_invalid_account_title = 0x7f0e009f;
    public static final int common_google_play_services_network_error_text = 0x7f0e00a0;
    public static final int common_google_play_services_network_error_title = 0x7f0e00a1;
    public static final int common_google_play_services_notification_ticker = 0x7f0e00a2;
    public static final int common_google_play_services_restricted_profile_text = 0x7f0e00a3;
    public static final int common_google_play_services_restricted_profile_title = 0x7f0e00a4;
    public static final int common_google_play_services_sign_in_failed_text = 0x7f0e00a5;
    public static final int common_google_play_services_sign_in_failed_title = 0x7f0e00a6;
    public static final int common_google_play_services_unknown_issue = 0x7f0e00a7;
    public static final int common_google_play_services_unsupported_text = 0x7f0e00a8;
    public static final int common_google_play_services_unsupported_title = 0x7f0e00a9;
    public static final int common_google_play_services_update_button = 0x7f0e00aa;
    public static final int common_google_play_services_update_text = 0x7f0e00ab;
    public static final int common_google_play_services_update_title = 0x7f0e00ac;
    public static final int common_google_play_services_updating_text = 0x7f0e00ad;
    public static final int common_google_play_services_updating_title = 0x7f0e00ae;
    public static final int common_google_play_services_wear_update_text = 0x7f0e00af;
    public static final int common_open_on_phone = 0x7f0e00b0;
    public static final int common_signin_button_text = 0x7f0e00b1;
    public static final int common_signin_button_text_long = 0x7f0e00b2;
  }

  public static final class styleable {
    private styleable() {}

    public static final int[] LoadingImageView = { 0x7f040060, 0x7f0400d1, 0x7f0400d2 };
    public static final int LoadingImageView_circleCrop = 0x0000;
    public static final int LoadingImageView_imageAspectRatio = 0x0001;
    public static final int LoadingImageView_imageAspectRatioAdjust = 0x0002;
    public static final int[] SignInButton = { 0x7f040050, 0x7f040079, 0x7f0401ad };
    public static final int SignInButton_buttonSize = 0x0000;
    public static final int SignInButton_colorScheme = 0x0001;
    public static final int SignInButton_scopeUris = 0x0002;
  }
}
