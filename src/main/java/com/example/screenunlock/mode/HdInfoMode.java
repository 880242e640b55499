/*
 * Serializable record of one activity item: id, text, picture and jump urls, begin, end and
 * current times as strings, and a type.
 */
package com.example.screenunlock.mode;

import java.io.Serializable;

public class HdInfoMode implements Serializable {

	/**
	 * A fixed id keeps serialized copies readable as long as the fields stay compatible.
	 */
	private static final long serialVersionUID = -7351962208471105523L;
	private String hdId;
	private String info;
	private String picUrl;
	private String jumpUrl;
	/**
	 * BeginTime and EndTime are public as well as reached through getters and setters, so both
	 * paths read and change the same value.
	 */
	public String BeginTime;
	public String EndTime;
	private String nowTime;
	private String type;

	public String getHdId() {
		return hdId;
	}
	public void setHdId(String hdId) {
		this.hdId = hdId;
	}
	public String getInfo() {
		return info;
	}
	public void setInfo(String info) {
		this.info = info;
	}
	public String getPicUrl() {
		return picUrl;
	}
	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}
	public String getJumpUrl() {
		return jumpUrl;
	}
	public void setJumpUrl(String jumpUrl) {
		this.jumpUrl = jumpUrl;
	}
	public String getBeginTime() {
		return BeginTime;
	}
	public void setBeginTime(String beginTime) {
		BeginTime = beginTime;
	}
	public String getEndTime() {
		return EndTime;
	}
	public void setEndTime(String endTime) {
		EndTime = endTime;
	}
	public String getNowTime() {
		return nowTime;
	}
	public void setNowTime(String nowTime) {
		this.nowTime = nowTime;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
}
