/*
 * Collects a rating for a finished order: three star bars (attitude, quality, speed) and a
 * free-text comment. orderId and shopId come from the intent extras and userId from the "config"
 * preferences. On submit the ratings are cut to whole numbers, an all-zero rating is rejected with
 * a toast, the comment has all its whitespace removed, and everything goes to the comment
 * endpoint. EvaluateCallback handles the reply. CommentTextWatcher is attached to the comment box.
 */
package cn.rentafen.kuaixiyi.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.rentafen.kuaixiyi.MyApplication;
import cn.rentafen.kuaixiyi.R;
import cn.rentafen.kuaixiyi.config.ServerConfig;
import cn.rentafen.kuaixiyi.myview.AppTitle;
import cn.rentafen.kuaixiyi.util.DialogUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

@SuppressLint("ParserError")
public class EvaluateActivity extends Activity implements View.OnClickListener {

    private String orderId;
    String shopId;
    private EditText commentInput;
    private TextView commentCountText;
    private AppTitle titleBar;
    private Button submitButton;

    // 每项的评分
    private int attitudeLevel = 0;
    /**
     * These are overwritten from the rating bars on every submit, so they only hold the values of
     * the last attempt.
     */
    private int qualityLevel = 0;
    private int speedLevel = 0;

    String userId;

    RatingBar qualityBar, speedBar, attitudeBar;

    TextView submitHintText;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.evaluate);
        SharedPreferences prefs = getSharedPreferences("config", Activity.MODE_PRIVATE);
        userId = prefs.getString("userid", "");
        // getExtras returns null when the intent has no extras, and the getString calls below
        // would then throw. The screen must be started with "orderId" and "shopId".
        Bundle bundle = getIntent().getExtras();

        submitButton = (Button) findViewById(R.id.submit_btn);

        attitudeBar = (RatingBar) findViewById(R.id.attitude_ratingbar);
        qualityBar = (RatingBar) findViewById(R.id.quality_ratingbar);
        speedBar = (RatingBar) findViewById(R.id.speed_ratingbar);
        commentInput = (EditText) findViewById(R.id.pingjia_content);

        titleBar = (AppTitle) findViewById(R.id.titlebar);
        commentCountText = (TextView) findViewById(R.id.comment_count);
        submitHintText = (TextView) findViewById(R.id.submit_hint);


        submitButton.setOnClickListener(this);

        orderId = bundle.getString("orderId");
        shopId = bundle.getString("shopId");

        titleBar.setBackAction(this);
        titleBar.setTitle("评价");

        // 评论输入框
        commentInput.addTextChangedListener(new CommentTextWatcher(this));
    }

    /**
     * 去除空白部分
     *
     * @param str
     * @return
     */
    public String stripWhitespace(String str) {
        // The pattern removes every whitespace character, including spaces between words, not only
        // leading or trailing ones. For example "a b\n c" becomes "abc"; a null input gives "".
        if (str != null) {
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(str);
            String strNoWhiteSpace = m.replaceAll("");
            return strNoWhiteSpace;
        } else {
            return "";
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit_btn:

                // 点击提交按钮后，提交评价信息，评分等
                int attitudeFlag = (int) attitudeBar.getRating();
                // The cast truncates, so a half-star rating of 3.5 is sent as 3.
                int qualityFlag = (int) qualityBar.getRating();
                int speedFlag = (int) speedBar.getRating();

                attitudeLevel = attitudeFlag;
                qualityLevel = qualityFlag;
                speedLevel = speedFlag;

                // Rejects only when all three are zero; a single non-zero bar is enough to submit.
                if (attitudeFlag == 0 && qualityFlag == 0 && speedFlag == 0) {

                    Toast.makeText(EvaluateActivity.this, "请给商家评价", Toast.LENGTH_LONG).show();
                    break;
                }


                // Because inner spaces are removed too, "very good" is sent as "verygood".
                String comment = stripWhitespace(commentInput.getText().toString());


                // Shown before the request, and the dialog stays up until the callback side
                // handles it.
                DialogUtil.showProgress(this, "正在提交");

                FinalHttp finalHttp = new FinalHttp();
                String url = ServerConfig.BASE_URL + "comment//addComment.do?";
                // UTF-8 is set so the Chinese comment text is encoded correctly in the body.
                finalHttp.configCharset("utf-8");

                AjaxParams ajaxParams = new AjaxParams();
                ajaxParams.put(MyApplication.numberKey, MyApplication.token);
                // 评论内容
                ajaxParams.put("pl_content", comment);
                // The same shopId value is sent under both "shopAlias" and "shopId".
                ajaxParams.put("shopAlias", shopId);
                // 服务的速度
                ajaxParams.put("service_speed_level", "" + speedLevel);
                // 服务的质量
                ajaxParams.put("service_quality_level", "" + qualityLevel);
                // 服务态度
                ajaxParams.put("service_attitude_level", "" + attitudeLevel);
                // The float divisor keeps the fraction before rounding. For example 5, 4, 4 gives
                // 13/3 = 4.33, sent as 4, while 5, 5, 4 gives 4.67, sent as 5.
                ajaxParams.put("starLevel", "" + Math.round((attitudeLevel + qualityLevel + speedLevel) / 3f));
                ajaxParams.put("orderId", orderId);
                ajaxParams.put("shopId", shopId);
                ajaxParams.put("userId", userId);
                finalHttp.post(url, ajaxParams, new EvaluateCallback(this));
                break;
        }
    }
}
