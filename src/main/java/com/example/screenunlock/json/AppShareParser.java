/*
 * Reads the "data" object into a new AppShareMode with appUrl, title, description and imgUrl.
 * appShareMode stays null when the response has no "data" key, and a missing field throws into the
 * base parse's error handling.
 */
package com.example.screenunlock.json;

import com.example.screenunlock.mode.AppShareMode;

import org.json.JSONObject;

public class AppShareParser extends JsonParser {
	
	public AppShareMode appShareMode;


	@Override
	protected void parseData(JSONObject json) throws Exception {
		if (json != null ) {
			if (json.has("data")) {
				appShareMode = new AppShareMode();
				JSONObject jb = json.getJSONObject("data");
				appShareMode.setAppUrl(jb.getString("appUrl"));
				appShareMode.setTitle(jb.getString("title"));
				appShareMode.setDescription(jb.getString("description"));
				appShareMode.setImgUrl(jb.getString("imgUrl"));			
			}

		}
	}
	
}
