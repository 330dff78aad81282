package com.soltebex.txutils_ui;

public final class R {
	private R() {
	}

	public static final class style {
		private style() {
		}

		public static final int CustomDialog = 2131689672;
		public static final int H1 = 2131689675;
		public static final int H1Dark = 2131689676;
		public static final int H1Light = 2131689677;
		public static final int H2 = 2131689678;
		public static final int H2Dark = 2131689679;
		public static final int H2Light = 2131689680;
		public static final int H3 = 2131689681;
		public static final int H3Dark = 2131689682;
		public static final int H3Light = 2131689683;
		public static final int TxEditTextStyle = 2131689874;
		public static final int TxHorizontalLine = 2131689875;
		public static final int TxTitleTextStyle = 2131689876;
		public static final int TxVerticalLine = 2131689877;
	}

	public static final class string {
		private string() {
		}

		public static final int app_name_ui = 2131623979;
	}

	public static final class layout {
		private layout() {
		}

		public static final int tx_card_frame = 2131493062;
		public static final int tx_card_list = 2131493063;
		public static final int tx_datepicker_divider = 2131493064;
		public static final int tx_datepicker_title = 2131493065;
		public static final int tx_dialog_custom_layout = 2131493068;
		public static final int tx_grid_setting_item = 2131493069;
		public static final int tx_item_metro = 2131493070;
		public static final int tx_item_module = 2131493071;
		public static final int tx_item_sub_module = 2131493073;
		public static final int tx_setting_input_view = 2131493077;
		public static final int tx_setting_item_view = 2131493078;
		public static final int tx_title_bar_view = 2131493079;
		public static final int view_expandable_text = 2131493080;
		public static final int widget_search_bar = 2131493081;
	}

	public static final class id {
		private id() {
		}

		public static final int cetContent = 2131296362;
		public static final int content = 2131296377;
		public static final int etContent = 2131296416;
		public static final int et_keyword = 2131296425;
		public static final int expand_collapse = 2131296447;
		public static final int expand_text_view = 2131296449;
		public static final int expandable_text = 2131296450;
		public static final int flContent = 2131296465;
		public static final int full_width = 2131296470;
		public static final int half_width = 2131296486;
		public static final int ivArrowForward = 2131296502;
		public static final int ivIcon = 2131296504;
		public static final int ivLeftIcon = 2131296505;
		public static final int ivNext = 2131296507;
		public static final int ivPic = 2131296508;
		public static final int ivPre = 2131296509;
		public static final int ivRightIcon = 2131296510;
		public static final int llContainer = 2131296530;
		public static final int llLeftContainer = 2131296531;
		public static final int llRightContainer = 2131296532;
		public static final int llRightText = 2131296533;
		public static final int message = 2131296576;
		public static final int negativeButton = 2131296594;
		public static final int number = 2131296607;
		public static final int numberDecimal = 2131296608;
		public static final int phone = 2131296648;
		public static final int positiveButton = 2131296655;
		public static final int rvList = 2131296679;
		public static final int search_title_bar = 2131296700;
		public static final int shape_bg = 2131296717;
		public static final int text = 2131296753;
		public static final int title = 2131296764;
		public static final int tvDesc = 2131296787;
		public static final int tvLeftDesc = 2131296789;
		public static final int tvLeftTitle = 2131296790;
		public static final int tvMonth = 2131296792;
		public static final int tvMore = 2131296793;
		public static final int tvName = 2131296794;
		public static final int tvRightDesc = 2131296799;
		public static final int tvRightTitle = 2131296800;
		public static final int tvTitle = 2131296802;
		public static final int tvYear = 2131296807;
		public static final int tx_setting_arrow_id = 2131296845;
		public static final int tx_setting_img_id = 2131296846;
		public static final int tx_setting_ll_txt = 2131296847;
		public static final int tx_setting_right_img = 2131296848;
		public static final int tx_setting_right_ll_txt = 2131296849;
		public static final int tx_setting_right_sub_txt_id = 2131296850;
		public static final int tx_setting_right_text_id = 2131296851;
		public static final int tx_setting_sub_txt_id = 2131296852;
		public static final int tx_setting_txt_id = 2131296853;
		public static final int viewLineBottom = 2131296860;
		public static final int viewLineTop = 2131296861;
	}

