/*
 * Gson-serialized record of one location report, whose JSON keys come from the SerializedName
 * annotations, not the field names. Keys such as poi_id, poi_name, old_lng, old_lat, new_lng,
 * new_lat, poi_type and mwm_id match those ReportFragment sends to the React screen. Getters and
 * setters only read and write the fields, with no validation.
 */
package com.zentafen.feature.report;

import com.google.gson.annotations.SerializedName;

public class ReportInfo
{
	/**
	 * Int fields such as type, sub_type and mwm_id stay 0 when their key is absent from the JSON,
	 * since Gson leaves unset fields at Java defaults.
	 */
	@SerializedName("type") private int mType;
	/**
	 * Kept as a String here, while ReportFragment sends poi_id to JS as an int.
	 */
	@SerializedName("poi_id") private String mPoiId;
	@SerializedName("poi_name") private String mPoiName;
	/**
	 * Coordinates are strings, matching the Double.toString values ReportFragment emits, e.g.
	 * "116.397".
	 */
	@SerializedName("old_lng") private String mOldLng;
	@SerializedName("old_lat") private String mOldLat;
	@SerializedName("new_lng") private String mNewLng;
	@SerializedName("new_lat") private String mNewLat;
	@SerializedName("remarks") private String mRemarks;
	@SerializedName("poi_type") private String mPoiType;
	@SerializedName("contact") private String  mContact;
	@SerializedName("sub_type") private int mSubType;
	@SerializedName("mwm_id") private int mMwmId;
	@SerializedName("poi_en_name") private String mPoiEnName;

	public int getType(){
		return mType;
	}

	public void setType(int type){
		this.mType = type;
	}

	public String getPoiId(){
		return mPoiId;
	}

	public void setPoiId(String poiId){
		this.mPoiId = poiId;
	}

	public String getPoiName(){
		return mPoiName;
	}

	public void setPoiName(String poiName){
		this.mPoiName = poiName;
	}

	public String getOldLng(){
		return mOldLng;
	}

	public void setOldLng(String oldLng){
		this.mOldLng = oldLng;
	}

	public String getOldLat(){
		return mOldLat;
	}

	public void setOldLat(String oldLat){
		this.mOldLat = oldLat;
	}

	public String getNewLng(){
		return mNewLng;
	}

	public void setNewLng(String newLng){
		this.mNewLng = newLng;
	}

	public String getNewLat(){
		return mNewLat;
	}

	public void setNewLat(String newLat){
		this.mNewLat = newLat;
	}

	public String getRemarks(){
		return mRemarks;
	}

	public void setRemarks(String remarks){
		this.mRemarks = remarks;
	}

	public String getPoiType(){
		return mPoiType;
	}

	public void setPoiType(String poiType){
		this.mPoiType = poiType;
	}

	public String getContact(){
		return mContact;
	}

	public void setContact(String contact){
		this.mContact = contact;
	}

	public int getSubType(){
		return mSubType;
	}

	public void setSubType(int subType){
		this.mSubType = subType;
	}

	public int getMwmId(){
		return mMwmId;
	}

	public void setMwmId(int mwmId){
		this.mMwmId = mwmId;
	}

	public String getPoiEnName(){
		return mPoiEnName;
	}

	public void setPoiEnName(String poiEnName){
		this.mPoiEnName = poiEnName;
	}
}
