/*
 * Keeps only data.rightMessage in r_lock, which stays null when the response has no "data" key.
 */
package com.example.screenunlock.json;

import org.json.JSONObject;

public class LockRightParser extends JsonParser {
	
	public String r_lock;


	@Override
	protected void parseData(JSONObject json) throws Exception {

		if (json != null) {
			if (json.has("data")) {
				JSONObject jb = json.getJSONObject("data");
				r_lock = jb.getString("rightMessage");
			}

		}
	}
	
}
