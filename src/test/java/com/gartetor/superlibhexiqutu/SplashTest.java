/*
 * Checks the splash screen and the school update task. The splash inserts school 7079 and area
 * 3210 during setup, and after two seconds of looper time it starts the main screen; a second run
 * keeps an edited row, so it does not overwrite an existing school. SchoolInfoUpdateTask runs
 * against ApiServer: parseSchoolList returns an error message for areas the server rejects,
 * loadSchool copies the fields for a known area, and a failed request leaves the stored row
 * unchanged.
 */
package com.gartetor.superlibhexiqutu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.gartetor.school.dao.AreaInfoDao;
import com.gartetor.school.dao.SchoolInfoDao;
import com.gartetor.school.document.SchoolInfo;
import com.gartetor.stub.ApiServer;

import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
	@Test
	public void splashSeedsTheSchoolOnceAndOpensTheMainScreen() {
		Host.bindLoginService();
		Robolectric.buildActivity(LogoHeXiQuActivity.class).setup();
		SchoolInfoDao schools = SchoolInfoDao.getInstance(Host.app());
		SchoolInfo school = schools.getSchool(7079);
		assertEquals("河西区图书馆", school.name);
		assertEquals(17079, school.unitId);
		assertTrue(AreaInfoDao.getInstance(Host.app()).containsArea(3210));
		// The main screen starts only after a delay; idling two seconds of looper time fires it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Host.follow(HeXiQuMainActivity.class);

		// Renaming the school and running the splash again keeps the new name, so seeding skips a
		// row that already exists.
		school.name = "renamed";
		schools.update(school);
		Robolectric.buildActivity(LogoHeXiQuActivity.class).setup();
		assertEquals("renamed", schools.getSchool(7079).name);
	}

	@Test
	public void updateTaskCopiesTheSchoolAndKeepsTheRowOnErrors() throws Exception {
		ApiServer server = new ApiServer().useAsProxy();
		Host.seedSchool("");
		SchoolInfoDao schools = SchoolInfoDao.getInstance(Host.app());
		SchoolInfoUpdateTask task = new SchoolInfoUpdateTask(Host.app());
		String school4One = "http://api.app.example/apis/unit/school4One.jspx?areaId=%s&schoolId=7079";
		// The area id in the query selects the server's reply; these two areas produce the two
		// error messages.
		assertEquals("没有该学校", SchoolInfoUpdateTask.parseSchoolList(String.format(school4One, "1"), new ArrayList<>(), new ArrayList<>(), new ArrayList<>()));
		assertEquals("未知错误", SchoolInfoUpdateTask.parseSchoolList(String.format(school4One, "2"), new ArrayList<>(), new ArrayList<>(), new ArrayList<>()));
		// Failed loads store nothing, so opacUrl stays empty as seeded.
		task.loadSchool("1", "7079");
		task.loadSchool("2", "7079");
		assertEquals("", schools.getSchool(7079).getOpacUrl());

		task.loadSchool("3210", "7079");
		SchoolInfo school = schools.getSchool(7079);
		assertEquals("http://api.app.example/opac/m/7079", school.getOpacUrl());
		// encodedUrl holds the home URL encoded with UTF-8.
		assertEquals(URLEncoder.encode("http://api.app.example/opac/home", "utf-8"), school.getEncodedUrl());
		assertEquals("请输入读者证号", school.getAccountHint());
		assertEquals("初始密码为身份证后六位", school.getPasswordHint());
		assertEquals("登录后可查看借阅", school.getLoginHint());
		assertEquals("河西区图书馆", school.name);

		server.stop();
		school.setOpacUrl("kept");
		schools.update(school);
		// With the server down loadSchool returns null, and the row keeps the value set just
		// before.
		assertNull(task.loadSchool("3210", "7079"));
		assertEquals("kept", schools.getSchool(7079).getOpacUrl());
	}
}
