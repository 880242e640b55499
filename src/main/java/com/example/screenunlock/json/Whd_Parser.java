/*
 * Reads one page of activity rows from a response. The page counters go into currentPage and
 * totalPage, and each row becomes an HdInfoMode appended to info.
 */
package com.example.screenunlock.json;

import com.example.screenunlock.mode.HdInfoMode;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Whd_Parser extends JsonParser{
	
	public int currentPage;
	public int totalPage;
	/**
	 * Appended to on every parse, so successive pages accumulate here.
	 */
	public List<HdInfoMode> info=new ArrayList<HdInfoMode>();

	@Override
	protected void parseData(JSONObject json) throws Exception {
		
		// There is no check for "data" here, so a missing "data", "currentPage", "totalPage" or
		// "rows" key makes this throw at once.
		JSONObject job=json.getJSONObject("data");
		currentPage=job.getInt("currentPage");
		totalPage=job.getInt("totalPage");
		JSONArray jsonArray=job.getJSONArray("rows");
		for(int i=0;i<jsonArray.length();i++){
			HdInfoMode hdInfo=new HdInfoMode();
			JSONObject jsonItem=jsonArray.getJSONObject(i);
			hdInfo.setHdId(jsonItem.getString("hdId"));
			hdInfo.setInfo(jsonItem.getString("hdName"));
			hdInfo.setPicUrl(jsonItem.getString("spImgUrl"));
			hdInfo.setJumpUrl(jsonItem.getString("hdUrl"));
			hdInfo.setBeginTime(jsonItem.getString("startDate"));
			hdInfo.setEndTime(jsonItem.getString("endDate"));
			hdInfo.setNowTime(jsonItem.getString("nowTime"));
			// type is the only optional row field. Every other key must be present.
			if(jsonItem.has("type")) {
				hdInfo.setType(jsonItem.getString("type"));
			}
			info.add(hdInfo);
		}
		
	}

}
