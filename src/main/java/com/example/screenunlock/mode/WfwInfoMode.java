/*
 * Serializable record of one service hall: id, name, coordinates, address, image path and opening
 * hours, all as strings. WfwInfo_Activity shows the name and address, prefixes the image path with
 * Constant.URL and parses beginTime and endTime as whole hours.
 */
package com.example.screenunlock.mode;

import java.io.Serializable;

public class WfwInfoMode implements Serializable {

	private static final long serialVersionUID = -3246650872130907418L;
	private String id;
	private String name;
	private String latitude;
	private String longtitude;
	private String address;
	private String imgUrl;
	/**
	 * A null beginTime makes WfwInfo_Activity skip the hours and booking slots; otherwise both
	 * times must hold integer strings.
	 */
	private String beginTime;
	private String endTime;

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getLatitude() {
		return latitude;
	}
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}
	public String getLongtitude() {
		return longtitude;
	}
	public void setLongtitude(String longtitude) {
		this.longtitude = longtitude;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getImgUrl() {
		return imgUrl;
	}
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
	public String getBeginTime() {
		return beginTime;
	}
	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}
	public String getEndTime() {
		return endTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
}
