/*
 * Lets the user create or edit a delivery address using a form with name and detail fields and
 * three linked wheels for province, city and district. The selected region is kept in the
 * defaultProvince, defaultCity and defaultDistrict fields inherited from ProvinceDataActivity. The
 * wheels cascade: a province change rebuilds the city wheel, which rebuilds the district wheel,
 * and each change rewrites the address label. onCreate reads the user id and coordinates from the
 * "config" preferences and, when the "isNotify" extra is true, prefills the form from the intent
 * extras. addAddress and updateAddress post the form with a progress dialog showing and pass the
 * reply to callback objects.
 */
package cn.rentafen.kuaixiyi.view;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rentafen.kuaixiyi.MyApplication;
import cn.rentafen.kuaixiyi.R;
import cn.rentafen.kuaixiyi.config.ServerConfig;
import cn.rentafen.kuaixiyi.myview.AppTitle;
import cn.rentafen.kuaixiyi.util.DialogUtil;
import cn.rentafen.kuaixiyi.widget.OnWheelChangedListener;
import cn.rentafen.kuaixiyi.widget.WheelView;
import cn.rentafen.kuaixiyi.widget.adapter.ArrayWheelAdapter;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

public class AddAddressActivity extends ProvinceDataActivity implements
		OnWheelChangedListener {
	private TextView rightButton;
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	private String userId;
	private double longitude;
	private double latitude;
	TextView addressView;
	private AppTitle titleBar;
	EditText nameEdit;
	EditText detailEdit;
	boolean loading = false;
	private String addressId;
	/**
	 * Comes from the "isNotify" extra; an absent key reads as false, which leaves the screen in
	 * create mode.
	 */
	boolean isEditing;
	LinearLayout pickerLayout;

	/**
	 * Posts a new address to address/addAdd.do. The region values are whatever the wheels or the
	 * prefilled extras last stored. Longitude and latitude are 0.0 when no location was saved. The
	 * token goes under MyApplication.numberKey.
	 */
	final void addAddress() {
		DialogUtil.showProgress(this, "");

		FinalHttp fh = new FinalHttp();
		fh.configCharset("UTF-8");
		AjaxParams ajaxParams = new AjaxParams();
		ajaxParams.put("userId", userId);
		ajaxParams.put("dzContent", detailEdit.getText().toString());
		ajaxParams.put("longitude", String.valueOf(longitude));
		ajaxParams.put("latitude", String.valueOf(latitude));
		ajaxParams.put("province", defaultProvince);
		ajaxParams.put("city", defaultCity);
		ajaxParams.put("district", defaultDistrict);
		ajaxParams.put("username", nameEdit.getText().toString());
		ajaxParams.put(MyApplication.numberKey, MyApplication.token);
		fh.post(ServerConfig.baseUrl + "address/addAdd.do", ajaxParams,
				new AddAddressCallback(this));
	}

	/**
	 * Sends the same fields as addAddress to address/updateAddress.do, adds dzId to name the
	 * record, and includes no MyApplication.token parameter.
	 */
	final void updateAddress() {
		DialogUtil.showProgress(this, "");

		FinalHttp fh = new FinalHttp();
		fh.configCharset("UTF-8");
		AjaxParams ajaxParams = new AjaxParams();
		ajaxParams.put("userId", userId);
		ajaxParams.put("dzContent", detailEdit.getText().toString());
		ajaxParams.put("longitude", String.valueOf(longitude));
		ajaxParams.put("latitude", String.valueOf(latitude));
		ajaxParams.put("province", defaultProvince);
		ajaxParams.put("city", defaultCity);
		ajaxParams.put("district", defaultDistrict);
		ajaxParams.put("username", nameEdit.getText().toString());
		ajaxParams.put("dzId", addressId);
		fh.post(ServerConfig.baseUrl + "address/updateAddress.do", ajaxParams,
				new UpdateAddressCallback(this));
	}

	private WheelView provinceWheel;
	private WheelView cityWheel;
	private WheelView districtWheel;

	/**
	 * Must run before setWheelListeners and initWheelData, which both dereference these fields.
	 */
	private void bindWheelViews() {
		provinceWheel = (WheelView) findViewById(R.id.province);
		cityWheel = (WheelView) findViewById(R.id.city);
		districtWheel = (WheelView) findViewById(R.id.district);
	}

	private void setWheelListeners() {
		provinceWheel.addChangingListener(this);
		cityWheel.addChangingListener(this);
		districtWheel.addChangingListener(this);
	}

	/**
	 * loadAddressData has to come first because provinces is read on the next line. updateCities
	 * then fixes the initial province, city and district from the wheels' current items.
	 */
	private void initWheelData() {
		loadAddressData();
		provinceWheel.setViewAdapter(new ArrayWheelAdapter<String>(this,
				provinces));
		provinceWheel.setVisibleItems(7);

		cityWheel.setVisibleItems(7);
		districtWheel.setVisibleItems(7);

		updateCities();
		updateDistricts();
	}

	/**
	 * Looks up the city list for the current province and substitutes a one-element [""] list when
	 * there is no entry, so the index can still be read. For example, an unmapped province gives
	 * defaultCity "", and if districtMap has no entry for "" either, the district wheel shows a
	 * single blank item. The district wheel is reset to item 0 so that defaultDistrict matches
	 * what is shown.
	 */
	private void updateDistricts() {
		int i = cityWheel.getCurrentItem();
		String[] cities = cityMap.get(defaultProvince);
		if (cities == null) {
			cities = new String[] { "" };
		}
		defaultCity = cities[i];
		String[] districts = districtMap.get(defaultCity);
		if (districts == null) {
			districts = new String[] { "" };
		}

		districtWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, districts));
		districtWheel.setCurrentItem(0);

		defaultDistrict = districts[0];
	}

	/**
	 * Resets the city wheel to item 0 before cascading, so a province change always starts from
	 * that province's first city and district.
	 */
	private void updateCities() {
		int pCurrent = provinceWheel.getCurrentItem();
		defaultProvince = provinces[pCurrent];
		String[] cities = cityMap.get(defaultProvince);
		if (cities == null) {
			cities = new String[] { "" };
		}
		cityWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, cities));
		cityWheel.setCurrentItem(0);
		updateDistricts();
	}

	/**
	 * Chooses the branch by comparing object identity with the three wheel fields.
	 */
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		if (wheel == provinceWheel) {
			updateCities();
		} else if (wheel == cityWheel) {
			updateDistricts();
		} else if (wheel == districtWheel) {
			// Reads districtMap for defaultCity directly, without the [""] fallback. The code key
			// joins city and district with no separator, so city "A" and district "B" look up
			// "AB". Only this branch updates defaultDistrictCode.
			defaultDistrict = districtMap.get(defaultCity)[newValue];
			defaultDistrictCode = codeMap.get(defaultCity + defaultDistrict);
		}
		// The two-space separators match the "address" extra that AddressManager builds.
		addressView.setText(defaultProvince + "  " + defaultCity + "  "
				+ defaultDistrict);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_address);
		Bundle bundle = getIntent().getExtras();
		prefs = this.getSharedPreferences("config", this.MODE_PRIVATE);
		userId = prefs.getString("userid", "");
		// A missing key parses "0" to 0.0; a stored value that is not numeric would throw
		// NumberFormatException.
		longitude = Double.parseDouble(prefs.getString("longitude", "0"));
		latitude = Double.parseDouble(prefs.getString("latitude", "0"));
		titleBar = (AppTitle) findViewById(R.id.bar);
		addressView = (TextView) findViewById(R.id.txt_address);
		pickerLayout = (LinearLayout) findViewById(R.id.pickview_layout);
		nameEdit = (EditText) findViewById(R.id.edit_name);
		detailEdit = (EditText) findViewById(R.id.edit_detail);

		titleBar.setBackAction(this);
		titleBar.setRightTextSize(15);
		titleBar.setRightText("");
		rightButton = titleBar.getText();
		isEditing = bundle.getBoolean("isNotify");

		rightButton.setOnClickListener(new AddAddressClickListener(this));

		addressView.setOnClickListener(new AddressPickerClickListener(this));
		// This order matters: the views are bound, then listeners are attached, then data is
		// loaded.
		bindWheelViews();
		setWheelListeners();
		initWheelData();

		// When editing an existing address, prefill the form from the extras
		if (isEditing) {
			// These assignments run after initWheelData, so the extras replace the first-item
			// defaults the cascade just chose. The wheels keep showing their first entries until
			// the user turns them.
			defaultProvince = bundle.getString("province");
			defaultCity = bundle.getString("city");
			defaultDistrict = bundle.getString("area");
			titleBar.setTitle("修改收货地址");
			nameEdit.setText(bundle.getString("name"));
			addressView.setText(bundle.getString("address"));
			detailEdit.setText(bundle.getString("detail"));
			addressId = bundle.getString("dzId");
		} else {
			titleBar.setTitle("创建收货地址");
		}

	}
}
