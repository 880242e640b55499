/*
 * Fills a new HomeMode with balance, today and mytask from "data"; get(...).toString() accepts
 * numbers as well as strings, so 12.5 becomes "12.5". Without "data" the object is left empty but
 * non-null.
 */
package com.example.screenunlock.json;

import com.example.screenunlock.mode.HomeMode;

import org.json.JSONObject;

public class HomeParser extends JsonParser {

	public HomeMode Homeinfo;

	@Override
	protected void parseData(JSONObject json) throws Exception {
		Homeinfo = new HomeMode();
		if (json != null) {
			if (json.has("data")) {
				JSONObject obj = json.getJSONObject("data");
				Homeinfo.setBalance(obj.get("balance").toString());
				Homeinfo.setToday(obj.get("today").toString());
				Homeinfo.setMytask(obj.get("mytask").toString());
			}
		}
	}
}
