package cn.rentafen.kuaixiyi;

/**
 * Holds the integer IDs of the color resources, one constant per name. Each value follows the
 * Android 0xPPTTEEEE layout. For example, 2131296256 is 0x7F090000: package 0x7F, type 0x09, entry
 * 0.
 */
public final class R$color {
    /**
     * Gray and gray are separate constants with different IDs (entries 4 and 29), because Java
     * names are case sensitive. The 55 constants cover entries 0 to 54 with no gap and no
     * duplicate. Fields are ordered by name, not by ID.
     */
    public static final int Gray = 2131296260;
    public static final int activity_bg_gray = 2131296297;
    public static final int address_left_text = 2131296294;
    public static final int address_right_text = 2131296295;
    public static final int background_gray = 2131296274;
    public static final int bg_color_blue = 2131296269;
    public static final int bg_color_deep = 2131296289;
    public static final int bg_order_gray = 2131296290;
    public static final int bg_textview = 2131296288;
    public static final int black = 2131296259;
    public static final int blue = 2131296275;
    public static final int blue_text = 2131296283;
    public static final int coupon_dialog_red = 2131296310;
    public static final int dark_red = 2131296286;
    public static final int darkgrey = 2131296277;
    public static final int dialog_title_blue = 2131296258;
    public static final int gold = 2131296264;
    public static final int gray = 2131296285;
    public static final int green = 2131296266;
    public static final int grey = 2131296276;
    public static final int half_transparent = 2131296262;
    public static final int lightgrey = 2131296278;
    public static final int lightransparent = 2131296280;
    public static final int line_gray = 2131296273;
    public static final int load = 2131296263;
    public static final int navpage = 2131296281;
    public static final int orange = 2131296272;
    public static final int province_line_border = 2131296296;
    public static final int recharge_dialog_green = 2131296309;
    public static final int recharge_dialog_yellow = 2131296308;
    public static final int red = 2131296270;
    public static final int semitransparent = 2131296279;
    public static final int shop_rechar_blue = 2131296306;
    public static final int smallransparent = 2131296284;
    public static final int state1 = 2131296298;
    public static final int state2 = 2131296299;
    public static final int state3 = 2131296300;
    public static final int state4 = 2131296301;
    public static final int state5 = 2131296302;
    public static final int state6 = 2131296303;
    public static final int state7 = 2131296304;
    public static final int state8 = 2131296305;
    public static final int text_num_gray = 2131296257;
    public static final int text_yellow = 2131296307;
    public static final int textcolor_gray = 2131296291;
    public static final int textcolor_modify_g = 2131296293;
    public static final int textcolor_modify_r = 2131296292;
    /**
     * These are static final ints, so their values are inlined into each class that reads them
     * when that class is compiled. A changed ID therefore only reaches its users once they are
     * compiled again.
     */
    public static final int transparent = 2131296256;
    public static final int transparent_half = 2131296261;
    public static final int txt_color_blue = 2131296267;
    public static final int txt_color_blue_backup = 2131296268;
    public static final int txt_color_gray = 2131296271;
    public static final int wait_order_bak = 2131296282;
    public static final int white = 2131296287;
    public static final int yellow = 2131296265;

    /**
     * There is no state to set up, because the class only groups the constants.
     */
    public R$color() {
    }
}
