/*
 * Writes update state into static fields of All. isupdata becomes true, with info and url copied,
 * only when data.isupdata is the string "1"; any other value sets it false. A response without
 * "data" leaves all three untouched.
 */
package com.example.screenunlock.json;

import com.example.screenunlock.All;

import org.json.JSONObject;

public class CheckUpdataParser extends JsonParser {


	@Override
	protected void parseData(JSONObject json) throws Exception {
		if (json != null ) {
			if (json.has("data")) {
				JSONObject obj=json.getJSONObject("data");
				if(obj!=null&&"1".equals(obj.getString("isupdata"))){
					All.isupdata=true;
					All.info=obj.getString("info");
					All.downLoadurl=obj.getString("url");
				}else{
					All.isupdata=false;
				}
			}

		}
	}
	
}