	public static final class drawable {
		private drawable() {
		}

		public static final int ic_collapse_holo_light = 2131230834;
		public static final int ic_collapse_large_holo_light = 2131230835;
		public static final int ic_collapse_small_holo_light = 2131230836;
		public static final int ic_datepicker_next = 2131230837;
		public static final int ic_datepicker_next_pressed = 2131230838;
		public static final int ic_datepicker_pre = 2131230839;
		public static final int ic_datepicker_pre_pressed = 2131230840;
		public static final int ic_eye_close = 2131230845;
		public static final int ic_eye_open = 2131230846;
		public static final int ic_expand_holo_light = 2131230842;
		public static final int ic_expand_large_holo_light = 2131230843;
		public static final int ic_expand_small_holo_light = 2131230844;
		public static final int ic_search = 2131230850;
		public static final int ic_search_white = 2131230851;
		public static final int ic_search_white_2 = 2131230852;
		public static final int ic_setting_box = 2131230853;
		public static final int ic_setting_switch_off = 2131230854;
		public static final int ic_setting_switch_on = 2131230855;
		public static final int ic_sex_man = 2131230856;
		public static final int ic_sex_woman = 2131230857;
		public static final int selector_datepicker_next = 2131230892;
		public static final int selector_datepicker_pre = 2131230893;
		public static final int shape_bg_pop_edit = 2131230898;
		public static final int shape_bg_white = 2131230899;
		public static final int tx_arrow_forward = 2131230906;
		public static final int tx_bg_btn = 2131230907;
		public static final int tx_bg_btn_rectangle_normal = 2131230908;
		public static final int tx_bg_btn_rectangle_pressed = 2131230909;
		public static final int tx_bg_dialog_title_round = 2131230911;
		public static final int tx_bg_dialog_white_round = 2131230912;
		public static final int tx_bg_search = 2131230913;
		public static final int tx_bg_title_rectangle = 2131230914;
		public static final int tx_clear = 2131230915;
		public static final int tx_selector_bg_btn_rectangle = 2131230920;
		public static final int tx_selector_bg_item_gray = 2131230921;
		public static final int tx_selector_bg_item_metro = 2131230922;
		public static final int tx_selector_bg_item_setting = 2131230923;
	}

	public static final class dimen {
		private dimen() {
		}

		public static final int H1 = 2131165184;
		public static final int H2 = 2131165185;
		public static final int H3 = 2131165186;
		public static final int H4 = 2131165187;
		public static final int H5 = 2131165188;
		public static final int H6 = 2131165189;
		public static final int dp_10 = 2131165325;
		public static final int dp_100 = 2131165326;
		public static final int dp_110 = 2131165327;
		public static final int dp_12 = 2131165328;
		public static final int dp_120 = 2131165329;
		public static final int dp_130 = 2131165330;
		public static final int dp_14 = 2131165331;
		public static final int dp_140 = 2131165332;
		public static final int dp_150 = 2131165333;
		public static final int dp_16 = 2131165334;
		public static final int dp_160 = 2131165335;
		public static final int dp_18 = 2131165336;
		public static final int dp_20 = 2131165338;
		public static final int dp_30 = 2131165342;
		public static final int dp_4 = 2131165344;
		public static final int dp_40 = 2131165345;
		public static final int dp_45 = 2131165346;
		public static final int dp_48 = 2131165347;
		public static final int dp_50 = 2131165348;
		public static final int dp_54 = 2131165349;
		public static final int dp_6 = 2131165350;
		public static final int dp_60 = 2131165351;
		public static final int dp_70 = 2131165352;
		public static final int dp_8 = 2131165354;
		public static final int dp_80 = 2131165355;
		public static final int dp_90 = 2131165356;
		public static final int sp_12 = 2131165453;
		public static final int sp_14 = 2131165454;
		public static final int sp_16 = 2131165455;
		public static final int sp_18 = 2131165456;
		public static final int sp_20 = 2131165457;
	}

	public static final class color {
		private color() {
		}

