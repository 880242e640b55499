/*
 * Reads the "data" object of a response into a new WdyyInfo, copying five string fields.
 */
package com.example.screenunlock.json;

import com.example.screenunlock.mode.WdyyInfo;

import org.json.JSONObject;

public class WdyyParser extends JsonParser{
	
	/**
	 * Stays null until a response with "data" is parsed. Each such parse replaces it with a fresh
	 * object.
	 */
	public WdyyInfo wdyyinfo;
	@Override
	protected void parseData(JSONObject json) throws Exception {
		if(null!=json&&json.has("data")){
			wdyyinfo=new WdyyInfo();
			JSONObject jb=json.getJSONObject("data");
			// getString throws if any of these keys is absent, which leaves wdyyinfo partly
			// filled.
			wdyyinfo.setYyTime(jb.getString("yyTime"));
			wdyyinfo.setYytName(jb.getString("yytName"));
			wdyyinfo.setNumId(jb.getString("numId"));
			wdyyinfo.setBeginTime(jb.getString("beginTime"));
			wdyyinfo.setEndTime(jb.getString("endTime"));
		}
		
	}

}
