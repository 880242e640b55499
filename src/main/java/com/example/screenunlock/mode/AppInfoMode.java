/*
 * Serializable record of one downloadable app entry: text fields for its id, name, price, links,
 * description, package name and download state, plus an array of screenshot URLs. Fields are set
 * and read through plain setters and getters with no checks, so any of them may be null. Only
 * appId and state decide equals and hashCode, so hash-based collections keep one entry per app and
 * state pair.
 */
package com.example.screenunlock.mode;

import java.io.Serializable;

public class AppInfoMode implements Serializable{	
	/**
	 * Keeps older serialized copies readable after the class changes; altering this value makes
	 * them fail to load with InvalidClassException.
	 */
	private static final long serialVersionUID = -4284095340860053392L;
	private String appId;								//appid
	private String appName;								//app名字
	private String appPrice;							//价格
	private String appDownUrl;							//下载地址
	private String appMem;								//下载次数
	private String appIconUrl;							//app图标地址
	private String appDesStr;							//app描述
	private String scState;								//软淘扩展
	private String appTaskDes;							//app任务描述
	private String appPackageName;						//app包名
	private String appThumbnailUrl;						//app 大图地址
	/**
	 * The getter and setter pass this array reference along as is, so element changes made by a
	 * caller also show up in this object.
	 */
	private String[] appScreenImgUrl;					//app截图
	private String type;
	private String url;
	private String state;								//app的当前下载状态
	private String isRead;
	
	public String getIsRead() {
		return isRead;
	}
	public void setIsRead(String isRead) {
		this.isRead = isRead;
	}
	public String getScState() {
		return scState;
	}
	public void setScState(String scState) {
		this.scState = scState;
	}
	public String getAppTaskDes() {
		return appTaskDes;
	}
	public void setAppTaskDes(String appTaskDes) {
		this.appTaskDes = appTaskDes;
	}
	public String getAppPackageName() {
		return appPackageName;
	}
	public void setAppPackageName(String appPackageName) {
		this.appPackageName = appPackageName;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public String getAppThumbnailUrl() {
		return appThumbnailUrl;
	}
	public void setAppThumbnailUrl(String appThumbnailUrl) {
		this.appThumbnailUrl = appThumbnailUrl;
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	public String getAppId() {
		return appId;
	}
	public void setAppId(String appId) {
		this.appId = appId;
	}
	public String getAppName() {
		return appName;
	}
	public void setAppName(String appName) {
		this.appName = appName;
	}
	public String getAppDownUrl() {
		return appDownUrl;
	}
	public void setAppDownUrl(String appDownUrl) {
		this.appDownUrl = appDownUrl;
	}
	public String getAppPrice() {
		return appPrice;
	}
	public void setAppPrice(String appPrice) {
		this.appPrice = appPrice;
	}
	public String getAppMem() {
		return appMem;
	}
	public void setAppMem(String appMem) {
		this.appMem = appMem;
	}
	public String getAppIconUrl() {
		return appIconUrl;
	}
	public void setAppIconUrl(String appIconUrl) {
		this.appIconUrl = appIconUrl;
	}
	public String getAppDesStr() {
		return appDesStr;
	}
	public void setAppDesStr(String appDesStr) {
		this.appDesStr = appDesStr;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String[] getAppScreenImgUrl() {
		return appScreenImgUrl;
	}
	public void setAppScreenImgUrl(String[] appScreenImgUrl) {
		this.appScreenImgUrl = appScreenImgUrl;
	}
	
	/**
	 * Two entries are equal only when both appId and state match, so the same app in another
	 * download state counts as a different entry. This entry's appId and state must be set, or
	 * the call throws.
	 */
	@Override
	public boolean equals(Object o) {
		return o instanceof AppInfoMode && this.appId.equals(((AppInfoMode)o).getAppId()) 
				&& this.state.equals(((AppInfoMode)o).getState());
	}

	/**
	 * Built from the same two fields that equals compares, so equal entries hash alike. For appId
	 * "a" (hash 97) and state "1" (hash 49) the result is 97*31+49 = 3056; larger values wrap
	 * around int without error. Changing appId or state while the entry sits in a hash set or map
	 * changes its hash, so lookups stop finding it.
	 */
	@Override
	public int hashCode() {
		return appId.hashCode() * 31 + state.hashCode();
	}
	
}