		public static final int aliceblue = 2131099674;
		public static final int antiquewhite = 2131099675;
		public static final int aqua = 2131099676;
		public static final int aquamarine = 2131099677;
		public static final int azure = 2131099678;
		public static final int beige = 2131099683;
		public static final int bisque = 2131099690;
		public static final int black = 2131099691;
		public static final int blanchedalmond = 2131099692;
		public static final int blue = 2131099693;
		public static final int blueviolet = 2131099695;
		public static final int brown = 2131099702;
		public static final int burlywood = 2131099703;
		public static final int cadetblue = 2131099706;
		public static final int chartreuse = 2131099712;
		public static final int chocolate = 2131099713;
		public static final int colorBG = 2131099715;
		public static final int colorBGCircle = 2131099716;
		public static final int colorDeferred = 2131099717;
		public static final int colorF = 2131099718;
		public static final int colorG = 2131099719;
		public static final int colorHoliday = 2131099720;
		public static final int colorL = 2131099721;
		public static final int colorTitle = 2131099724;
		public static final int colorTitleBG = 2131099725;
		public static final int colorToday = 2131099726;
		public static final int colorWeekend = 2131099727;
		public static final int coral = 2131099730;
		public static final int cornflowerblue = 2131099731;
		public static final int cornsilk = 2131099732;
		public static final int crimson = 2131099733;
		public static final int cyan = 2131099734;
		public static final int darkblue = 2131099735;
		public static final int darkcyan = 2131099736;
		public static final int darkgoldenrod = 2131099737;
		public static final int darkgray = 2131099738;
		public static final int darkgreen = 2131099739;
		public static final int darkgrey = 2131099740;
		public static final int darkkhaki = 2131099741;
		public static final int darkmagenta = 2131099742;
		public static final int darkolivegreen = 2131099743;
		public static final int darkorange = 2131099744;
		public static final int darkorchid = 2131099745;
		public static final int darkred = 2131099746;
		public static final int darksalmon = 2131099747;
		public static final int darkseagreen = 2131099748;
		public static final int darkslateblue = 2131099749;
		public static final int darkslategray = 2131099750;
		public static final int darkslategrey = 2131099751;
		public static final int darkturquoise = 2131099752;
		public static final int darkviolet = 2131099753;
		public static final int deeppink = 2131099754;
		public static final int deepskyblue = 2131099755;
		public static final int dimgray = 2131099773;
		public static final int dimgrey = 2131099774;
		public static final int dodgerblue = 2131099776;
		public static final int firebrick = 2131099779;
		public static final int floralwhite = 2131099780;
		public static final int forestgreen = 2131099783;
		public static final int fuchsia = 2131099784;
		public static final int gainsboro = 2131099785;
		public static final int ghostwhite = 2131099786;
		public static final int gold = 2131099787;
		public static final int goldenrod = 2131099788;
		public static final int gray = 2131099789;
		public static final int green = 2131099793;
		public static final int greenyellow = 2131099794;
		public static final int grey = 2131099795;
		public static final int honeydew = 2131099802;
		public static final int hotpink = 2131099803;
		public static final int indianred = 2131099804;
		public static final int indigo = 2131099805;
		public static final int ivory = 2131099806;
		public static final int khaki = 2131099807;
		public static final int lavender = 2131099808;
		public static final int lavenderblush = 2131099809;
		public static final int lawngreen = 2131099810;
		public static final int lemonchiffon = 2131099811;
		public static final int lightblue = 2131099812;
		public static final int lightcoral = 2131099813;
		public static final int lightcyan = 2131099814;
		public static final int lightgoldenrodyellow = 2131099815;
		public static final int lightgray = 2131099816;
		public static final int lightgreen = 2131099817;
		public static final int lightgrey = 2131099818;
		public static final int lightpink = 2131099819;
		public static final int lightsalmon = 2131099820;
		public static final int lightseagreen = 2131099821;
		public static final int lightskyblue = 2131099822;
		public static final int lightslategray = 2131099823;
		public static final int lightslategrey = 2131099824;
		public static final int lightsteelblue = 2131099825;
		public static final int lightyellow = 2131099826;
		public static final int lime = 2131099827;
		public static final int limegreen = 2131099828;
		public static final int linen = 2131099830;
		public static final int magenta = 2131099832;
		public static final int maroon = 2131099833;
		public static final int mediumaquamarine = 2131099846;
		public static final int mediumblue = 2131099847;
		public static final int mediumorchid = 2131099848;
		public static final int mediumpurple = 2131099849;
		public static final int mediumseagreen = 2131099850;
		public static final int mediumslateblue = 2131099851;
		public static final int mediumspringgreen = 2131099852;
		public static final int mediumturquoise = 2131099853;
		public static final int mediumvioletred = 2131099854;
		public static final int midnightblue = 2131099855;
		public static final int mintcream = 2131099856;
		public static final int mistyrose = 2131099857;
		public static final int moccasin = 2131099858;
		public static final int navajowhite = 2131099885;
		public static final int navy = 2131099886;
		public static final int oldlace = 2131099890;
		public static final int olive = 2131099891;
		public static final int olivedrab = 2131099892;
		public static final int orange = 2131099893;
		public static final int orangered = 2131099895;
		public static final int orchid = 2131099896;
		public static final int palegoldenrod = 2131099897;
		public static final int palegreen = 2131099898;
		public static final int paleturquoise = 2131099899;
		public static final int palevioletred = 2131099900;
		public static final int papayawhip = 2131099901;
		public static final int peachpuff = 2131099902;
		public static final int peru = 2131099903;
		public static final int pink = 2131099911;
		public static final int plum = 2131099912;
		public static final int powderblue = 2131099913;
		public static final int purple = 2131099923;
		public static final int red = 2131099924;
		public static final int rosybrown = 2131099928;
		public static final int royalblue = 2131099929;
		public static final int saddlebrown = 2131099930;
		public static final int salmon = 2131099931;
		public static final int sandybrown = 2131099932;
		public static final int seaShell = 2131099935;
		public static final int seagreen = 2131099936;
		public static final int sienna = 2131099942;
		public static final int silver = 2131099943;
		public static final int skyblue = 2131099944;
		public static final int slateblue = 2131099945;
		public static final int slategray = 2131099946;
		public static final int slategrey = 2131099947;
		public static final int snow = 2131099948;
		public static final int springgreen = 2131099950;
		public static final int steelblue = 2131099951;
		public static final int tan = 2131099958;
		public static final int teal = 2131099959;
		public static final int thistle = 2131099969;
		public static final int tomato = 2131099970;
		public static final int turquoise = 2131099973;
		public static final int tx_bg_blue_title = 2131099974;
		public static final int tx_bg_blue_transparent = 2131099975;
		public static final int tx_bg_default = 2131099976;
		public static final int tx_bg_gray = 2131099977;
		public static final int tx_bg_gray_transparent = 2131099978;
		public static final int tx_bg_gray_white = 2131099979;
		public static final int tx_bg_line = 2131099980;
		public static final int tx_line_gray = 2131099982;
		public static final int tx_text = 2131099983;
		public static final int tx_text_dark = 2131099984;
		public static final int tx_text_hint = 2131099985;
		public static final int tx_text_light = 2131099986;
		public static final int tx_text_main = 2131099987;
		public static final int tx_text_secondary = 2131099988;
		public static final int violet = 2131099990;
		public static final int wheat = 2131099991;
		public static final int white = 2131099992;
		public static final int whitesmoke = 2131099993;
		public static final int yellow = 2131099994;
	}

