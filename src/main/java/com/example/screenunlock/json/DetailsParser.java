/*
 * Copies five account figures from the "data" object into a DetailsMode. detailsinfo is replaced
 * on every parse before the "data" check, so it is non-null even when there is no data, with its
 * fields left unset. A missing key throws, and the base parse records the error.
 */
package com.example.screenunlock.json;

import com.example.screenunlock.mode.DetailsMode;

import org.json.JSONObject;

public class DetailsParser extends JsonParser {

	public DetailsMode detailsinfo;

	@Override
	protected void parseData(JSONObject json) throws Exception {
		detailsinfo = new DetailsMode();
		if (json != null) {
			if (json.has("data")) {
				JSONObject obj = json.getJSONObject("data");
				detailsinfo.setBalance(obj.getString("balance").toString());
				detailsinfo.setSoon_profit(obj.getString("soon_profit").toString());
				detailsinfo.setCl_profit(obj.getString("cl_profit").toString());
				detailsinfo.setCl_expenditure(obj.getString("cl_expenditure").toString());
				detailsinfo.setCl_Invitation(obj.getString("cl_Invitation").toString());
			}
		}
	}
}
