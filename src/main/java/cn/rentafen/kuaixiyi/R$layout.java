package cn.rentafen.kuaixiyi;

/**
 * Layout resource identifiers, passed wherever a layout is inflated or set as content. They use
 * type 0x06's neighbour slot 0x03, so 0x7f030000 is package 0x7f, type 0x03, entry 0. The values
 * run without gaps from 0x0000 to 0x0057, which is 88 layouts, in alphabetical order of name.
 * Adding or removing a layout therefore shifts the indices of every later name, which is why these
 * numbers must be regenerated rather than edited.
 */
public final class R$layout {
    /**
     * 0x7f030000 = 2130903040, the first entry of the layout type. Each following layout is
     * exactly one more.
     */
    public static final int activity_about_us = 0x7f030000; // resolved from: 2130903040
    public static final int activity_advise = 0x7f030001; // resolved from: 2130903041
    public static final int activity_businesslist = 0x7f030002; // resolved from: 2130903042
    public static final int activity_center = 0x7f030003; // resolved from: 2130903043
    public static final int activity_contact = 0x7f030004; // resolved from: 2130903044
    public static final int activity_coupon = 0x7f030005; // resolved from: 2130903045
    public static final int activity_evaluate = 0x7f030006; // resolved from: 2130903046
    public static final int activity_finish = 0x7f030007; // resolved from: 2130903047
    public static final int activity_flow = 0x7f030008; // resolved from: 2130903048
    public static final int activity_guide = 0x7f030009; // resolved from: 2130903049
    public static final int activity_home = 0x7f03000a; // resolved from: 2130903050
    public static final int activity_index = 0x7f03000b; // resolved from: 2130903051
    public static final int activity_list = 0x7f03000c; // resolved from: 2130903052
    public static final int activity_login = 0x7f03000d; // resolved from: 2130903053
    public static final int activity_myinfo = 0x7f03000e; // resolved from: 2130903054
    public static final int activity_myorder = 0x7f03000f; // resolved from: 2130903055
    public static final int activity_order_info1 = 0x7f030010; // resolved from: 2130903056
    public static final int activity_order_state = 0x7f030011; // resolved from: 2130903057
    public static final int activity_price_table = 0x7f030012; // resolved from: 2130903058
    public static final int activity_shop_pic_list = 0x7f030013; // resolved from: 2130903059
    public static final int activity_splach = 0x7f030014; // resolved from: 2130903060
    public static final int activity_view_pager = 0x7f030015; // resolved from: 2130903061
    public static final int activity_welcome = 0x7f030016; // resolved from: 2130903062
    public static final int activity_xieyi = 0x7f030017; // resolved from: 2130903063
    public static final int activtiy_map = 0x7f030018; // resolved from: 2130903064
    public static final int address_info = 0x7f030019; // resolved from: 2130903065
    public static final int address_item = 0x7f03001a; // resolved from: 2130903066
    public static final int address_list = 0x7f03001b; // resolved from: 2130903067
    public static final int address_manager = 0x7f03001c; // resolved from: 2130903068
    public static final int app_title_view = 0x7f03001d; // resolved from: 2130903069
    public static final int business_list_item = 0x7f03001e; // resolved from: 2130903070
    public static final int center = 0x7f03001f; // resolved from: 2130903071
    public static final int center_item = 0x7f030020; // resolved from: 2130903072
    public static final int clothe_list_item = 0x7f030021; // resolved from: 2130903073
    public static final int collect_item = 0x7f030022; // resolved from: 2130903074
    public static final int copy_activity_order_info1 = 0x7f030023; // resolved from: 2130903075
    public static final int copyshop_rechar_layout = 0x7f030024; // resolved from: 2130903076
    public static final int coupon_item = 0x7f030025; // resolved from: 2130903077
    public static final int custom_text_view = 0x7f030026; // resolved from: 2130903078
    public static final int evaluate_item = 0x7f030027; // resolved from: 2130903079
    public static final int fragment_list = 0x7f030028; // resolved from: 2130903080
    public static final int gallery = 0x7f030029; // resolved from: 2130903081
    public static final int gallery_item = 0x7f03002a; // resolved from: 2130903082
    public static final int home_gridview_item = 0x7f03002b; // resolved from: 2130903083
    public static final int home_view_layout = 0x7f03002c; // resolved from: 2130903084
    public static final int image_details = 0x7f03002d; // resolved from: 2130903085
    public static final int image_item = 0x7f03002e; // resolved from: 2130903086
    public static final int image_select = 0x7f03002f; // resolved from: 2130903087
    public static final int image_show = 0x7f030030; // resolved from: 2130903088
    public static final int list_item = 0x7f030031; // resolved from: 2130903089
    /**
     * ll here is a layout name. It is a different number from any id of a similar name in R$id,
     * because the type byte differs.
     */
    public static final int ll = 0x7f030032; // resolved from: 2130903090
    public static final int ll_goback = 0x7f030033; // resolved from: 2130903091
    public static final int login = 0x7f030034; // resolved from: 2130903092
    public static final int map = 0x7f030035; // resolved from: 2130903093
    public static final int map_activity = 0x7f030036; // resolved from: 2130903094
    public static final int moredate = 0x7f030037; // resolved from: 2130903095
    public static final int my_order_item = 0x7f030038; // resolved from: 2130903096
    public static final int order_bottom_view = 0x7f030039; // resolved from: 2130903097
    public static final int order_item = 0x7f03003a; // resolved from: 2130903098
    public static final int order_item_list_item = 0x7f03003b; // resolved from: 2130903099
    public static final int order_item_list_item1 = 0x7f03003c; // resolved from: 2130903100
    public static final int pic_show = 0x7f03003d; // resolved from: 2130903101
    public static final int pop_window = 0x7f03003e; // resolved from: 2130903102
    public static final int price_item = 0x7f03003f; // resolved from: 2130903103
    public static final int price_table_item = 0x7f030040; // resolved from: 2130903104
    public static final int price_table_subitem = 0x7f030041; // resolved from: 2130903105
    public static final int pro_imageshow = 0x7f030042; // resolved from: 2130903106
    public static final int pull_to_refresh_header_horizontal = 0x7f030043; // resolved from: 2130903107
    public static final int pull_to_refresh_header_vertical = 0x7f030044; // resolved from: 2130903108
    public static final int rechar_gridview_item = 0x7f030045; // resolved from: 2130903109
    public static final int rechar_item = 0x7f030046; // resolved from: 2130903110
    public static final int rechar_main_layout = 0x7f030047; // resolved from: 2130903111
    public static final int rechar_record_dialog = 0x7f030048; // resolved from: 2130903112
    public static final int record_details_item = 0x7f030049; // resolved from: 2130903113
    public static final int setting_item = 0x7f03004a; // resolved from: 2130903114
    public static final int shop_activity_item = 0x7f03004b; // resolved from: 2130903115
    public static final int shop_activity_page = 0x7f03004c; // resolved from: 2130903116
    public static final int shop_detail_list = 0x7f03004d; // resolved from: 2130903117
    public static final int shop_rechar_iten = 0x7f03004e; // resolved from: 2130903118
    public static final int shop_rechar_layout = 0x7f03004f; // resolved from: 2130903119
    public static final int shop_show_detail = 0x7f030050; // resolved from: 2130903120
    public static final int shop_show_pic = 0x7f030051; // resolved from: 2130903121
    public static final int update_dialog = 0x7f030052; // resolved from: 2130903122
    public static final int voucher_center_activity = 0x7f030053; // resolved from: 2130903123
    public static final int voucher_item = 0x7f030054; // resolved from: 2130903124
    public static final int what_new_one = 0x7f030055; // resolved from: 2130903125
    public static final int what_new_three = 0x7f030056; // resolved from: 2130903126
    public static final int what_new_two = 0x7f030057; // resolved from: 2130903127
}