	public static final class attr {
		private attr() {
		}

		public static final int animAlphaStart = 2130968621;
		public static final int animDuration = 2130968622;
		public static final int back_color = 2130968631;
		public static final int cardFrameMoreText = 2130968677;
		public static final int cardFrameMoreTextEnabled = 2130968678;
		public static final int cardFrameTitle = 2130968679;
		public static final int cardListMoreText = 2130968680;
		public static final int cardListTitle = 2130968681;
		public static final int cdvCircleColor = 2130968686;
		public static final int cdvCirclePaddingLeft = 2130968687;
		public static final int cdvCirclePaddingRight = 2130968688;
		public static final int cdvCircleRadius = 2130968689;
		public static final int cdvDashHeight = 2130968690;
		public static final int cdvDashSpaceWidth = 2130968691;
		public static final int cdvDashWidth = 2130968692;
		public static final int cdvItemHeight = 2130968693;
		public static final int cdvShowDivider = 2130968694;
		public static final int clear_size = 2130968719;
		public static final int collapseDrawable = 2130968729;
		public static final int ctvCircleColor = 2130968766;
		public static final int ctvCirclePaddingLeft = 2130968767;
		public static final int ctvCirclePaddingRight = 2130968768;
		public static final int ctvCircleRadius = 2130968769;
		public static final int ctvDashHeight = 2130968770;
		public static final int ctvDashSpaceWidth = 2130968771;
		public static final int ctvDashWidth = 2130968772;
		public static final int ctvItemHeight = 2130968773;
		public static final int ctvShowDivider = 2130968774;
		public static final int dpShowDivider = 2130968786;
		public static final int dpShowTitle = 2130968787;
		public static final int expandDrawable = 2130968801;
		public static final int mItemDesc = 2130968909;
		public static final int mItemPic = 2130968910;
		public static final int mItemTitle = 2130968911;
		public static final int mSubItemDesc = 2130968912;
		public static final int mSubItemPic = 2130968913;
		public static final int mSubItemTitle = 2130968914;
		public static final int maxCollapsedLines = 2130968919;
		public static final int miBackground = 2130968923;
		public static final int miClickable = 2130968924;
		public static final int miIcon = 2130968925;
		public static final int miIntroText = 2130968926;
		public static final int miPadding = 2130968927;
		public static final int miTitleText = 2130968928;
		public static final int radius = 2130968964;
		public static final int searchBarHint = 2130968973;
		public static final int sevBackground = 2130968980;
		public static final int sevBottomLineEnabled = 2130968981;
		public static final int sevContentEnable = 2130968982;
		public static final int sevContentHintText = 2130968983;
		public static final int sevContentHintTextColor = 2130968984;
		public static final int sevContentInputType = 2130968985;
		public static final int sevContentMinHeight = 2130968986;
		public static final int sevContentSingleLine = 2130968987;
		public static final int sevContentText = 2130968988;
		public static final int sevContentTextColor = 2130968989;
		public static final int sevContentTextLength = 2130968990;
		public static final int sevLeftHeight = 2130968991;
		public static final int sevLeftIcon = 2130968992;
		public static final int sevLeftIconHeight = 2130968993;
		public static final int sevLeftIconWidth = 2130968994;
		public static final int sevLeftSubText = 2130968995;
		public static final int sevLeftSubTextColor = 2130968996;
		public static final int sevLeftSubTextSize = 2130968997;
		public static final int sevLeftText = 2130968998;
		public static final int sevLeftTextColor = 2130968999;
		public static final int sevLeftTextSize = 2130969000;
		public static final int sevLeftWidth = 2130969001;
		public static final int sevRightText = 2130969002;
		public static final int sevRightTextColor = 2130969003;
		public static final int sevRightTextSize = 2130969004;
		public static final int sevTopLineEnabled = 2130969005;
		public static final int showIcon = 2130969008;
		public static final int sivArrowEnabled = 2130969015;
		public static final int sivArrowIcon = 2130969016;
		public static final int sivBackground = 2130969017;
		public static final int sivBottomLineEnabled = 2130969018;
		public static final int sivContentEnabled = 2130969019;
		public static final int sivContentHintText = 2130969020;
		public static final int sivContentHintTextColor = 2130969021;
		public static final int sivContentMinHeight = 2130969022;
		public static final int sivContentText = 2130969023;
		public static final int sivContentTextColor = 2130969024;
		public static final int sivLeftHeight = 2130969025;
		public static final int sivLeftIcon = 2130969026;
		public static final int sivLeftIconHeight = 2130969027;
		public static final int sivLeftIconWidth = 2130969028;
		public static final int sivLeftSubText = 2130969029;
		public static final int sivLeftSubTextColor = 2130969030;
		public static final int sivLeftSubTextSize = 2130969031;
		public static final int sivLeftText = 2130969032;
		public static final int sivLeftTextColor = 2130969033;
		public static final int sivLeftTextSize = 2130969034;
		public static final int sivLeftWidth = 2130969035;
		public static final int sivRightIcon = 2130969036;
		public static final int sivRightIconHeight = 2130969037;
		public static final int sivRightIconWidth = 2130969038;
		public static final int sivRightSubText = 2130969039;
		public static final int sivRightSubTextColor = 2130969040;
		public static final int sivRightSubTextSize = 2130969041;
		public static final int sivRightText = 2130969042;
		public static final int sivRightTextColor = 2130969043;
		public static final int sivRightTextSize = 2130969044;
		public static final int sivTopLineEnabled = 2130969045;
		public static final int tbvArrowEnabled = 2130969101;
		public static final int tbvArrowIcon = 2130969102;
		public static final int tbvLeftIcon = 2130969103;
		public static final int tbvMoreText = 2130969104;
		public static final int tbvMoreTextSize = 2130969105;
		public static final int tbvTitleText = 2130969106;
		public static final int tbvTitleTextSize = 2130969107;
		public static final int txAlignSuffixMode = 2130969205;
		public static final int txAlignText = 2130969206;
		public static final int vpeIcon = 2130969210;
		public static final int vpeIconSize = 2130969211;
	}

