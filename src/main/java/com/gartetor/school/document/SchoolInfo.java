/*
 * Mutable school record with public fields plus accessors, built by SchoolInfoDao.getSchool from a
 * table row or filled through setters. The twelve-argument constructor covers the core columns,
 * and the three hint fields are set separately. parentCode, id, pinyin and simplePinyin exist only
 * in memory, because SchoolInfoDao.toValues does not write them.
 */
package com.gartetor.school.document;

public class SchoolInfo {
	/**
	 * schoolId is the school table's primary key. unitId is the value SchoolPreferences.getUnitId
	 * returns as a string.
	 */
	public int schoolId, areaId, unitId, loginWay, parentCode, id;
	public String name, logoUrl, address, keyword, opacUrl, encodedUrl, domain, type, pinyin, simplePinyin,
			accountHint, passwordHint, loginHint;

	/**
	 * Leaves numbers at 0 and strings at null, so inserting an object built this way would store
	 * schoolId 0.
	 */
	public SchoolInfo() {
	}

	/**
	 * The parameter order mirrors the first twelve columns that getSchool reads.
	 */
	public SchoolInfo(int schoolId, String name, String logoUrl, String address, String keyword, int areaId,
			int unitId, String opacUrl, String encodedUrl, String domain, String type, int loginWay) {
		this.schoolId = schoolId;
		this.name = name;
		this.logoUrl = logoUrl;
		this.address = address;
		this.keyword = keyword;
		this.areaId = areaId;
		this.unitId = unitId;
		this.opacUrl = opacUrl;
		this.encodedUrl = encodedUrl;
		this.domain = domain;
		this.type = type;
		this.loginWay = loginWay;
	}

	public int getSchoolId() {
		return schoolId;
	}

	public void setSchoolId(int schoolId) {
		this.schoolId = schoolId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}

	public void setAreaId(int areaId) {
		this.areaId = areaId;
	}

	public void setLoginWay(int loginWay) {
		this.loginWay = loginWay;
	}

	public void setParentCode(int parentCode) {
		this.parentCode = parentCode;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}

	public void setSimplePinyin(String simplePinyin) {
		this.simplePinyin = simplePinyin;
	}

	public String getOpacUrl() {
		return opacUrl;
	}

	public void setOpacUrl(String opacUrl) {
		this.opacUrl = opacUrl;
	}

	public String getEncodedUrl() {
		return encodedUrl;
	}

	public void setEncodedUrl(String encodedUrl) {
		this.encodedUrl = encodedUrl;
	}

	public String getAccountHint() {
		return accountHint;
	}

	public void setAccountHint(String accountHint) {
		this.accountHint = accountHint;
	}

	public String getPasswordHint() {
		return passwordHint;
	}

	public void setPasswordHint(String passwordHint) {
		this.passwordHint = passwordHint;
	}

	public String getLoginHint() {
		return loginHint;
	}

	public void setLoginHint(String loginHint) {
		this.loginHint = loginHint;
	}

	public String getDomain() {
		return domain;
	}
}
