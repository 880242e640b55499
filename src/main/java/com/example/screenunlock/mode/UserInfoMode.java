/*
 * Serializable user record holding id, phone number, gender and birth date as strings; setters
 * store values as given, with no checks.
 */
package com.example.screenunlock.mode;

import java.io.Serializable;

public class UserInfoMode implements Serializable {

	private static final long serialVersionUID = 6723105449087262385L;
	private String userId;
	private String phoneNumber;
	private String gender;
	private String birth;

	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getPhoneNumber() {
		return phoneNumber;
	}
	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}
	public String getGender() {
		return gender;
	}
	public void setGender(String gender) {
		this.gender = gender;
	}
	public String getBirth() {
		return birth;
	}
	public void setBirth(String birth) {
		this.birth = birth;
	}
}
