/*
 * Reads one page of product rows into spInfos, recording the page position in currentPage and
 * totalPage.
 */
package com.example.screenunlock.json;

import com.example.screenunlock.mode.GmlsInfoMode;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Whh_GmlsParser extends JsonParser{

	public int currentPage;
	public int totalPage;
	/**
	 * Rows from every parseData call on this instance accumulate, so a caller loading the next
	 * page keeps the earlier rows.
	 */
	public List<GmlsInfoMode> spInfos=new ArrayList<GmlsInfoMode>();
	
	@Override
	protected void parseData(JSONObject json) throws Exception {
		
		// Every key read in this method is required. A missing one throws JSONException and stops
		// the loop, but rows already added stay in spInfos.
		JSONObject job=json.getJSONObject("data");
		currentPage=job.getInt("currentPage");
		totalPage=job.getInt("totalPage");
		JSONArray jsonArray=job.getJSONArray("rows");
		for(int i=0;i<jsonArray.length();i++){
			GmlsInfoMode spInfo=new GmlsInfoMode();
			JSONObject jsonItem=jsonArray.getJSONObject(i);
			spInfo.setSpIconUrl(jsonItem.getString("spIconUrl"));
			spInfo.setSpId(jsonItem.getString("spId"));
			spInfo.setSpInfo(jsonItem.getString("spInfo"));
			spInfo.setSpkc(jsonItem.getString("spkc"));
			spInfo.setSpName(jsonItem.getString("spName"));
			spInfo.setSpPrice(jsonItem.getString("spPrice"));
			spInfo.setSpType(jsonItem.getString("spType"));
			spInfo.setSpys(jsonItem.getString("spys"));
			// These three keys are read here but not by Whh_HfParser, which otherwise maps the
			// same row layout.
			spInfo.setBuy_num(jsonItem.getString("buy_num"));
			spInfo.setCreateTime(jsonItem.getString("createTime"));
			spInfo.setOnePrice(jsonItem.getString("onePrice"));
			spInfo.setSpPhotoUrl(jsonItem.getString("spPhotoUrl"));
			// The JSON key read here is "isShow", although the setter has a different name.
			spInfo.setSpIsguhua(jsonItem.getString("isShow"));
			spInfos.add(spInfo);
		}
		
	}

}
