/*
 * Reads paging numbers from "data" and turns each element of its rows into a LookingInfoMode
 * appended to LookingInfos.
 */
package com.example.screenunlock.json;

import com.example.screenunlock.mode.LookingInfoMode;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BookingListParser extends JsonParser {
	public int currentPage;
	public int totalPage;
	public List<LookingInfoMode> LookingInfos=new ArrayList<LookingInfoMode>();


	@Override
	protected void parseData(JSONObject json) throws Exception {

		
		// There are no has() checks. A response without data, currentPage, totalPage or rows
		// throws, and the base parse then sets code to EC_SYS; rows already added stay in the
		// list.
		JSONObject job=json.getJSONObject("data");
		currentPage=job.getInt("currentPage");
		totalPage=job.getInt("totalPage");
		
		JSONArray jsonArray=job.getJSONArray("rows");
		for(int i=0; i<jsonArray.length();i++){
		   JSONObject jb = (JSONObject) jsonArray.get(i);
		   LookingInfoMode vo=new LookingInfoMode();
		   vo.setCallid(jb.getString("callId"));
	       vo.setName(jb.getString("yytName"));
	       vo.setTime(jb.getString("yyTime"));
	       vo.setBeginTime(jb.getString("beginTime"));
	       vo.setEndTime(jb.getString("endTime"));
		   LookingInfos.add(vo);
		}
		

	}
	
}
