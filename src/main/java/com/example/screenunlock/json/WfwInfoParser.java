/*
 * Copies the fields of a response's "data" object into one WfwInfoMode that exists from
 * construction, so callers get an empty object rather than null when "data" is missing.
 */
package com.example.screenunlock.json;

import com.example.screenunlock.mode.WfwInfoMode;

import org.json.JSONObject;

public class WfwInfoParser extends JsonParser {

	public WfwInfoMode wfwInfoMode=new WfwInfoMode();
	
	@Override
	protected void parseData(JSONObject json) throws Exception {
		if(null!=json&&json.has("data")){
		JSONObject job=json.getJSONObject("data");
		// The six keys read before the time check are required, and a missing one makes getString
		// throw.
		wfwInfoMode.setId(job.getString("id"));
		wfwInfoMode.setName(job.getString("name"));
		wfwInfoMode.setLatitude(job.getString("latitude"));
		wfwInfoMode.setLongtitude(job.getString("longtitude"));
		wfwInfoMode.setAddress(job.getString("address"));
		wfwInfoMode.setImgUrl(job.getString("imgUrl"));
		// The time pair is copied only when both keys exist. If either is missing, neither is set
		// and any earlier values remain.
		if(job.has("beginTime")&&job.has("endTime")){
			wfwInfoMode.setBeginTime(job.getString("beginTime"));
			wfwInfoMode.setEndTime(job.getString("endTime"));
		}
		}
	}
	
}
