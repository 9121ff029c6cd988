/*
 * Plain holder for the newest release: app name, version number, announce date and download URL.
 */
package cn.rentafen.kuaixiyi.bean;

/**
 * The latest app version (app/getTheLastApp.do).
 */
public class UpdateInfo {

	private String appName;
	/**
	 * The version is text, so comparing versions needs parsing; string order puts "1.10" before
	 * "1.9".
	 */
	private String versionNo;
	private String announceDate;
	/**
	 * Stored as given; nothing here checks that it is a valid URL.
	 */
	private String downloadUrl;

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getVersionNo() {
		return versionNo;
	}

	public void setVersionNo(String versionNo) {
		this.versionNo = versionNo;
	}

	public String getAnnounceDate() {
		return announceDate;
	}

	public void setAnnounceDate(String announceDate) {
		this.announceDate = announceDate;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}
}
