/*
 * Fills the category lists of one WfwListMode from the arrays under a response's "data" object,
 * one array per key such as "fj", "xf" or "qlx". Each array entry becomes a WfwItemMode holding
 * its id and name, and entries whose id is the empty string are dropped. Only the "fj" entries
 * also get a distance and are sorted after loading. Items are appended to lists held by a field
 * created with the parser, so parsing twice on one instance adds the entries again.
 */
package com.example.screenunlock.json;

import android.util.Log;

import com.example.screenunlock.mode.WfwItemMode;
import com.example.screenunlock.mode.WfwListMode;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

public class WfwListParser extends JsonParser {

	/**
	 * Created once per parser. parseData only appends to its lists and never clears them.
	 */
	public WfwListMode wfwListMode=new WfwListMode();
	@Override
	protected void parseData(JSONObject json) throws Exception {
		
		if(null!=json&&json.has("data")){
			
		}
		// A response without "data" leaves job null, and every list untouched.
		JSONObject job=json.optJSONObject("data");
		  // Each category block runs only when its key is present, and an absent key leaves that
		  // list as it was.
		  if(null!=job&&job.has("fj")){
			  JSONArray zjJob=job.getJSONArray("fj");
			  JSONObject jsonItem;
			  for(int i=0;i<zjJob.length();i++){
				  // getJSONObject throws if an element of the array is not a JSON object, which
				  // aborts the rest of the parse.
				  jsonItem=zjJob.getJSONObject(i);
				  WfwItemMode item=new WfwItemMode();
				  // A missing "id" key makes getString throw and stops the whole parse, while an
				  // id of "" only skips this entry.
				  if(!"".equals(jsonItem.getString("id"))){
				  item.setYytName(jsonItem.getString("name"));
				  item.setYytId(jsonItem.getString("id"));
				  // The distance arrives as a string and must hold a plain integer. For example,
				  // "350" gives 350, while "12.5" or "" makes parseInt throw
				  // NumberFormatException.
				  item.setDistance(((Integer.parseInt(jsonItem.getString("distance")))));
				  // The sort after this loop covers every fj item in the list, including any added
				  // by an earlier parse on this instance. Collections.sort needs WfwItemMode to be
				  // Comparable.
				  wfwListMode.getZjList().add(item);
				  }
			  }
			  //升序， 排序
			  Collections.sort(wfwListMode.getZjList());
			  for(int i=0;i<wfwListMode.getZjList().size();i++){
				  // Logs each distance under the tag "pyc" in the order the sort left them.
				  Log.e("pyc", "distance:"+wfwListMode.getZjList().get(i).getDistance());
			  }
		  }
		  // The remaining nine categories follow the same pattern but store only id and name.
		  // Their items never get a distance set and keep the response order.
		  if(null!=job&&job.has("xf")){
			  JSONArray xfJob=job.getJSONArray("xf");
			  JSONObject jsonItem;
			  for(int i=0;i<xfJob.length();i++){
				  jsonItem=xfJob.getJSONObject(i);
				  WfwItemMode item=new WfwItemMode();
				  // An entry whose "name" key is missing throws here even though its id passed the
				  // check.
				  if(!"".equals(jsonItem.getString("id"))){
				  item.setYytId(jsonItem.getString("id"));
				  item.setYytName(jsonItem.getString("name"));
				  wfwListMode.getXfList().add(item);
				  }
			  }
		  }
		  if(null!=job&&job.has("ng")){
			  JSONArray ngJob=job.getJSONArray("ng");
			  JSONObject jsonItem;
			  for(int i=0;i<ngJob.length();i++){
				  jsonItem=ngJob.getJSONObject(i);
				  WfwItemMode item=new WfwItemMode();
				  if(!"".equals(jsonItem.getString("id"))){
				  item.setYytId(jsonItem.getString("id"));
				  item.setYytName(jsonItem.getString("name"));
				  wfwListMode.getNgList().add(item);
				  }
			  }
		  }
		  if(null!=job&&job.has("dl")){
			  JSONArray dlJob=job.getJSONArray("dl");
			  JSONObject jsonItem;
			  for(int i=0;i<dlJob.length();i++){
				  jsonItem=dlJob.getJSONObject(i);
				  WfwItemMode item=new WfwItemMode();
				  if(!"".equals(jsonItem.getString("id"))){
				  item.setYytId(jsonItem.getString("id"));
				  item.setYytName(jsonItem.getString("name"));
				  wfwListMode.getDlList().add(item);
				  }
			  }
		  }
		  // As with the other categories, a key whose value is not an array makes getJSONArray
		  // throw.
		  if(null!=job&&job.has("dw")){
			  JSONArray dwJob=job.getJSONArray("dw");
			  JSONObject jsonItem;
			  for(int i=0;i<dwJob.length();i++){
				  jsonItem=dwJob.getJSONObject(i);
				  WfwItemMode item=new WfwItemMode();
				  if(!"".equals(jsonItem.getString("id"))){
				  item.setYytId(jsonItem.getString("id"));
				  item.setYytName(jsonItem.getString("name"));
				  wfwListMode.getDwList().add(item);
				  }
			  }
		  }
		  if(null!=job&&job.has("pf")){
			  JSONArray pfJob=job.getJSONArray("pf");
			  JSONObject jsonItem;
			  for(int i=0;i<pfJob.length();i++){
				  jsonItem=pfJob.getJSONObject(i);
				  WfwItemMode item=new WfwItemMode();
				  if(!"".equals(jsonItem.getString("id"))){
				  item.setYytId(jsonItem.getString("id"));
				  item.setYytName(jsonItem.getString("name"));
				  wfwListMode.getPfList().add(item);
				  }
			  }
		  }
		  if(null!=job&&job.has("sb")){
			  JSONArray sbJob=job.getJSONArray("sb");
			  JSONObject jsonItem;
			  for(int i=0;i<sbJob.length();i++){
				  jsonItem=sbJob.getJSONObject(i);
				  WfwItemMode item=new WfwItemMode();
				  if(!"".equals(jsonItem.getString("id"))){
				  item.setYytId(jsonItem.getString("id"));
				  item.setYytName(jsonItem.getString("name"));
				  wfwListMode.getSbList().add(item);
				  }
			  }
		  }
		  if(null!=job&&job.has("hl")){
			  JSONArray hlJob=job.getJSONArray("hl");
			  JSONObject jsonItem;
			  for(int i=0;i<hlJob.length();i++){
				  jsonItem=hlJob.getJSONObject(i);
				  WfwItemMode item=new WfwItemMode();
				  if(!"".equals(jsonItem.getString("id"))){
				  item.setYytId(jsonItem.getString("id"));
				  item.setYytName(jsonItem.getString("name"));
				  wfwListMode.getHlList().add(item);
				  }
			  }
		  }
		  if(null!=job&&job.has("ac")){
			  JSONArray acJob=job.getJSONArray("ac");
			  JSONObject jsonItem;
			  for(int i=0;i<acJob.length();i++){
				  jsonItem=acJob.getJSONObject(i);
				  WfwItemMode item=new WfwItemMode();
				  if(!"".equals(jsonItem.getString("id"))){
				  item.setYytId(jsonItem.getString("id"));
				  item.setYytName(jsonItem.getString("name"));
				  wfwListMode.getAcList().add(item);
				  }
			  }
		  }
		  // This is the last category. After it the method returns with every present array loaded
		  // into its list.
		  if(null!=job&&job.has("qlx")){
			  JSONArray qlxJob=job.getJSONArray("qlx");
			  JSONObject jsonItem;
			  for(int i=0;i<qlxJob.length();i++){
				  jsonItem=qlxJob.getJSONObject(i);
				  WfwItemMode item=new WfwItemMode();
				  if(!"".equals(jsonItem.getString("id"))){
				  item.setYytId(jsonItem.getString("id"));
				  item.setYytName(jsonItem.getString("name"));
				  wfwListMode.getQlxList().add(item);
				  }
			  }
		  }
	}
}
