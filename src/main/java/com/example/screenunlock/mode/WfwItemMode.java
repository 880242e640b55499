/*
 * Serializable list item with yytName, yytId and an Integer distance. Its natural order is by
 * distance, which lets it be sorted directly.
 */
package com.example.screenunlock.mode;

import java.io.Serializable;

public class WfwItemMode implements Serializable,Comparable<WfwItemMode>{

	private static final long serialVersionUID = -2961494259601667148L;
	
	private String yytName;
	/**
	 * A boxed Integer, so it stays null until set. compareTo then throws NullPointerException on
	 * either side.
	 */
	private Integer distance;
	private String yytId;

	public Integer getDistance() {
		return distance;
	}

	public void setDistance(Integer distance) {
		this.distance = distance;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public String getYytId() {
		return yytId;
	}
	public void setYytId(String yytId) {
		this.yytId = yytId;
	}
	public String getYytName() {
		return yytName;
	}
	public void setYytName(String yytName) {
		this.yytName = yytName;
	}

	/**
	 * Orders by ascending distance: 120 against 300 gives a negative result, so sorting puts the
	 * 120 item first.
	 */
	@Override
	public int compareTo(WfwItemMode other) {
		return this.getDistance().compareTo(other.getDistance());
	}
}
