/*
 * Resets myTaskList to a new empty list on each parse and reads nothing else, so only the base
 * code and message come from the response.
 */
package com.example.screenunlock.json;

import com.example.screenunlock.mode.AppInfoMode;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MyTaskParser extends JsonParser {
	
	public List<AppInfoMode> myTaskList;


	@Override
	protected void parseData(JSONObject json) throws Exception {
		myTaskList=new ArrayList<AppInfoMode>();
	}
	
}
