/*
 * Builds a UserInfoMode with gender, userId and birth from "data". userinfo stays null when "data"
 * is absent, and a missing field throws into the base error handling.
 */
package com.example.screenunlock.json;

import com.example.screenunlock.mode.UserInfoMode;

import org.json.JSONObject;

public class LoginParser extends JsonParser {

	public UserInfoMode userinfo;

	@Override
	protected void parseData(JSONObject json) throws Exception {
		if (json != null) {
			if (json.has("data")) {
				userinfo = new UserInfoMode();
				JSONObject jb = json.getJSONObject("data");
				userinfo.setGender(jb.getString("gender"));
				userinfo.setUserId(jb.getString("userId"));
				userinfo.setBirth(jb.getString("birth"));
			}
		}
	}
}
