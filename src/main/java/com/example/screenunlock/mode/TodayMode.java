/*
 * Serializable holder for four of today's figures (left, right, invitation and red), each a
 * private String with a getter and setter.
 */
package com.example.screenunlock.mode;

import java.io.Serializable;

public class TodayMode implements Serializable{

	private static final long serialVersionUID = 3395412035535543191L;
	
	/**
	 * Values are not summed or parsed here. A total across the four fields must be computed by
	 * callers after converting each one, with null allowed in any of them.
	 */
	private String todayleft_profit;
	private String todayright_profit;
	private String todayinvitation_profit;
	private String todayred_profit;
	
	public String getTodayleft_profit() {
		return todayleft_profit;
	}
	public void setTodayleft_profit(String todayleft_profit) {
		this.todayleft_profit = todayleft_profit;
	}
	public String getTodayright_profit() {
		return todayright_profit;
	}
	public void setTodayright_profit(String todayright_profit) {
		this.todayright_profit = todayright_profit;
	}
	public String getTodayinvitation_profit() {
		return todayinvitation_profit;
	}
	public void setTodayinvitation_profit(String todayinvitation_profit) {
		this.todayinvitation_profit = todayinvitation_profit;
	}
	public String getTodayred_profit() {
		return todayred_profit;
	}
	public void setTodayred_profit(String todayred_profit) {
		this.todayred_profit = todayred_profit;
	}
	
	
}
