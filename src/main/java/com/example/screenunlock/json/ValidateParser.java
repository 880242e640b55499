/*
 * Puts data.validate into ValidateStr, which stays null when the response has no "data" key.
 */
package com.example.screenunlock.json;

import org.json.JSONObject;

public class ValidateParser extends JsonParser {


	public String ValidateStr;
	@Override
	protected void parseData(JSONObject json) throws Exception {
		if (json != null ) {
			if (json.has("data")) {
				JSONObject jb=json.getJSONObject("data");
				ValidateStr=jb.getString("validate");	
			}

		}
	}
	
}
