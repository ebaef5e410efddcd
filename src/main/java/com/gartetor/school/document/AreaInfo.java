/*
 * Mutable area record with public fields, filled either by the ten-argument constructor or field
 * by field through setters. areaId and the nine string fields match the area table's columns. id
 * and type have no column there, so they exist only in memory.
 */
package com.gartetor.school.document;

public class AreaInfo {
	/**
	 * areaId is the table key that AreaInfoDao uses; id is a separate value set only by setId.
	 */
	public int areaId, id;
	public String areaLogo, areaName, domain, bookDomain, engDomain, jourDomain, npDomain, qwDomain, wapDomain, type;

	/**
	 * Leaves every field at 0 or null until its setter runs.
	 */
	public AreaInfo() {
	}

	/**
	 * The argument order follows the area table's column order; id and type are left unset.
	 */
	public AreaInfo(int areaId, String areaLogo, String areaName, String domain, String bookDomain, String engDomain,
			String jourDomain, String npDomain, String qwDomain, String wapDomain) {
		this.areaId = areaId;
		this.areaLogo = areaLogo;
		this.areaName = areaName;
		this.domain = domain;
		this.bookDomain = bookDomain;
		this.engDomain = engDomain;
		this.jourDomain = jourDomain;
		this.npDomain = npDomain;
		this.qwDomain = qwDomain;
		this.wapDomain = wapDomain;
	}

	public void setAreaId(int areaId) {
		this.areaId = areaId;
	}

	public void setAreaLogo(String areaLogo) {
		this.areaLogo = areaLogo;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public void setDomain(String domain) {
		this.domain = domain;
	}

	public void setBookDomain(String bookDomain) {
		this.bookDomain = bookDomain;
	}

	public void setEngDomain(String engDomain) {
		this.engDomain = engDomain;
	}

	public void setJourDomain(String jourDomain) {
		this.jourDomain = jourDomain;
	}

	public void setNpDomain(String npDomain) {
		this.npDomain = npDomain;
	}

	public void setQwDomain(String qwDomain) {
		this.qwDomain = qwDomain;
	}

	public void setWapDomain(String wapDomain) {
		this.wapDomain = wapDomain;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setId(int id) {
		this.id = id;
	}
}
