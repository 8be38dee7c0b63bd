package com.yq.mfdld.uc;

public final class R {
	public static final class attr {
	}
	public static final class color {
		public static final int csdk_transparent=0x7f040000;
		public static final int select=0x7f040001;
		public static final int normal=0x7f040002;
	}
	public static final class dimen {
		public static final int activity_horizontal_margin=0x7f070000;
		public static final int activity_vertical_margin=0x7f070001;
	}
	public static final class drawable {
		public static final int app_icon=0x7f020000;
		public static final int csdk_btn_noselect=0x7f020001;
		public static final int csdk_btn_select=0x7f020002;
		public static final int csdk_btn_selector=0x7f020003;
		public static final int csdk_loading_1=0x7f020004;
		public static final int csdk_progress=0x7f020005;
		public static final int icon=0x7f020006;
		public static final int logo=0x7f020007;
		public static final int logo_001=0x7f020008;
		public static final int logo_002=0x7f020009;
		public static final int logo_004=0x7f02000a;
		public static final int progressbar=0x7f02000b;
		public static final int progressbggreen=0x7f02000c;
		public static final int progressbgpink=0x7f02000d;
	}
	public static final class id {
		public static final int btn_bbs=0x7f08000e;
		public static final int btn_buy=0x7f080004;
		public static final int btn_create=0x7f080002;
		public static final int btn_enter=0x7f080001;
		public static final int btn_event=0x7f080008;
		public static final int btn_float=0x7f080006;
		public static final int btn_forum=0x7f08000a;
		public static final int btn_login=0x7f080000;
		public static final int btn_logout=0x7f080009;
		public static final int btn_switch=0x7f080007;
		public static final int btn_usecenter=0x7f080005;
		public static final int btn_usercenter=0x7f08000f;
		public static final int et_price=0x7f080003;
		public static final int loadingImageView=0x7f08000c;
		public static final int logo=0x7f080010;
		public static final int progressBar_update=0x7f080014;
		public static final int re_iamge_0=0x7f080013;
		public static final int textinfo=0x7f080015;
		public static final int tv_loadingmsg=0x7f08000d;
		public static final int tv_log=0x7f08000b;
		public static final int tv_updateTips=0x7f080011;
		public static final int versionNumber=0x7f080012;
	}
	public static final class layout {
		public static final int csdk_activity_main=0x7f030000;
		public static final int csdk_dialog=0x7f030001;
		public static final int csdk_sns_ui=0x7f030002;
		public static final int harry_login_patch=0x7f030003;
		public static final int harry_login_splash=0x7f030004;
		public static final int patcher=0x7f030005;
	}
	public static final class string {
		public static final int app_name=0x7f050047;
		public static final int ui_gamename=0x7f050005;
		public static final int ui_edition_tips=0x7f050006;
		public static final int ui_edition_version=0x7f050007;
		public static final int ui_patch_tips=0x7f050008;
		public static final int ui_logo_disc=0x7f050009;
		public static final int cancel=0x7f05000a;
		public static final int finish=0x7f05000b;
		public static final int sharing=0x7f05000c;
		public static final int share=0x7f05000e;
		public static final int share_to=0x7f05000d;
		public static final int multi_share=0x7f05000f;
		public static final int share_completed=0x7f050010;
		public static final int share_canceled=0x7f050011;
		public static final int select_one_plat_at_least=0x7f050012;
		public static final int list_friends=0x7f050013;
		public static final int share_failed=0x7f050014;
		public static final int pull_to_refresh=0x7f050015;
		public static final int release_to_refresh=0x7f050016;
		public static final int refreshing=0x7f050017;
		public static final int weibo_oauth_regiseter=0x7f050018;
		public static final int website=0x7f050019;
		public static final int weibo_upload_content=0x7f05001a;
		public static final int google_plus_client_inavailable=0x7f05001c;
		public static final int qq_client_inavailable=0x7f05001d;
		public static final int pinterest_client_inavailable=0x7f05001e;
		public static final int instagram_client_inavailable=0x7f05001f;
		public static final int yixin_client_inavailable=0x7f050020;
		public static final int sinaweibo=0x7f050021;
		public static final int tencentweibo=0x7f050022;
		public static final int qzone=0x7f050023;
		public static final int wechat=0x7f050024;
		public static final int wechat_client_inavailable=0x7f05001b;
		public static final int wechatmoments=0x7f050025;
		public static final int wechatfavorite=0x7f050026;
		public static final int facebook=0x7f050027;
		public static final int twitter=0x7f050028;
		public static final int renren=0x7f050029;
		public static final int kaixin=0x7f05002a;
		public static final int email=0x7f05002b;
		public static final int shortmessage=0x7f05002c;
		public static final int sohumicroblog=0x7f05002d;
		public static final int sohusuishenkan=0x7f05002e;
		public static final int neteasemicroblog=0x7f05002f;
		public static final int douban=0x7f050030;
		public static final int youdao=0x7f050031;
		public static final int evernote=0x7f050032;
		public static final int linkedin=0x7f050033;
		public static final int googleplus=0x7f050034;
		public static final int foursquare=0x7f050035;
		public static final int qq=0x7f050036;
		public static final int pinterest=0x7f050037;
		public static final int flickr=0x7f050038;
		public static final int tumblr=0x7f050039;
		public static final int dropbox=0x7f05003a;
		public static final int vkontakte=0x7f05003b;
		public static final int instagram=0x7f05003c;
		public static final int yixin=0x7f05003d;
		public static final int yixinmoments=0x7f05003e;
		public static final int mingdao=0x7f05003f;
		public static final int share_to_qzone=0x7f050040;
		public static final int incentive_title=0x7f050041;
		public static final int failed_to_start_incentive_page=0x7f050042;
		public static final int download_faield=0x7f050043;
		public static final int app_downloading=0x7f050044;
		public static final int mingdao_share_content=0x7f050045;
		public static final int share_to_mingdao=0x7f050046;
		public static final int apk_name=0x7f050048;
		public static final int cancelBtn=0x7f05004a;
		public static final int okBtn=0x7f050049;
		public static final int inputMsg=0x7f05004b;
		public static final int csdk_login_tip=0x7f050000;
		public static final int csdk_login_fail=0x7f050001;
		public static final int csdk_pay=0x7f050002;
		public static final int csdk_pay_fail=0x7f050003;
		public static final int csdk_pay_request_fail=0x7f050004;
	}
	public static final class style {
		public static final int AppBaseTheme=0x7f060000;
		public static final int AppTheme=0x7f060001;
		public static final int CSDKCustomDialog=0x7f060002;
		public static final int CSDKCustomProgressDialog=0x7f060003;
		public static final int CSDKUiDialog=0x7f060004;
		public static final int CSDKCustomUiDialog=0x7f060005;
	}
}
