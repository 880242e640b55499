/*
 * Parses a paged product list in the same layout as Whh_GmlsParser, but without buy_num,
 * createTime and onePrice, collecting HfInfoMode rows into spInfos.
 */
package com.example.screenunlock.json;

import com.example.screenunlock.mode.HfInfoMode;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Whh_HfParser extends JsonParser{

	public int currentPage;
	public int totalPage;
	/**
	 * parseData never clears this list, so rows from earlier pages stay at the front.
	 */
	public List<HfInfoMode> spInfos=new ArrayList<HfInfoMode>();
	
	@Override
	protected void parseData(JSONObject json) throws Exception {
		
		JSONObject job=json.getJSONObject("data");
		// getInt also accepts numeric strings such as "2", and throws when the value cannot be
		// read as a number.
		currentPage=job.getInt("currentPage");
		totalPage=job.getInt("totalPage");
		JSONArray jsonArray=job.getJSONArray("rows");
		for(int i=0;i<jsonArray.length();i++){
			HfInfoMode spInfo=new HfInfoMode();
			JSONObject jsonItem=jsonArray.getJSONObject(i);
			spInfo.setSpIconUrl(jsonItem.getString("spIconUrl"));
			spInfo.setSpId(jsonItem.getString("spId"));
			spInfo.setSpInfo(jsonItem.getString("spInfo"));
			spInfo.setSpkc(jsonItem.getString("spkc"));
			spInfo.setSpName(jsonItem.getString("spName"));
			spInfo.setSpPrice(jsonItem.getString("spPrice"));
			spInfo.setSpType(jsonItem.getString("spType"));
			spInfo.setSpys(jsonItem.getString("spys"));
			spInfo.setSpPhotoUrl(jsonItem.getString("spPhotoUrl"));
			// Reads key "isShow" into setSpIsguhua, as Whh_GmlsParser does.
			spInfo.setSpIsguhua(jsonItem.getString("isShow"));
			spInfos.add(spInfo);
		}
	}
}
