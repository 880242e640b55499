/*
 * Serializable record with yytName, numId, yyTime and a beginTime and endTime pair, each a private
 * String with a getter and setter.
 */
package com.example.screenunlock.mode;

import java.io.Serializable;

public class WdyyInfo implements Serializable {

	private static final long serialVersionUID = -6064144975296028796L;
	private String yytName;
	/**
	 * The two times are plain Strings, and nothing checks that beginTime comes before endTime or
	 * that either parses.
	 */
	private String beginTime;
	private String endTime;
	private String numId;
	private String yyTime;
	
	public String getYyTime() {
		return yyTime;
	}
	public void setYyTime(String yyTime) {
		this.yyTime = yyTime;
	}
	public String getYytName() {
		return yytName;
	}
	public void setYytName(String yytName) {
		this.yytName = yytName;
	}
	public String getNumId() {
		return numId;
	}
	public void setNumId(String numId) {
		this.numId = numId;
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
