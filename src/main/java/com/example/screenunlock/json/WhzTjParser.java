/*
 * Turns one page of app rows into AppInfoMode objects appended to appInfos and stores the paging
 * counters. Relative image paths from the server are made absolute by prefixing one fixed server
 * base address. This covers the thumbnail, the icon and each screenshot.
 */
package com.example.screenunlock.json;

import com.example.screenunlock.mode.AppInfoMode;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class WhzTjParser extends JsonParser{

	public int currentPage;
	public int totalPage;
	public List<AppInfoMode> appInfos=new ArrayList<AppInfoMode>();
	
	@Override
	protected void parseData(JSONObject json) throws Exception {
		
		JSONObject job=json.getJSONObject("data");
	    currentPage=job.getInt("currentPage");
		totalPage=job.getInt("totalPage");
		JSONArray jsonArray=job.getJSONArray("rows");
		for(int i=0;i<jsonArray.length();i++){
			AppInfoMode appInfo=new AppInfoMode();
			JSONObject jsonItem=jsonArray.getJSONObject(i);
			appInfo.setAppId(jsonItem.getString("appId"));
			appInfo.setAppName(jsonItem.getString("appName"));
			appInfo.setAppDownUrl(jsonItem.getString("appDownUrl"));
			// This is plain concatenation, so a path "/t/a.png" becomes the base followed by
			// "/t/a.png". A path without a leading slash is joined directly after the port. The
			// thumbnail and icon values are not trimmed.
			appInfo.setAppThumbnailUrl("http://203.0.113.10:9000"+jsonItem.getString("appThumbnailUrl"));
			appInfo.setAppPrice(jsonItem.getString("appPrice"));
			appInfo.setAppMem(jsonItem.getString("appMem"));
			// The package name comes from key "apppkName".
			appInfo.setAppPackageName(jsonItem.getString("apppkName"));
			appInfo.setAppTaskDes(jsonItem.getString("appTaskDes"));
			appInfo.setAppIconUrl("http://203.0.113.10:9000"+jsonItem.getString("appIconUrl"));
			appInfo.setAppDesStr(jsonItem.getString("appDesStr"));
			appInfo.setState(jsonItem.getString("state"));
			appInfo.setType(jsonItem.getString("type"));
			appInfo.setUrl(jsonItem.getString("url"));
			// scState and isRead are optional and stay unset when absent.
			if(jsonItem.has("scState")) {
				appInfo.setScState(jsonItem.getString("scState"));
			}
			if(jsonItem.has("isRead")) {
				appInfo.setIsRead(jsonItem.getString("isRead"));
			}
			// appScreenImgUrl is required. An empty array yields a zero-length String[] rather
			// than null.
			JSONArray screenImgsArray = jsonItem.getJSONArray("appScreenImgUrl");
			String[] imgUrls = new String[screenImgsArray.length()];
			for(int j=0;j<screenImgsArray.length();j++) {
				// Screenshot paths are trimmed before the prefix, so " /s/1.png " becomes the base
				// plus "/s/1.png".
				imgUrls[j] = "http://203.0.113.10:9000"+screenImgsArray.getString(j).trim();
			}
			appInfo.setAppScreenImgUrl(imgUrls);
			appInfos.add(appInfo);
		}
		
	}

}
