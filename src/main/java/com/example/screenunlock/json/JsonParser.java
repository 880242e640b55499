/*
 * Base for the response parsers. parse reads the shared code and optional message, then hands the
 * same object to the subclass's parseData. Any exception along the way resets code to EC_SYS and
 * message to the parse-error text, so callers check code after parse.
 */
package com.example.screenunlock.json;

import org.json.JSONObject;

public abstract class JsonParser {
	
	private final void parseError(JSONObject json) throws Exception{
		// code arrives as a string and is parsed, e.g. "1" becomes 1.
		code = Integer.parseInt(json.getString("code"));
		if (json.has("message")) {
			message = json.getString("message");
		}
	};

	public final void parse(String jsonString) {
		try {
			JSONObject json = new JSONObject(jsonString);
			parseError(json);
			
			parseData(json);
		} catch (Exception e) {
			e.printStackTrace();
			code = EC_SYS;
			message = "解析错误";
		}
	}

	protected abstract void parseData(JSONObject json) throws Exception;

	public static int EC_SYS = -1; // 系统错误
	public int code = EC_SYS;
	public String message = "解析错误";

	public JsonParser (){
		
	}
	
	/**
	 * Parsing runs inside the constructor, so parseData runs before the subclass's own field
	 * initializers.
	 */
	public JsonParser (String jsonString){
		parse(jsonString);
	}
	
}
