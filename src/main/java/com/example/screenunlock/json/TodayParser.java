/*
 * Fills a new TodayMode with four profit figures from "data". TodayInfo is non-null after any
 * parse that reaches parseData and stays empty when "data" is missing. A missing figure throws,
 * and the base parse records the error.
 */
package com.example.screenunlock.json;

import com.example.screenunlock.mode.TodayMode;

import org.json.JSONObject;

public class TodayParser extends JsonParser {

	public TodayMode TodayInfo;

	@Override
	protected void parseData(JSONObject json) throws Exception {
		TodayInfo = new TodayMode();
		if (json != null) {
			if (json.has("data")) {
				JSONObject obj = json.getJSONObject("data");
				TodayInfo.setTodayleft_profit(obj.getString("todayleft_profit"));
				TodayInfo.setTodayright_profit(obj.getString("todayright_profit"));
				TodayInfo.setTodayinvitation_profit(obj.getString("todayinvitation_profit"));
				TodayInfo.setTodayred_profit(obj.getString("todayred_profit"));
			}
		}
	}
}
