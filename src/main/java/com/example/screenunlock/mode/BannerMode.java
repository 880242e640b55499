/*
 * Serializable holder for a banner entry with an id, a picture URL, a click URL and an int
 * position. The String fields stay null until set, and index is 0 until setIndex is called.
 */
package com.example.screenunlock.mode;

import java.io.Serializable;

public class BannerMode implements Serializable{

	private static final long serialVersionUID = 3312436258554512011L;
	private String Id;
	private String PicUrl;
	private int index;
	private String ClickUrl;
	
	public String getId() {
		return Id;
	}
	public void setId(String id) {
		Id = id;
	}
	public int getIndex() {
		return index;
	}

	public String getClickUrl() {
		return ClickUrl;
	}
	public void setClickUrl(String clickUrl) {
		ClickUrl = clickUrl;
	}
	public void setIndex(int index) {
		this.index = index;
	}
	public String getPicUrl() {
		return PicUrl;
	}
	public void setPicUrl(String picUrl) {
		this.PicUrl = picUrl;
	}
}
