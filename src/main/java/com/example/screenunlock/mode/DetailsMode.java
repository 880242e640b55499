/*
 * Serializable holder for five account figures: balance plus the soon_profit, cl_profit,
 * cl_expenditure and cl_Invitation values, each with a plain getter and setter.
 */
package com.example.screenunlock.mode;

import java.io.Serializable;

public class DetailsMode implements Serializable{
	
	private static final long serialVersionUID = 7877656933433264747L;
	
	/**
	 * Every amount is kept as a String, so nothing here parses or validates numbers. Callers must
	 * convert them and handle null or non-numeric text themselves.
	 */
	private String balance;
	private String soon_profit;	
	private String cl_profit;
	private String cl_expenditure;
	private String cl_Invitation;
	
	public String getBalance() {
		return balance;
	}
	public void setBalance(String balance) {
		this.balance = balance;
	}
	public String getSoon_profit() {
		return soon_profit;
	}
	public void setSoon_profit(String soon_profit) {
		this.soon_profit = soon_profit;
	}
	public String getCl_profit() {
		return cl_profit;
	}
	public void setCl_profit(String cl_profit) {
		this.cl_profit = cl_profit;
	}
	public String getCl_expenditure() {
		return cl_expenditure;
	}
	public void setCl_expenditure(String cl_expenditure) {
		this.cl_expenditure = cl_expenditure;
	}
	public String getCl_Invitation() {
		return cl_Invitation;
	}
	public void setCl_Invitation(String cl_Invitation) {
		this.cl_Invitation = cl_Invitation;
	}
	
}
