/*
 * Stores data.message and data.state. Its message field hides the base one, so parse errors set
 * JsonParser.message while this field holds the text from data.
 */
package com.example.screenunlock.json;

import org.json.JSONObject;

public class PushParser extends JsonParser {
	
	public String message;
	public String state;


	@Override
	protected void parseData(JSONObject json) throws Exception {

		if (json != null) {
			if (json.has("data")) {
				JSONObject jb = json.getJSONObject("data");
				message = jb.getString("message");
				state = jb.getString("state");
			}

		}
	}
	
}
