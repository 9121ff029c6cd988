/*
 * Plain holder for one review: the reviewer's nickname, a rating, a date and the text.
 */
package cn.rentafen.kuaixiyi.bean;

/**
 * A review of a shop (comment/commentList.do).
 */
public class CommentInfo {

	private String nickName;
	/**
	 * Rating is a double here, while the shop beans use float.
	 */
	private double starLevel;
	/**
	 * The date is kept as text, unparsed.
	 */
	private String date;
	private String content;

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public double getStarLevel() {
		return starLevel;
	}

	public void setStarLevel(double starLevel) {
		this.starLevel = starLevel;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
