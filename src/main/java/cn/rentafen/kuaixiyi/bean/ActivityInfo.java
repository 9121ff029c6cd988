package cn.rentafen.kuaixiyi.bean;

/**
 * A shop's recharge promotion (activit/getRechargeActivitList.do): flag 1 pays payAmount and adds
 * extraAmount, flag 2 gives discount; dayLeft is the days the promotion still runs.
 */
public class ActivityInfo {

	private String activityId;
	/**
	 * Defaults to 0 when the key is absent, which is neither of the two known flags.
	 */
	private int flag;
	/**
	 * Amounts arrive as strings; parse them before doing arithmetic.
	 */
	private String payAmount;
	private String extraAmount;
	/**
	 * Only meaningful for flag 2; reads 0 when absent.
	 */
	private double discount;
	private String dayLeft;

	public String getActivityId() {
		return activityId;
	}

	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public String getPayAmount() {
		return payAmount;
	}

	public void setPayAmount(String payAmount) {
		this.payAmount = payAmount;
	}

	public String getExtraAmount() {
		return extraAmount;
	}

	public void setExtraAmount(String extraAmount) {
		this.extraAmount = extraAmount;
	}

	public double getDiscount() {
		return discount;
	}

	public void setDiscount(double discount) {
		this.discount = discount;
	}

	public String getDayLeft() {
		return dayLeft;
	}

	public void setDayLeft(String dayLeft) {
		this.dayLeft = dayLeft;
	}
}
