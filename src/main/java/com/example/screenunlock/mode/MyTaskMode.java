/*
 * Serializable task record holding a picture URL, app name, state, money value and appId, all as
 * public Strings with getters and setters.
 */
package com.example.screenunlock.mode;

import java.io.Serializable;

/**
 * 我的任务实体
 *
 */
public class MyTaskMode implements Serializable{

	private static final long serialVersionUID = 3711918127048387016L;
	
	public String picUrl;
	/**
	 * Setters assign these capitalized fields without "this." because the lowercase parameters do
	 * not shadow them. Renaming a parameter to match its field would turn the assignment into a
	 * self-assignment.
	 */
	public String AppName;
	public String Appstate;
	public String AppMoney;
	public String appId;
	
	public String getPicUrl() {
		return picUrl;
	}
	
	public String getAppId() {
		return appId;
	}
	public void setAppId(String appId) {
		this.appId = appId;
	}
	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}
	public String getAppName() {
		return AppName;
	}
	public void setAppName(String appName) {
		AppName = appName;
	}
	public String getAppstate() {
		return Appstate;
	}
	public void setAppstate(String appstate) {
		Appstate = appstate;
	}
	public String getAppMoney() {
		return AppMoney;
	}
	public void setAppMoney(String appMoney) {
		AppMoney = appMoney;
	}
	
	
}
