/*
 * Shows a fixed "about us" screen: it hides the window title, inflates the layout, gives the
 * custom title bar a back action, registers the activity with ActivityCollector, and fills a
 * TextView with a hard-coded Chinese description of the service.
 */
package cn.rentafen.kuaixiyi.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import cn.rentafen.kuaixiyi.R;
import cn.rentafen.kuaixiyi.myview.AppTitle;
import cn.rentafen.kuaixiyi.util.ActivityCollector;

public class AboutUsActivity extends Activity {
	private AppTitle titleBar;
	private TextView aboutText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because Android rejects window feature requests once
		// content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.aboutus);

		titleBar = (AppTitle) findViewById(R.id.bar);
		titleBar.setTitle("");
		titleBar.setBackAction(this);

		ActivityCollector.getInstance().addActivity(this);

		aboutText = (TextView) findViewById(R.id.aboutus);
		aboutText
				.setText("快洗衣ＡＰＰ是提供24小时在线的专业洗衣服务平台，我们平台与各社区实体干洗店联手合作，吸引众多线下知名洗衣连锁店倾情加盟，让用户更多选择更多方便。洁净卫生的质量、细致贴心的服务，快洗衣ＡＰＰ为现代都市快节奏生活用户带来健康便捷的洗衣新模式。用户只需打开快洗衣ＡＰＰ即可自由选择洗衣店与优惠价格，一键下单轻松方便，足不出户就能轻松解决衣物清洗、护理的烦恼，纵情享受洁净舒适的人生！");

	}

}