	public static final class styleable {
		private styleable() {
		}

		public static final int CardDividerView[] = {R.attr.cdvCircleColor, R.attr.cdvCirclePaddingLeft, R
				.attr.cdvCirclePaddingRight, R.attr.cdvCircleRadius, R.attr.cdvDashHeight, R.attr
				.cdvDashSpaceWidth, R.attr.cdvDashWidth, R.attr.cdvItemHeight, R.attr.cdvShowDivider};

		public static final int CardDividerView_cdvCircleColor = 0;
		public static final int CardDividerView_cdvCirclePaddingLeft = 1;
		public static final int CardDividerView_cdvCirclePaddingRight = 2;
		public static final int CardDividerView_cdvCircleRadius = 3;
		public static final int CardDividerView_cdvDashHeight = 4;
		public static final int CardDividerView_cdvDashSpaceWidth = 5;
		public static final int CardDividerView_cdvDashWidth = 6;
		public static final int CardDividerView_cdvItemHeight = 7;
		public static final int CardDividerView_cdvShowDivider = 8;
		public static final int CardFrameItem[] = {R.attr.cardFrameMoreText, R.attr
				.cardFrameMoreTextEnabled, R.attr.cardFrameTitle};
		public static final int CardFrameItem_cardFrameMoreText = 0;
		public static final int CardFrameItem_cardFrameMoreTextEnabled = 1;
		public static final int CardFrameItem_cardFrameTitle = 2;
		public static final int CardListItem[] = {R.attr.cardListMoreText, R.attr.cardListTitle};
		public static final int CardListItem_cardListMoreText = 0;
		public static final int CardListItem_cardListTitle = 1;
		public static final int CardTicketView[] = {R.attr.ctvCircleColor, R.attr.ctvCirclePaddingLeft, R
				.attr.ctvCirclePaddingRight, R.attr.ctvCircleRadius, R.attr.ctvDashHeight, R.attr
				.ctvDashSpaceWidth, R.attr.ctvDashWidth, R.attr.ctvItemHeight, R.attr.ctvShowDivider};
		public static final int CardTicketView_ctvCircleColor = 0;
		public static final int CardTicketView_ctvCirclePaddingLeft = 1;
		public static final int CardTicketView_ctvCirclePaddingRight = 2;
		public static final int CardTicketView_ctvCircleRadius = 3;
		public static final int CardTicketView_ctvDashHeight = 4;
		public static final int CardTicketView_ctvDashSpaceWidth = 5;
		public static final int CardTicketView_ctvDashWidth = 6;
		public static final int CardTicketView_ctvItemHeight = 7;
		public static final int CardTicketView_ctvShowDivider = 8;
		public static final int CleanableEditText[] = {R.attr.clear_size};
		public static final int CleanableEditText_clear_size = 0;
		public static final int DatePicker[] = {R.attr.dpShowDivider, R.attr.dpShowTitle};
		public static final int DatePicker_dpShowDivider = 0;
		public static final int DatePicker_dpShowTitle = 1;
		public static final int ExpandableTextView[] = {R.attr.animAlphaStart, R.attr.animDuration, R
				.attr.collapseDrawable, R.attr.expandDrawable, R.attr.maxCollapsedLines};
		public static final int ExpandableTextView_animAlphaStart = 0;
		public static final int ExpandableTextView_animDuration = 1;
		public static final int ExpandableTextView_collapseDrawable = 2;
		public static final int ExpandableTextView_expandDrawable = 3;
		public static final int ExpandableTextView_maxCollapsedLines = 4;
		public static final int MetroItem[] = {R.attr.miBackground, R.attr.miClickable, R.attr.miIcon, R
				.attr.miIntroText, R.attr.miPadding, R.attr.miTitleText};
		public static final int MetroItem_miBackground = 0;
		public static final int MetroItem_miClickable = 1;
		public static final int MetroItem_miIcon = 2;
		public static final int MetroItem_miIntroText = 3;
		public static final int MetroItem_miPadding = 4;
		public static final int MetroItem_miTitleText = 5;
		public static final int ModuleItem[] = {R.attr.mItemDesc, R.attr.mItemPic, R.attr.mItemTitle};
		public static final int ModuleItem_mItemDesc = 0;
		public static final int ModuleItem_mItemPic = 1;
		public static final int ModuleItem_mItemTitle = 2;
		public static final int PasswordEditText[] = {R.attr.vpeIcon, R.attr.vpeIconSize};
		public static final int PasswordEditText_vpeIcon = 0;
		public static final int PasswordEditText_vpeIconSize = 1;
		public static final int SearchBar[] = {R.attr.searchBarHint, R.attr.showIcon};
		public static final int SearchBar_searchBarHint = 0;
		public static final int SearchBar_showIcon = 1;
		public static final int SettingEditView[] = {R.attr.sevBackground, R.attr.sevBottomLineEnabled, R
				.attr.sevContentEnable, R.attr.sevContentHintText, R.attr.sevContentHintTextColor, R
				.attr.sevContentInputType, R.attr.sevContentMinHeight, R.attr.sevContentSingleLine, R.attr
				.sevContentText, R.attr.sevContentTextColor, R.attr.sevContentTextLength, R.attr
				.sevLeftHeight, R.attr.sevLeftIcon, R.attr.sevLeftIconHeight, R.attr.sevLeftIconWidth, R
				.attr.sevLeftSubText, R.attr.sevLeftSubTextColor, R.attr.sevLeftSubTextSize, R.attr
				.sevLeftText, R.attr.sevLeftTextColor, R.attr.sevLeftTextSize, R.attr.sevLeftWidth, R
				.attr.sevRightText, R.attr.sevRightTextColor, R.attr.sevRightTextSize, R.attr
				.sevTopLineEnabled};
		public static final int SettingEditView_sevBackground = 0;
		public static final int SettingEditView_sevBottomLineEnabled = 1;
		public static final int SettingEditView_sevContentEnable = 2;
		public static final int SettingEditView_sevContentHintText = 3;
		public static final int SettingEditView_sevContentHintTextColor = 4;
		public static final int SettingEditView_sevContentInputType = 5;
		public static final int SettingEditView_sevContentMinHeight = 6;
		public static final int SettingEditView_sevContentSingleLine = 7;
		public static final int SettingEditView_sevContentText = 8;
		public static final int SettingEditView_sevContentTextColor = 9;
		public static final int SettingEditView_sevContentTextLength = 10;
		public static final int SettingEditView_sevLeftHeight = 11;
		public static final int SettingEditView_sevLeftIcon = 12;
		public static final int SettingEditView_sevLeftIconHeight = 13;
		public static final int SettingEditView_sevLeftIconWidth = 14;
		public static final int SettingEditView_sevLeftSubText = 15;
		public static final int SettingEditView_sevLeftSubTextColor = 16;
		public static final int SettingEditView_sevLeftSubTextSize = 17;
		public static final int SettingEditView_sevLeftText = 18;
		public static final int SettingEditView_sevLeftTextColor = 19;
		public static final int SettingEditView_sevLeftTextSize = 20;
		public static final int SettingEditView_sevLeftWidth = 21;
		public static final int SettingEditView_sevRightText = 22;
		public static final int SettingEditView_sevRightTextColor = 23;
		public static final int SettingEditView_sevRightTextSize = 24;
		public static final int SettingEditView_sevTopLineEnabled = 25;
		public static final int SettingItemView[] = {R.attr.sivArrowEnabled, R.attr.sivArrowIcon, R.attr
				.sivBackground, R.attr.sivBottomLineEnabled, R.attr.sivContentEnabled, R.attr
				.sivContentHintText, R.attr.sivContentHintTextColor, R.attr.sivContentMinHeight, R
				.attr.sivContentText, R.attr.sivContentTextColor, R.attr.sivLeftHeight, R.attr
				.sivLeftIcon, R.attr.sivLeftIconHeight, R.attr.sivLeftIconWidth, R.attr
				.sivLeftSubText, R.attr.sivLeftSubTextColor, R.attr.sivLeftSubTextSize, R.attr
				.sivLeftText, R.attr.sivLeftTextColor, R.attr.sivLeftTextSize, R.attr.sivLeftWidth, R
				.attr.sivRightIcon, R.attr.sivRightIconHeight, R.attr.sivRightIconWidth, R.attr
				.sivRightSubText, R.attr.sivRightSubTextColor, R.attr.sivRightSubTextSize, R.attr
				.sivRightText, R.attr.sivRightTextColor, R.attr.sivRightTextSize, R.attr
				.sivTopLineEnabled};
		public static final int SettingItemView_sivArrowEnabled = 0;
		public static final int SettingItemView_sivArrowIcon = 1;
		public static final int SettingItemView_sivBackground = 2;
		public static final int SettingItemView_sivBottomLineEnabled = 3;
		public static final int SettingItemView_sivContentEnabled = 4;
		public static final int SettingItemView_sivContentHintText = 5;
		public static final int SettingItemView_sivContentHintTextColor = 6;
		public static final int SettingItemView_sivContentMinHeight = 7;
		public static final int SettingItemView_sivContentText = 8;
		public static final int SettingItemView_sivContentTextColor = 9;
		public static final int SettingItemView_sivLeftHeight = 10;
		public static final int SettingItemView_sivLeftIcon = 11;
		public static final int SettingItemView_sivLeftIconHeight = 12;
		public static final int SettingItemView_sivLeftIconWidth = 13;
		public static final int SettingItemView_sivLeftSubText = 14;
		public static final int SettingItemView_sivLeftSubTextColor = 15;
		public static final int SettingItemView_sivLeftSubTextSize = 16;
		public static final int SettingItemView_sivLeftText = 17;
		public static final int SettingItemView_sivLeftTextColor = 18;
		public static final int SettingItemView_sivLeftTextSize = 19;
		public static final int SettingItemView_sivLeftWidth = 20;
		public static final int SettingItemView_sivRightIcon = 21;
		public static final int SettingItemView_sivRightIconHeight = 22;
		public static final int SettingItemView_sivRightIconWidth = 23;
		public static final int SettingItemView_sivRightSubText = 24;
		public static final int SettingItemView_sivRightSubTextColor = 25;
		public static final int SettingItemView_sivRightSubTextSize = 26;
		public static final int SettingItemView_sivRightText = 27;
		public static final int SettingItemView_sivRightTextColor = 28;
		public static final int SettingItemView_sivRightTextSize = 29;
		public static final int SettingItemView_sivTopLineEnabled = 30;
		public static final int SubModuleItem[] = {R.attr.mSubItemDesc, R.attr.mSubItemPic, R.attr
				.mSubItemTitle};
		public static final int SubModuleItem_mSubItemDesc = 0;
		public static final int SubModuleItem_mSubItemPic = 1;
		public static final int SubModuleItem_mSubItemTitle = 2;
		public static final int TitleBarView[] = {R.attr.tbvArrowEnabled, R.attr.tbvArrowIcon, R.attr
				.tbvLeftIcon, R.attr.tbvMoreText, R.attr.tbvMoreTextSize, R.attr.tbvTitleText, R.attr
				.tbvTitleTextSize};
		public static final int TitleBarView_tbvArrowEnabled = 0;
		public static final int TitleBarView_tbvArrowIcon = 1;
		public static final int TitleBarView_tbvLeftIcon = 2;
		public static final int TitleBarView_tbvMoreText = 3;
		public static final int TitleBarView_tbvMoreTextSize = 4;
		public static final int TitleBarView_tbvTitleText = 5;
		public static final int TitleBarView_tbvTitleTextSize = 6;
		public static final int TxAlignTextView[] = {R.attr.txAlignSuffixMode, R.attr.txAlignText};
		public static final int TxAlignTextView_txAlignSuffixMode = 0;
		public static final int TxAlignTextView_txAlignText = 1;
		public static final int TxCircleButton[] = {R.attr.back_color, R.attr.radius};
		public static final int TxCircleButton_back_color = 0;
		public static final int TxCircleButton_radius = 1;
	}
}
