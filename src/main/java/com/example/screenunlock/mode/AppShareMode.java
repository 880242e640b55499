/*
 * Serializable holder for a shared app link: its url, title, description and image url, each kept
 * as a plain string.
 */
package com.example.screenunlock.mode;

import java.io.Serializable;

public class AppShareMode implements Serializable {

	/**
	 * A fixed id keeps serialized copies readable as long as the fields stay compatible.
	 */
	private static final long serialVersionUID = 4410827503316862051L;
	private String appUrl;
	private String title;
	private String description;
	private String imgUrl;

	public String getAppUrl() {
		return appUrl;
	}
	public void setAppUrl(String appUrl) {
		this.appUrl = appUrl;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
}
