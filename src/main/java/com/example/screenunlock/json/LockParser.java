/*
 * Reads the lock-screen payload from "data": rightMessage, a background URL, an optional
 * topMessage block held as a RedInfoMode, and a list of app entries. l_lock is recreated on each
 * parse, and every list entry writes into that one object. Image paths in the entries get a fixed
 * server prefix.
 */
package com.example.screenunlock.json;

import com.example.screenunlock.mode.AppInfoMode;
import com.example.screenunlock.mode.RedInfoMode;

import org.json.JSONArray;
import org.json.JSONObject;

public class LockParser extends JsonParser {
	
	public String r_lock;
	public String bgUrl;
	public AppInfoMode l_lock;
	public RedInfoMode up_lock;

	@Override
	protected void parseData(JSONObject json) throws Exception {
	      
		l_lock=new AppInfoMode();

		if (json != null) {
			if (json.has("data")) {
				JSONObject jb = json.getJSONObject("data");
				// A code of 3 reads only rightMessage and returns, so bgUrl and up_lock keep
				// whatever they held before.
				if(Integer.parseInt(json.getString("code"))==3){
					r_lock=jb.getString("rightMessage");
					return;
				}
				
				r_lock=jb.getString("rightMessage");
				bgUrl=jb.getString("bgUrl");
				
				// up_lock is set only when topMessage is present; otherwise it keeps an earlier
				// value or stays null.
				if(jb.has("topMessage")){
					up_lock=new RedInfoMode();
					JSONObject ob=jb.getJSONObject("topMessage");
					up_lock.setIsOpen(ob.getString("isOpen"));
					up_lock.setRedInfo(ob.getString("redInfo"));
					up_lock.setRedPrice(ob.getString("redPrice"));
				}
					
				// With two entries every setter runs twice and the second entry's values win.
				// isRead and scState are optional, so if only the first entry has them, they
				// remain from that entry.
				JSONArray jsonItem=jb.getJSONArray("leftmessage");
				for(int i=0; i<jsonItem.length();i++){
		                   
					 JSONObject lock = jsonItem.getJSONObject(i);
					 l_lock.setAppId(lock.getString("appId"));
					 l_lock.setAppName(lock.getString("appName"));
					 l_lock.setAppDownUrl(lock.getString("appDownUrl"));
					 l_lock.setAppThumbnailUrl("http://203.0.113.10:9000"+lock.getString("appThumbnailUrl"));
					 l_lock.setAppPrice(lock.getString("appPrice"));
					 l_lock.setAppMem(lock.getString("appMem"));
					 l_lock.setAppPackageName(lock.getString("apppkName"));
					 l_lock.setAppTaskDes(lock.getString("appTaskDes"));
					 l_lock.setAppIconUrl("http://203.0.113.10:9000"+lock.getString("appIconUrl"));
					 l_lock.setAppDesStr(lock.getString("appDesStr"));
					 l_lock.setState(lock.getString("state"));
					 l_lock.setType(lock.getString("type"));
					 l_lock.setUrl(lock.getString("url"));
					 
					 if(lock.has("isRead")){
						 l_lock.setIsRead(lock.getString("isRead"));
					 }
					 
					 //设置任务状态
					 if(lock.has("scState")){
						 l_lock.setScState(lock.getString("scState"));
					 }
                    
					 JSONArray screenImgsArray=lock.getJSONArray("appScreenImgUrl");
					 		String[] imgUrls = new String[screenImgsArray .length()];
							for (int j = 0; j < screenImgsArray.length(); j++) {
								// Each path is trimmed before the prefix is added, so " /a.png"
								// becomes the prefix followed by "/a.png".
								imgUrls[j] ="http://203.0.113.10:9000"+ screenImgsArray.getString(j).trim();
							}
					 l_lock.setAppScreenImgUrl(imgUrls);
					 
				}

			}

		}
	}
	
}
