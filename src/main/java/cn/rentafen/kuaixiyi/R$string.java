package cn.rentafen.kuaixiyi;

/**
 * String resource identifiers. Each value is an index into the string table, not the text itself;
 * the text is looked up at runtime for the current configuration. The type is 0x07, so 0x7f070000
 * (pull_to_refresh_pull_label) is entry 0. The indices run from 0x0000 to 0x0065 with no gaps, but
 * they are not in the alphabetical order of the field names. Compare the indices, not positions in
 * this file.
 */
public final class R$string {
    /**
     * action_settings also appears in R$id, as 0x7f060145. The two constants are unrelated numbers
     * of different types and cannot be swapped.
     */
    public static final int action_settings = 0x7f07005a; // resolved from: 2131165274
    public static final int app_name = 0x7f070059; // resolved from: 2131165273
    public static final int baidutieba = 0x7f070051; // resolved from: 2131165265
    public static final int baidutieba_client_inavailable = 0x7f070024; // resolved from: 2131165220
    public static final int bluetooth = 0x7f070047; // resolved from: 2131165255
    /**
     * cancel here (0x7f070007) and R$id.cancel (0x7f060122) share a name but not a value. Both are
     * int, so the compiler cannot catch a mix-up.
     */
    public static final int cancel = 0x7f070007; // resolved from: 2131165191
    public static final int click_Favorit = 0x7f070062; // resolved from: 2131165282
    public static final int contentDescription = 0x7f070063; // resolved from: 2131165283
    public static final int douban = 0x7f070034; // resolved from: 2131165236
    public static final int dropbox = 0x7f07003e; // resolved from: 2131165246
    public static final int email = 0x7f07002f; // resolved from: 2131165231
    public static final int evernote = 0x7f070036; // resolved from: 2131165238
    public static final int facebook = 0x7f07002b; // resolved from: 2131165227
    public static final int facebookmessenger = 0x7f070050; // resolved from: 2131165264
    public static final int finish = 0x7f070008; // resolved from: 2131165192
    public static final int flickr = 0x7f07003c; // resolved from: 2131165244
    public static final int foursquare = 0x7f070039; // resolved from: 2131165241
    public static final int google_plus_client_inavailable = 0x7f07001b; // resolved from: 2131165211
    public static final int googleplus = 0x7f070038; // resolved from: 2131165240
    public static final int hello_world = 0x7f07005b; // resolved from: 2131165275
    public static final int image_url = 0x7f070064; // resolved from: 2131165284
    public static final int instagram = 0x7f070040; // resolved from: 2131165248
    public static final int instagram_client_inavailable = 0x7f07001e; // resolved from: 2131165214
    public static final int instapager_email_or_password_incorrect = 0x7f07004f; // resolved from: 2131165263
    public static final int instapager_login_html = 0x7f070006; // resolved from: 2131165190
    public static final int instapaper = 0x7f07004a; // resolved from: 2131165258
    public static final int instapaper_email = 0x7f07004b; // resolved from: 2131165259
    public static final int instapaper_login = 0x7f07004d; // resolved from: 2131165261
    public static final int instapaper_logining = 0x7f07004e; // resolved from: 2131165262
    public static final int instapaper_pwd = 0x7f07004c; // resolved from: 2131165260
    public static final int kaixin = 0x7f07002e; // resolved from: 2131165230
    public static final int kakaostory = 0x7f070045; // resolved from: 2131165253
    public static final int kakaostory_client_inavailable = 0x7f070022; // resolved from: 2131165218
    public static final int kakaotalk = 0x7f070044; // resolved from: 2131165252
    public static final int kakaotalk_client_inavailable = 0x7f070021; // resolved from: 2131165217
    public static final int line = 0x7f070046; // resolved from: 2131165254
    public static final int line_client_inavailable = 0x7f070020; // resolved from: 2131165216
    public static final int linkedin = 0x7f070037; // resolved from: 2131165239
    public static final int list_friends = 0x7f070010; // resolved from: 2131165200
    public static final int mingdao = 0x7f070043; // resolved from: 2131165251
    public static final int mingdao_share_content = 0x7f070055; // resolved from: 2131165269
    public static final int multi_share = 0x7f07000c; // resolved from: 2131165196
    public static final int neteasemicroblog = 0x7f070033; // resolved from: 2131165235
    public static final int pagination_footer_hint_normal = 0x7f070060; // resolved from: 2131165280
    public static final int pagination_footer_hint_ready = 0x7f070061; // resolved from: 2131165281
    public static final int pagination_header_hint_loading = 0x7f07005e; // resolved from: 2131165278
    public static final int pagination_header_hint_normal = 0x7f07005c; // resolved from: 2131165276
    public static final int pagination_header_hint_ready = 0x7f07005d; // resolved from: 2131165277
    public static final int pagination_header_last_time = 0x7f07005f; // resolved from: 2131165279
    public static final int pinterest = 0x7f07003b; // resolved from: 2131165243
    public static final int pinterest_client_inavailable = 0x7f07001d; // resolved from: 2131165213
    public static final int pocket = 0x7f070049; // resolved from: 2131165257
    public static final int pull_to_refresh = 0x7f070012; // resolved from: 2131165202
    public static final int pull_to_refresh_from_bottom_pull_label = 0x7f070003; // resolved from: 2131165187
    public static final int pull_to_refresh_from_bottom_refreshing_label = 0x7f070005; // resolved from: 2131165189
    public static final int pull_to_refresh_from_bottom_release_label = 0x7f070004; // resolved from: 2131165188
    /**
     * This is entry 0 of the string type: 0x7f070000 = 2131165184. The other pull-to-refresh
     * labels follow at indices 1 to 5.
     */
    public static final int pull_to_refresh_pull_label = 0x7f070000; // resolved from: 2131165184
    public static final int pull_to_refresh_refreshing_label = 0x7f070002; // resolved from: 2131165186
    public static final int pull_to_refresh_release_label = 0x7f070001; // resolved from: 2131165185
    public static final int qq = 0x7f07003a; // resolved from: 2131165242
    public static final int qq_client_inavailable = 0x7f07001c; // resolved from: 2131165212
    public static final int qzone = 0x7f070027; // resolved from: 2131165223
    public static final int refreshing = 0x7f070014; // resolved from: 2131165204
    public static final int release_to_refresh = 0x7f070013; // resolved from: 2131165203
    public static final int remote_call_failed = 0x7f070065; // resolved from: 2131165285
    public static final int renren = 0x7f07002d; // resolved from: 2131165229
    public static final int select_a_friend = 0x7f070016; // resolved from: 2131165206
    public static final int select_one_plat_at_least = 0x7f07000f; // resolved from: 2131165199
    public static final int shake2share = 0x7f070015; // resolved from: 2131165205
    public static final int share = 0x7f07000b; // resolved from: 2131165195
    public static final int share_canceled = 0x7f07000e; // resolved from: 2131165198
    public static final int share_completed = 0x7f07000d; // resolved from: 2131165197
    public static final int share_failed = 0x7f070011; // resolved from: 2131165201
    public static final int share_to = 0x7f07000a; // resolved from: 2131165194
    public static final int share_to_baidutieba = 0x7f070052; // resolved from: 2131165266
    public static final int share_to_mingdao = 0x7f070056; // resolved from: 2131165270
    public static final int share_to_qq = 0x7f070054; // resolved from: 2131165268
    public static final int share_to_qzone = 0x7f070053; // resolved from: 2131165267
    public static final int share_to_qzone_default = 0x7f070057; // resolved from: 2131165271
    public static final int sharing = 0x7f070009; // resolved from: 2131165193
    public static final int shortmessage = 0x7f070030; // resolved from: 2131165232
    public static final int sinaweibo = 0x7f070025; // resolved from: 2131165221
    public static final int sohumicroblog = 0x7f070031; // resolved from: 2131165233
    public static final int sohusuishenkan = 0x7f070032; // resolved from: 2131165234
    public static final int tencentweibo = 0x7f070026; // resolved from: 2131165222
    public static final int tumblr = 0x7f07003d; // resolved from: 2131165245
    public static final int twitter = 0x7f07002c; // resolved from: 2131165228
    public static final int use_login_button = 0x7f070058; // resolved from: 2131165272
    public static final int vkontakte = 0x7f07003f; // resolved from: 2131165247
    public static final int website = 0x7f070018; // resolved from: 2131165208
    public static final int wechat = 0x7f070028; // resolved from: 2131165224
    public static final int wechat_client_inavailable = 0x7f07001a; // resolved from: 2131165210
    public static final int wechatfavorite = 0x7f07002a; // resolved from: 2131165226
    public static final int wechatmoments = 0x7f070029; // resolved from: 2131165225
    public static final int weibo_oauth_regiseter = 0x7f070017; // resolved from: 2131165207
    public static final int weibo_upload_content = 0x7f070019; // resolved from: 2131165209
    public static final int whatsapp = 0x7f070048; // resolved from: 2131165256
    public static final int whatsapp_client_inavailable = 0x7f070023; // resolved from: 2131165219
    public static final int yixin = 0x7f070041; // resolved from: 2131165249
    public static final int yixin_client_inavailable = 0x7f07001f; // resolved from: 2131165215
    public static final int yixinmoments = 0x7f070042; // resolved from: 2131165250
    public static final int youdao = 0x7f070035; // resolved from: 2131165237
}
