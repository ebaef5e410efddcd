/*
 * Mutable city record with private fields set only through setters. It holds names, pinyin forms,
 * codes, level, parent code, id, type and child count. Each field keeps its default of null or 0
 * until its setter runs.
 */
package com.gartetor.school.document;

public class CityInfo {
	private String name, pinyin, simplePinyin, type;
	private int code, level, parentCode, id, childCount;

	public void setName(String name) {
		this.name = name;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}

	public void setSimplePinyin(String simplePinyin) {
		this.simplePinyin = simplePinyin;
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

	public void setChildCount(int childCount) {
		this.childCount = childCount;
	}
}
