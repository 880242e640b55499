/*
 * Serializable item record that extends the field set of HfInfoMode with onePrice, createTime and
 * buy_num. All thirteen fields are public and also have getters and setters, so callers can use
 * either route and see the same value. No field is checked or converted; counts, prices and times
 * all stay as text.
 */
package com.example.screenunlock.mode;

import java.io.Serializable;

/**
 * 物品购买历史详情
 *
 */
public class GmlsInfoMode implements Serializable{

	/**
	 * Has the same value as HfInfoMode's serialVersionUID. This does not clash, because
	 * serialization also matches the class name.
	 */
	private static final long serialVersionUID = -6151676459325260460L;
	
	/**
	 * These public fields can be written directly, which skips the setters. Any rule later added
	 * to a setter would not cover direct writes.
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
	/**
	 * Each of these three is only a String, with no relation to spPrice or to each other enforced
	 * here. A total, for example, must be computed and parsed by callers.
	 */
	public String onePrice;
	public String createTime;
	public String buy_num;
	
	
	public String getSpPhotoUrl() {
		return spPhotoUrl;
	}
	public void setSpPhotoUrl(String spPhotoUrl) {
		this.spPhotoUrl = spPhotoUrl;
	}
	public String getOnePrice() {
		return onePrice;
	}
	public void setOnePrice(String onePrice) {
		this.onePrice = onePrice;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public String getBuy_num() {
		return buy_num;
	}
	public void setBuy_num(String buy_num) {
		this.buy_num = buy_num;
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
