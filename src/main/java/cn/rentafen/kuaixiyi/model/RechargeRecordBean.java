/*
 * Plain holder for one shop membership: user and shop ids, shop display data, rating, and the
 * balance and gift amounts, each with a presence flag.
 */
package cn.rentafen.kuaixiyi.model;

/**
 * The user's membership at one shop: balance (account type 1) and gift (account type 2) amounts.
 */
public class RechargeRecordBean {

	/**
	 * Carries the user id alongside the shop, so one row names both sides of the membership.
	 */
	private String userId;
	private String shopId;
	private String shopName;
	private String shopPic;
	/**
	 * Shop address text, kept under the same name the address bean uses for its text line.
	 */
	private String dzContent;
	private float starLevel;
	/**
	 * Presence flag set separately from balanceAmount; nothing here ties a true flag to a non-null
	 * amount.
	 */
	private boolean hasBalance;
	private String balanceAmount;
	/**
	 * Gift flag, likewise independent of giftAmount, which is a string and needs parsing for
	 * arithmetic.
	 */
	private boolean hasGift;
	private String giftAmount;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getShopId() {
		return shopId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public String getShopPic() {
		return shopPic;
	}

	public void setShopPic(String shopPic) {
		this.shopPic = shopPic;
	}

	public String getDzContent() {
		return dzContent;
	}

	public void setDzContent(String dzContent) {
		this.dzContent = dzContent;
	}

	public float getStarLevel() {
		return starLevel;
	}

	public void setStarLevel(float starLevel) {
		this.starLevel = starLevel;
	}

	public boolean isHasBalance() {
		return hasBalance;
	}

	public void setHasBalance(boolean hasBalance) {
		this.hasBalance = hasBalance;
	}

	public String getBalanceAmount() {
		return balanceAmount;
	}

	public void setBalanceAmount(String balanceAmount) {
		this.balanceAmount = balanceAmount;
	}

	public boolean isHasGift() {
		return hasGift;
	}

	public void setHasGift(boolean hasGift) {
		this.hasGift = hasGift;
	}

	public String getGiftAmount() {
		return giftAmount;
	}

	public void setGiftAmount(String giftAmount) {
		this.giftAmount = giftAmount;
	}
}
