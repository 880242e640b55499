/*
 * Serializable red packet record with a summary, a face value and an opened flag, all kept as
 * public Strings.
 */
package com.example.screenunlock.mode;

import java.io.Serializable;

/**
 * 红包对象
 *
 */
public class RedInfoMode implements Serializable {

	private static final long serialVersionUID = -2600794965014895752L;
	
	public String redInfo;			//简介
	public String redPrice;			//红包的面值
	/**
	 * Kept as a String rather than a boolean, so this holds whatever text the caller stores,
	 * including null.
	 */
	public String isOpen;				//此红包是否已经打开
	
	
	public String getIsOpen() {
		return isOpen;
	}
	public void setIsOpen(String isOpen) {
		this.isOpen = isOpen;
	}
	public String getRedInfo() {
		return redInfo;
	}
	public void setRedInfo(String redInfo) {
		this.redInfo = redInfo;
	}
	public String getRedPrice() {
		return redPrice;
	}
	public void setRedPrice(String redPrice) {
		this.redPrice = redPrice;
	}
	

}
