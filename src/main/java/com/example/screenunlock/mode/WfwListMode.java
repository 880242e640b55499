/*
 * Serializable container of ten WfwItemMode lists: zjList and nine area lists named in the field
 * comments. Each list has a getter and setter and no shared state with the others. WfwItemMode is
 * Comparable by distance, so any of these lists can be ordered with Collections.sort.
 */
package com.example.screenunlock.mode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WfwListMode implements Serializable {

	private static final long serialVersionUID = -847649670195123777L;
	/**
	 * Each list starts as an empty ArrayList, so getters never return null before a setter runs.
	 * Callers can add items straight away through the returned reference.
	 */
	private List<WfwItemMode> zjList = new ArrayList<WfwItemMode>();//离我最近
	private List<WfwItemMode> ngList = new ArrayList<WfwItemMode>();//南岗区
	private List<WfwItemMode> dlList = new ArrayList<WfwItemMode>();//道里区
	private List<WfwItemMode> dwList = new ArrayList<WfwItemMode>();//道外区
	private List<WfwItemMode> xfList = new ArrayList<WfwItemMode>();//香坊区
	private List<WfwItemMode> pfList = new ArrayList<WfwItemMode>();//平房区
	private List<WfwItemMode> sbList = new ArrayList<WfwItemMode>();//松北区
	private List<WfwItemMode> hlList = new ArrayList<WfwItemMode>();//呼兰区
	private List<WfwItemMode> acList = new ArrayList<WfwItemMode>();//阿城区
	private List<WfwItemMode> qlxList = new ArrayList<WfwItemMode>();//群力新区
	
	/**
	 * Getters return the stored list itself, not a copy, so adding to or sorting the result
	 * changes this object's contents.
	 */
	public List<WfwItemMode> getZjList() {
		return zjList;
	}
	public List<WfwItemMode> getQlxList() {
		return qlxList;
	}
	/**
	 * Setters replace the stored reference without checks, so null or a shared list is accepted. A
	 * later getter then returns null or the caller's own list. A List implementation that is not
	 * Serializable makes serializing this object fail with NotSerializableException.
	 */
	public void setQlxList(List<WfwItemMode> qlxList) {
		this.qlxList = qlxList;
	}
	public void setZjList(List<WfwItemMode> zjList) {
		this.zjList = zjList;
	}
	public List<WfwItemMode> getNgList() {
		return ngList;
	}
	public void setNgList(List<WfwItemMode> ngList) {
		this.ngList = ngList;
	}
	public List<WfwItemMode> getDlList() {
		return dlList;
	}
	public void setDlList(List<WfwItemMode> dlList) {
		this.dlList = dlList;
	}
	public List<WfwItemMode> getDwList() {
		return dwList;
	}
	public void setDwList(List<WfwItemMode> dwList) {
		this.dwList = dwList;
	}
	public List<WfwItemMode> getXfList() {
		return xfList;
	}
	public void setXfList(List<WfwItemMode> xfList) {
		this.xfList = xfList;
	}
	public List<WfwItemMode> getPfList() {
		return pfList;
	}
	public void setPfList(List<WfwItemMode> pfList) {
		this.pfList = pfList;
	}
	public List<WfwItemMode> getSbList() {
		return sbList;
	}
	public void setSbList(List<WfwItemMode> sbList) {
		this.sbList = sbList;
	}
	public List<WfwItemMode> getHlList() {
		return hlList;
	}
	public void setHlList(List<WfwItemMode> hlList) {
		this.hlList = hlList;
	}
	public List<WfwItemMode> getAcList() {
		return acList;
	}
	public void setAcList(List<WfwItemMode> acList) {
		this.acList = acList;
	}
	
	
}
