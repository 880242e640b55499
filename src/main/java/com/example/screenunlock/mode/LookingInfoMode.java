/*
 * Serializable record of one entry with a call id, a name, a time and a begin and end time, all
 * held as strings.
 */
package com.example.screenunlock.mode;

import java.io.Serializable;

public class LookingInfoMode implements Serializable {

	/**
	 * A fixed id keeps serialized copies readable as long as the fields stay compatible.
	 */
	private static final long serialVersionUID = -1598732260487311962L;
	private String callid;
	private String name;
	private String time;
	private String beginTime;
	private String endTime;

	public String getCallid() {
		return callid;
	}
	public void setCallid(String callid) {
		this.callid = callid;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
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
