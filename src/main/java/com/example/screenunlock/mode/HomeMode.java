/*
 * Serializable record of three string values, balance, today and mytask, stored as given with no
 * parsing.
 */
package com.example.screenunlock.mode;

import java.io.Serializable;

public class HomeMode implements Serializable {

	private static final long serialVersionUID = 2086455124519376410L;
	private String balance;
	private String today;
	private String mytask;

	public String getBalance() {
		return balance;
	}
	public void setBalance(String balance) {
		this.balance = balance;
	}
	public String getToday() {
		return today;
	}
	public void setToday(String today) {
		this.today = today;
	}
	public String getMytask() {
		return mytask;
	}
	public void setMytask(String mytask) {
		this.mytask = mytask;
	}
}
