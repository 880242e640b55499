/*
 * Serializable item record with ten public String fields for id, icon, description, price, name,
 * stock, sold count, type, spIsguhua and a photo URL. Each field has a getter and setter. The
 * class matches the first ten fields of GmlsInfoMode but is a separate type, so objects of one
 * cannot be passed where the other is expected.
 */
package com.example.screenunlock.mode;

import java.io.Serializable;

public class HfInfoMode implements Serializable{

	/**
	 * Shares its value with GmlsInfoMode. Changing one has no effect on how the other
	 * deserializes.
	 */
	private static final long serialVersionUID = -6151676459325260460L;
	
	/**
	 * Stock and sold counts are Strings, so comparing them numerically requires parsing by
	 * callers.
	 */
	public String spId;				//物品的id
	public String spIconUrl;		//物品图标地址
	public String spInfo;			//物品的描述
	public String spPrice;			//物品所需要的烧币
	public String spName;				//物品的名字
	public String spkc;				//物品的库存
	public String spys;				//物品的已售数量
	public String spType;			//物品的类型 
	public String spIsguhua;
	public String spPhotoUrl;
	public String getSpPhotoUrl() {
		return spPhotoUrl;
	}
	public void setSpPhotoUrl(String spPhotoUrl) {
		this.spPhotoUrl = spPhotoUrl;
	}
	public String getSpIconUrl() {
		return spIconUrl;
	}
	public String getSpIsguhua() {
		return spIsguhua;
	}
	public void setSpIsguhua(String spIsguhua) {
		this.spIsguhua = spIsguhua;
	}
	public void setSpIconUrl(String spIconUrl) {
		this.spIconUrl = spIconUrl;
	}
	public String getSpInfo() {
		return spInfo;
	}
	public void setSpInfo(String spInfo) {
		this.spInfo = spInfo;
	}
	public String getSpPrice() {
		return spPrice;
	}
	public void setSpPrice(String spPrice) {
		this.spPrice = spPrice;
	}
	public String getSpId() {
		return spId;
	}
	public void setSpId(String spId) {
		this.spId = spId;
	}
	public String getSpName() {
		return spName;
	}
	public void setSpName(String spName) {
		this.spName = spName;
	}
	public String getSpkc() {
		return spkc;
	}
	public void setSpkc(String spkc) {
		this.spkc = spkc;
	}
	public String getSpys() {
		return spys;
	}
	public void setSpys(String spys) {
		this.spys = spys;
	}
	public String getSpType() {
		return spType;
	}
	public void setSpType(String spType) {
		this.spType = spType;
	}

	
}
