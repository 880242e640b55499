/*
 * Turns each entry of data.wdd_url into a BannerMode and appends it to the shared All.bannerinfo
 * list, adding a fixed server prefix to each picture path. Nothing clears that list here, so
 * parsing twice adds the same banners again.
 */
package com.example.screenunlock.json;

import com.example.screenunlock.All;
import com.example.screenunlock.mode.BannerMode;

import org.json.JSONArray;
import org.json.JSONObject;

public class BannerParser extends JsonParser {


	@Override
	protected void parseData(JSONObject json) throws Exception {
		if (json != null ) {
			if (json.has("data")) {
				JSONObject obj=json.getJSONObject("data");
				if(obj!=null&&obj.has("wdd_url")){
					JSONArray arr=obj.getJSONArray("wdd_url");
					for(int i=0; i<arr.length();i++){
				      JSONObject jsonItem=(JSONObject)arr.get(i);
				      BannerMode banner=new BannerMode();
				      banner.setId(jsonItem.getString("adId"));
				      banner.setClickUrl(jsonItem.getString("bannerclick_url"));
				      // index_pic arrives as a string, e.g. "2" becomes 2. A non-numeric value
				      // throws, which leaves earlier entries in the list and makes the base parse
				      // report an error.
				      int index=Integer.valueOf(jsonItem.getString("index_pic"));
				      banner.setIndex(index);
				      banner.setPicUrl("http://203.0.113.10:9000"+jsonItem.getString("bannerpic_url"));
				      All.bannerinfo.add(banner);
					}
				}
			}

		}
	}
	
}
