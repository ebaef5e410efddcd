/*
 * Splash screen for this school. initData makes sure the school and area records exist locally,
 * building them from string resources and the fixed domain and logo fields when either record is
 * missing, and then starts SchoolInfoUpdateTask with the area and school ids. getMainIntent names
 * HeXiQuMainActivity as the screen to open next.
 */
package com.gartetor.superlibhexiqutu;

import android.content.Intent;
import android.os.Bundle;

import com.gartetor.school.dao.AreaInfoDao;
import com.gartetor.school.dao.SchoolInfoDao;
import com.gartetor.school.document.AreaInfo;
import com.gartetor.school.document.SchoolInfo;
import com.gartetor.ui.LogoActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class LogoHeXiQuActivity extends LogoActivity {
	
	private SchoolInfoDao schoolStore;
	private AreaInfoDao areaStore;
	
	private String logoPath="/images/logos/schools/7079/logo_phmbl.png";
	private String schoolAddress="";
	private String schoolKeyword="";
	
	/**
	 * The seven domain fields fill the area record, in the order of the AreaInfo constructor
	 * arguments.
	 */
	private String mainDomain="m.library.example";
	private String bookDomain="book.m.library.example";
	private String engDomain="eng.m.library.example";
	private String journalDomain="jour.m.library.example";
	private String newspaperDomain="newspaper.m.library.example";
	private String qwDomain="qw.m.library.example";
	private String mcDomain="mc.m.library.example";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initData() {
		schoolStore = SchoolInfoDao.getInstance(getApplicationContext());
		areaStore = AreaInfoDao.getInstance(getApplicationContext());
		
		//如果基本信息没有记录到本地，则将基本信息记录到本地
		if (!schoolStore.containsSchool(Integer.parseInt(getResources().getString(2131493734)))
				||!areaStore.containsArea(Integer.parseInt(getResources().getString(2131493127)))) {
			saveSchoolInfo();
		}
		// Runs on every start, whether or not seeding happened. The array passes the area id
		// string first and the school id string second.
		new SchoolInfoUpdateTask(getApplicationContext()).start(new String[]{getResources().getString(2131493127),getResources().getString(2131493734)});
	}
	
	private void saveSchoolInfo() {
		String key=null;
		try {
			// If encoding throws, key stays null and is stored that way.
			key=URLEncoder.encode(schoolKeyword, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// The school id, name, area id and one further integer come from string resources, and the
		// integer ones are parsed with Integer.parseInt. The four trailing text fields are blank
		// and the final number is 0.
		SchoolInfo schoolInfo=new SchoolInfo(Integer.parseInt(getResources().getString(2131493734)),
			getResources().getString(2131493737), "http://"+mainDomain+logoPath, schoolAddress, key,
			Integer.parseInt(getResources().getString(2131493127)), Integer.parseInt(getResources().getString(2131493224)), "", "", "", "", 0);
		schoolStore.insertSchool(schoolInfo);
		AreaInfo areaInfo=new AreaInfo(Integer.parseInt(getResources().getString(2131493127)),logoPath,
				getResources().getString(2131493126),mainDomain,bookDomain,engDomain,journalDomain,newspaperDomain,qwDomain,mcDomain);
		areaStore.insertArea(areaInfo);
	}
	
	@Override
	protected Intent getMainIntent(){
		return new Intent(this, HeXiQuMainActivity.class);
	}
	
}
