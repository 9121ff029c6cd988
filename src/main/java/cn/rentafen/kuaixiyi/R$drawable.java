package cn.rentafen.kuaixiyi;

/**
 * Holds the integer IDs of the drawable resources. All of them share the high bits 0x7F02, so only
 * the low 16 bits tell them apart. For example, 2130837504 is 0x7F020000, which is entry 0.
 */
public final class R$drawable {
    /**
     * The 406 constants take entries 0 to 405 in the same order as their names, each one more than
     * the last, ending with woicon at 2130837909 (0x7F020195). Because the IDs follow name order,
     * any literal copied from here is tied to this exact set of names. Code should always refer to
     * the constant. These are static final ints, so callers keep the inlined value until they are
     * compiled again.
     */
    public static final int aboutus_pic = 2130837504;
    public static final int account_address = 2130837505;
    public static final int account_border_bottom = 2130837506;
    public static final int account_border_middle = 2130837507;
    public static final int account_border_top = 2130837508;
    public static final int account_exit = 2130837509;
    public static final int account_save = 2130837510;
    public static final int account_tel = 2130837511;
    public static final int account_user_icon = 2130837512;
    public static final int accout_icon = 2130837513;
    public static final int activity_bg_none = 2130837514;
    public static final int activity_bg_press = 2130837515;
    public static final int activity_dicount_box = 2130837516;
    public static final int address_check = 2130837517;
    public static final int address_check_normal = 2130837518;
    public static final int address_check_press = 2130837519;
    public static final int address_checkbox_style = 2130837520;
    public static final int address_pic = 2130837521;
    public static final int arrow = 2130837522;
    public static final int arrow_down = 2130837523;
    public static final int arrow_gray = 2130837524;
    public static final int arrow_white = 2130837525;
    public static final int auth_follow_cb_chd = 2130837526;
    public static final int auth_follow_cb_unc = 2130837527;
    public static final int auth_title_back = 2130837528;
    public static final int background_blue = 2130837529;
    public static final int background_white = 2130837530;
    public static final int bg_arrowandbox = 2130837531;
    public static final int bg_border = 2130837532;
    public static final int bg_box_white = 2130837533;
    public static final int bg_center = 2130837534;
    public static final int bg_login = 2130837535;
    public static final int bg_ok_oeder = 2130837536;
    public static final int bg_order_gray = 2130837537;
    public static final int bg_shop_pic = 2130837538;
    public static final int blackarrow = 2130837539;
    public static final int blue_point = 2130837540;
    public static final int box = 2130837541;
    public static final int box_black = 2130837542;
    public static final int box_information = 2130837543;
    public static final int box_photo = 2130837544;
    public static final int box_small = 2130837545;
    public static final int box_white = 2130837546;
    public static final int btn_address_setting = 2130837547;
    public static final int btn_address_setting1 = 2130837548;
    public static final int btn_agreement = 2130837549;
    public static final int btn_agreement_ok = 2130837550;
    public static final int btn_back_nor = 2130837551;
    public static final int btn_blue_bg = 2130837552;
    public static final int btn_green = 2130837553;
    public static final int btn_order = 2130837554;
    public static final int btn_payment = 2130837555;
    public static final int btn_red = 2130837556;
    public static final int btn_share = 2130837557;
    public static final int btn_tel = 2130837558;
    public static final int btn_update_address = 2130837559;
    public static final int business_list = 2130837560;
    public static final int button_blue = 2130837561;
    public static final int button_cash = 2130837562;
    public static final int button_down = 2130837563;
    public static final int button_gray = 2130837564;
    public static final int button_keep = 2130837565;
    public static final int button_order = 2130837566;
    public static final int button_phone = 2130837567;
    public static final int button_up = 2130837568;
    public static final int cancel_box = 2130837569;
    public static final int cashback_ico = 2130837570;
    public static final int cashdiscount_ico = 2130837571;
    public static final int checkbox_normal = 2130837572;
    public static final int checkbox_pressed = 2130837573;
    public static final int checkbox_style = 2130837574;
    public static final int classic_platform_corners_bg = 2130837575;
    public static final int code = 2130837576;
    public static final int collecticon = 2130837577;
    public static final int comment_pic = 2130837578;
    public static final int coupon = 2130837579;
    public static final int coupon_button_look = 2130837580;
    public static final int coupon_close = 2130837581;
    public static final int dark_dot = 2130837582;
    public static final int dashed_line = 2130837583;
    public static final int default_driver = 2130837584;
    public static final int default_photo = 2130837585;
    public static final int default_ptr_flip = 2130837586;
    public static final int default_ptr_rotate = 2130837587;
    /**
     * dicount and discount are two distinct resources with entries 84 and 85. Neither one stands
     * in for the other.
     */
    public static final int dicount = 2130837588;
    public static final int discount = 2130837589;
    public static final int dot = 2130837590;
    public static final int dot_blue = 2130837591;
    public static final int dot_white = 2130837592;
    public static final int driver_half_star = 2130837593;
    public static final int driver_select_star = 2130837594;
    public static final int driver_unselect_star = 2130837595;
    public static final int driverrating_bg = 2130837596;
    public static final int edittext_back = 2130837597;
    public static final int edt_advise_border = 2130837598;
    public static final int edt_border = 2130837599;
    public static final int friendicon = 2130837600;
    /**
     * g_1, g_2 and g_3 happen to be consecutive, from 2130837601 to 2130837603. That follows only
     * from the name order, so arithmetic like g_1 + n holds only while no other name sorts between
     * them.
     */
    public static final int g_1 = 2130837601;
    public static final int g_2 = 2130837602;
    public static final int g_3 = 2130837603;
    public static final int go_back = 2130837604;
    public static final int green_box = 2130837605;
    public static final int gridview_bg = 2130837606;
    public static final int happy = 2130837607;
    public static final int home_bg = 2130837608;
    /**
     * The focus and none forms of each home_page image are not adjacent: home_page_focus is entry
     * 105 and home_page_none is entry 108. Pick each state by its own constant.
     */
    public static final int home_page_focus = 2130837609;
    public static final int home_page_mine_focus = 2130837610;
    public static final int home_page_mine_none = 2130837611;
    public static final int home_page_none = 2130837612;
    public static final int home_page_order_focus = 2130837613;
    public static final int home_page_order_none = 2130837614;
    public static final int home_page_wash_focus = 2130837615;
    public static final int home_page_wash_none = 2130837616;
    public static final int ic_empty = 2130837617;
    public static final int ic_launcher = 2130837618;
    public static final int ico_alipay = 2130837619;
    public static final int ico_balance_official = 2130837620;
    public static final int ico_cash = 2130837621;
    public static final int ico_cashback = 2130837622;
    public static final int ico_cashdiscount = 2130837623;
    public static final int ico_way = 2130837624;
    public static final int icon = 2130837625;
    public static final int icon_add = 2130837626;
    public static final int icon_address = 2130837627;
    public static final int icon_address_1 = 2130837628;
    public static final int icon_back = 2130837629;
    public static final int icon_balloons = 2130837630;
    public static final int icon_border = 2130837631;
    public static final int icon_cancel = 2130837632;
    public static final int icon_cloth = 2130837633;
    public static final int icon_collect = 2130837634;
    public static final int icon_happyface = 2130837635;
    public static final int icon_judge = 2130837636;
    public static final int icon_order = 2130837637;
    public static final int icon_price = 2130837638;
    public static final int img = 2130837639;
    public static final int img_cancel = 2130837640;
    public static final int index_setting = 2130837641;
    public static final int indicator_arrow = 2130837642;
    public static final int indicator_bg_bottom = 2130837643;
    public static final int indicator_bg_top = 2130837644;
    public static final int indicators_default = 2130837645;
    public static final int indicators_now = 2130837646;
    public static final int inputbox = 2130837647;
    public static final int light_blue_point = 2130837648;
    public static final int line = 2130837649;
    public static final int line_long = 2130837650;
    public static final int line_rechar = 2130837651;
    public static final int line_short = 2130837652;
    public static final int line_short_blue = 2130837653;
    public static final int listview_line = 2130837654;
    public static final int location = 2130837655;
    public static final int lock = 2130837656;
    public static final int login_blue = 2130837657;
    public static final int login_blue_press = 2130837658;
    public static final int login_phone = 2130837659;
    public static final int login_style = 2130837660;
    public static final int logo = 2130837661;
    /**
     * The plain logo_ set has no baidutieba, neteasemicroblog or sohumicroblog entry, while the
     * skyblue_logo_ set does. Any mapping between the two sets by name must allow for these three.
     */
    public static final int logo_bluetooth = 2130837662;
    public static final int logo_douban = 2130837663;
    public static final int logo_dropbox = 2130837664;
    public static final int logo_email = 2130837665;
    public static final int logo_evernote = 2130837666;
    public static final int logo_facebook = 2130837667;
    public static final int logo_facebookmessenger = 2130837668;
    public static final int logo_flickr = 2130837669;
    public static final int logo_foursquare = 2130837670;
    public static final int logo_googleplus = 2130837671;
    public static final int logo_instagram = 2130837672;
    public static final int logo_instapaper = 2130837673;
    public static final int logo_kaixin = 2130837674;
    public static final int logo_kakaostory = 2130837675;
    public static final int logo_kakaotalk = 2130837676;
    public static final int logo_line = 2130837677;
    public static final int logo_linkedin = 2130837678;
    public static final int logo_mingdao = 2130837679;
    public static final int logo_pinterest = 2130837680;
    public static final int logo_pocket = 2130837681;
    public static final int logo_qq = 2130837682;
    public static final int logo_qzone = 2130837683;
    public static final int logo_renren = 2130837684;
    public static final int logo_shortmessage = 2130837685;
    public static final int logo_sinaweibo = 2130837686;
    public static final int logo_sohusuishenkan = 2130837687;
    public static final int logo_tencentweibo = 2130837688;
    public static final int logo_tumblr = 2130837689;
    public static final int logo_twitter = 2130837690;
    public static final int logo_vkontakte = 2130837691;
    public static final int logo_wechat = 2130837692;
    public static final int logo_wechatfavorite = 2130837693;
    public static final int logo_wechatmoments = 2130837694;
    public static final int logo_whatsapp = 2130837695;
    public static final int logo_yixin = 2130837696;
    public static final int logo_yixinmoments = 2130837697;
    public static final int logo_youdao = 2130837698;
    public static final int long_btn = 2130837699;
    public static final int map_box = 2130837700;
    public static final int map_det = 2130837701;
    public static final int menu_pic = 2130837702;
    public static final int mine_moneybagblue = 2130837703;
    public static final int money_pic = 2130837704;
    public static final int myicon = 2130837705;
    public static final int navi_map_gps_locked = 2130837706;
    public static final int notify_gray = 2130837707;
    public static final int ok = 2130837708;
    public static final int ok_red = 2130837709;
    public static final int opinion_pic = 2130837710;
    public static final int order = 2130837711;
    public static final int order_bg = 2130837712;
    public static final int order_boder = 2130837713;
    public static final int order_bottom_background = 2130837714;
    public static final int order_info_broder = 2130837715;
    public static final int order_info_broder1 = 2130837716;
    public static final int order_normal = 2130837717;
    public static final int order_pic = 2130837718;
    public static final int order_press = 2130837719;
    public static final int ordericon = 2130837720;
    /**
     * overlay_green and overlay_green_ differ only by the trailing underscore. They are separate
     * resources, 2130837721 and 2130837722.
     */
    public static final int overlay_green = 2130837721;
    public static final int overlay_green_ = 2130837722;
    public static final int overlay_rating = 2130837723;
    public static final int overlay_star_gold = 2130837724;
    public static final int overlay_star_gold_half = 2130837725;
    public static final int overlay_star_silver = 2130837726;
    public static final int pagination_arrow = 2130837727;
    public static final int pay_checkbox_style = 2130837728;
    public static final int pay_none = 2130837729;
    public static final int pay_press = 2130837730;
    public static final int payment_border = 2130837731;
    public static final int person = 2130837732;
    public static final int phone = 2130837733;
    public static final int phone_pic = 2130837734;
    public static final int phoneselected = 2130837735;
    public static final int pin = 2130837736;
    public static final int popup = 2130837737;
    public static final int popup_down = 2130837738;
    public static final int popup_left = 2130837739;
    public static final int popup_middle = 2130837740;
    public static final int popup_right = 2130837741;
    public static final int popup_side = 2130837742;
    public static final int price_border = 2130837743;
    public static final int progress = 2130837744;
    public static final int rating_bar_full = 2130837745;
    public static final int rating_bar_kx = 2130837746;
    public static final int rating_bar_small = 2130837747;
    public static final int rating_star_normal = 2130837748;
    public static final int rating_star_selected = 2130837749;
    public static final int rechar_amandbal = 2130837750;
    public static final int rechar_amount = 2130837751;
    public static final int rechar_balance = 2130837752;
    public static final int rechar_bg_red = 2130837753;
    public static final int rechar_bg_yellow = 2130837754;
    public static final int rechar_bgandarrow_down = 2130837755;
    public static final int rechar_bgandarrow_up = 2130837756;
    public static final int rechar_blue = 2130837757;
    public static final int rechar_caution = 2130837758;
    public static final int rechar_choose = 2130837759;
    public static final int rechar_choose_hit = 2130837760;
    public static final int rechar_circle_blue = 2130837761;
    public static final int rechar_circle_gray = 2130837762;
    public static final int rechar_happy = 2130837763;
    public static final int rechar_mer_blueandgray = 2130837764;
    public static final int rechar_mer_detail = 2130837765;
    public static final int rechar_mer_line_long = 2130837766;
    public static final int rechar_mer_line_short = 2130837767;
    public static final int rechar_mer_pop_cancel = 2130837768;
    public static final int rechar_mer_record_box = 2130837769;
    public static final int rechar_sad = 2130837770;
    public static final int red_box = 2130837771;
    public static final int rg_payment = 2130837772;
    public static final int rg_payment_normal = 2130837773;
    public static final int rg_payment_press = 2130837774;
    public static final int right_arrow = 2130837775;
    public static final int sad = 2130837776;
    public static final int scoreicon = 2130837777;
    public static final int select_rechar_gridview = 2130837778;
    public static final int select_rg = 2130837779;
    public static final int select_shop_btn = 2130837780;
    public static final int selector_button_start = 2130837781;
    public static final int selector_order = 2130837782;
    public static final int setting_edt_border = 2130837783;
    public static final int shade_bg = 2130837784;
    public static final int share = 2130837785;
    public static final int share_normal = 2130837786;
    public static final int share_pic = 2130837787;
    public static final int shop = 2130837788;
    public static final int shop_btn_normal = 2130837789;
    public static final int shop_btn_press = 2130837790;
    public static final int shop_normal = 2130837791;
    public static final int skyblue_actionbar_back_btn = 2130837792;
    public static final int skyblue_actionbar_ok_btn = 2130837793;
    public static final int skyblue_editpage_bg = 2130837794;
    public static final int skyblue_editpage_close = 2130837795;
    public static final int skyblue_editpage_divider = 2130837796;
    public static final int skyblue_editpage_image_bg = 2130837797;
    public static final int skyblue_editpage_image_remove = 2130837798;
    /**
     * Every skyblue_logo_ name is directly followed by its _checked form, whose ID is the
     * unchecked ID plus one. For example, skyblue_logo_qq is 2130837843 and
     * skyblue_logo_qq_checked is 2130837844. Use the named constant rather than adding one, since
     * the pairing rests only on name order.
     */
    public static final int skyblue_logo_baidutieba = 2130837799;
    public static final int skyblue_logo_baidutieba_checked = 2130837800;
    public static final int skyblue_logo_bluetooth = 2130837801;
    public static final int skyblue_logo_bluetooth_checked = 2130837802;
    public static final int skyblue_logo_douban = 2130837803;
    public static final int skyblue_logo_douban_checked = 2130837804;
    public static final int skyblue_logo_dropbox = 2130837805;
    public static final int skyblue_logo_dropbox_checked = 2130837806;
    public static final int skyblue_logo_email = 2130837807;
    public static final int skyblue_logo_email_checked = 2130837808;
    public static final int skyblue_logo_evernote = 2130837809;
    public static final int skyblue_logo_evernote_checked = 2130837810;
    public static final int skyblue_logo_facebook = 2130837811;
    public static final int skyblue_logo_facebook_checked = 2130837812;
    public static final int skyblue_logo_facebookmessenger = 2130837813;
    public static final int skyblue_logo_facebookmessenger_checked = 2130837814;
    public static final int skyblue_logo_flickr = 2130837815;
    public static final int skyblue_logo_flickr_checked = 2130837816;
    public static final int skyblue_logo_foursquare = 2130837817;
    public static final int skyblue_logo_foursquare_checked = 2130837818;
    public static final int skyblue_logo_googleplus = 2130837819;
    public static final int skyblue_logo_googleplus_checked = 2130837820;
    public static final int skyblue_logo_instagram = 2130837821;
    public static final int skyblue_logo_instagram_checked = 2130837822;
    public static final int skyblue_logo_instapaper = 2130837823;
    public static final int skyblue_logo_instapaper_checked = 2130837824;
    public static final int skyblue_logo_kaixin = 2130837825;
    public static final int skyblue_logo_kaixin_checked = 2130837826;
    public static final int skyblue_logo_kakaostory = 2130837827;
    public static final int skyblue_logo_kakaostory_checked = 2130837828;
    public static final int skyblue_logo_kakaotalk = 2130837829;
    public static final int skyblue_logo_kakaotalk_checked = 2130837830;
    public static final int skyblue_logo_line = 2130837831;
    public static final int skyblue_logo_line_checked = 2130837832;
    public static final int skyblue_logo_linkedin = 2130837833;
    public static final int skyblue_logo_linkedin_checked = 2130837834;
    public static final int skyblue_logo_mingdao = 2130837835;
    public static final int skyblue_logo_mingdao_checked = 2130837836;
    public static final int skyblue_logo_neteasemicroblog = 2130837837;
    public static final int skyblue_logo_neteasemicroblog_checked = 2130837838;
    public static final int skyblue_logo_pinterest = 2130837839;
    public static final int skyblue_logo_pinterest_checked = 2130837840;
    public static final int skyblue_logo_pocket = 2130837841;
    public static final int skyblue_logo_pocket_checked = 2130837842;
    public static final int skyblue_logo_qq = 2130837843;
    public static final int skyblue_logo_qq_checked = 2130837844;
    public static final int skyblue_logo_qzone = 2130837845;
    public static final int skyblue_logo_qzone_checked = 2130837846;
    public static final int skyblue_logo_renren = 2130837847;
    public static final int skyblue_logo_renren_checked = 2130837848;
    public static final int skyblue_logo_shortmessage = 2130837849;
    public static final int skyblue_logo_shortmessage_checked = 2130837850;
    public static final int skyblue_logo_sinaweibo = 2130837851;
    public static final int skyblue_logo_sinaweibo_checked = 2130837852;
    public static final int skyblue_logo_sohumicroblog = 2130837853;
    public static final int skyblue_logo_sohumicroblog_checked = 2130837854;
    public static final int skyblue_logo_sohusuishenkan = 2130837855;
    public static final int skyblue_logo_sohusuishenkan_checked = 2130837856;
    public static final int skyblue_logo_tencentweibo = 2130837857;
    public static final int skyblue_logo_tencentweibo_checked = 2130837858;
    public static final int skyblue_logo_tumblr = 2130837859;
    public static final int skyblue_logo_tumblr_checked = 2130837860;
    public static final int skyblue_logo_twitter = 2130837861;
    public static final int skyblue_logo_twitter_checked = 2130837862;
    public static final int skyblue_logo_vkontakte = 2130837863;
    public static final int skyblue_logo_vkontakte_checked = 2130837864;
    public static final int skyblue_logo_wechat = 2130837865;
    public static final int skyblue_logo_wechat_checked = 2130837866;
    public static final int skyblue_logo_wechatfavorite = 2130837867;
    public static final int skyblue_logo_wechatfavorite_checked = 2130837868;
    public static final int skyblue_logo_wechatmoments = 2130837869;
    public static final int skyblue_logo_wechatmoments_checked = 2130837870;
    public static final int skyblue_logo_whatsapp = 2130837871;
    public static final int skyblue_logo_whatsapp_checked = 2130837872;
    public static final int skyblue_logo_yixin = 2130837873;
    public static final int skyblue_logo_yixin_checked = 2130837874;
    public static final int skyblue_logo_yixinmoments = 2130837875;
    public static final int skyblue_logo_yixinmoments_checked = 2130837876;
    public static final int skyblue_logo_youdao = 2130837877;
    public static final int skyblue_logo_youdao_checked = 2130837878;
    /**
     * skyblue_platform_checked and skyblue_platform_checked_disabled are separate images for the
     * two states. Both follow the logo pairs in name order.
     */
    public static final int skyblue_platform_checked = 2130837879;
    public static final int skyblue_platform_checked_disabled = 2130837880;
    public static final int skyblue_platform_list_item = 2130837881;
    public static final int skyblue_platform_list_item_selected = 2130837882;
    public static final int skyblue_platform_list_selector = 2130837883;
    public static final int splash = 2130837884;
    public static final int ssdk_auth_title_back = 2130837885;
    public static final int ssdk_back_arr = 2130837886;
    public static final int ssdk_logo = 2130837887;
    public static final int ssdk_oks_ptr_ptr = 2130837888;
    public static final int ssdk_oks_shake_to_share_back = 2130837889;
    public static final int ssdk_oks_yaoyiyao = 2130837890;
    public static final int ssdk_title_div = 2130837891;
    public static final int star_pic = 2130837892;
    public static final int start_normal = 2130837893;
    public static final int start_press = 2130837894;
    public static final int style_details_price_btn = 2130837895;
    public static final int style_home_page_order = 2130837896;
    public static final int style_home_page_view = 2130837897;
    public static final int style_home_page_wash = 2130837898;
    public static final int ticket_pic = 2130837899;
    public static final int time = 2130837900;
    public static final int title_back = 2130837901;
    public static final int title_shadow = 2130837902;
    public static final int top_bg = 2130837903;
    public static final int update_box = 2130837904;
    public static final int wash = 2130837905;
    public static final int wheel_bg = 2130837906;
    public static final int wheel_val = 2130837907;
    public static final int white_dot = 2130837908;
    public static final int woicon = 2130837909;

    /**
     * There is no state to set up, because the class only groups the constants.
     */
    public R$drawable() {
    }
}
