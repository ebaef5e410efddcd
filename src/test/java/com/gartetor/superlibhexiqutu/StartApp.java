/*
 * Runs the launch path end to end and prints what it shows. ApiServer runs as proxy, the login
 * service is bound, and the launcher intent from the package manager drives the splash, then the
 * test waits until the update task has stored an encoded URL for school 7079. After two seconds of
 * looper time it follows the started main activity, prints its visible view tree and the stored
 * school fields, and stops the server. Apart from Host.follow's class check it asserts nothing;
 * its output is meant for reading.
 */
package com.gartetor.superlibhexiqutu;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gartetor.school.dao.SchoolInfoDao;
import com.gartetor.school.document.SchoolInfo;
import com.gartetor.stub.ApiServer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as its host would: the api.app.example stand-in on loopback, the launcher
 * activity with the real Application, then the main screen it opens. Prints what it shows.
 * Run with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() throws Exception {
		ApiServer server = new ApiServer().useAsProxy();
		Host.bindLoginService();
		Intent launch = Host.app().getPackageManager().getLaunchIntentForPackage(Host.app().getPackageName());
		System.out.println("Application: " + Host.app().getClass().getName() + ", launcher: " + launch.getComponent());
		Robolectric.buildActivity(LogoHeXiQuActivity.class, launch).setup();
		final SchoolInfoDao schools = SchoolInfoDao.getInstance(Host.app());
		// The waitFor result is ignored, so after ten seconds the run continues with whatever was
		// stored.
		Host.waitFor(() -> schools.getSchool(7079).getEncodedUrl() != null && !schools.getSchool(7079).getEncodedUrl().isEmpty());
		// Fires the splash's delayed start of the main screen.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		HeXiQuMainActivity main = Host.follow(HeXiQuMainActivity.class);
		System.out.println("Main screen \"" + main.getTitle() + "\" shows:");
		print(main.getWindow().getDecorView().findViewById(android.R.id.content), "  ");
		SchoolInfo s = schools.getSchool(7079);
		System.out.println("Stored school " + s.schoolId + " " + s.name + ": area " + s.areaId + ", unit " + s.unitId
				+ ", opacUrl " + s.opacUrl + ", encodedUrl " + s.encodedUrl + ", hints [" + s.accountHint + " | "
				+ s.passwordHint + " | " + s.loginHint + "]");
		server.stop();
	}

	/**
	 * Depth-first walk adding two spaces per level; an invisible view is skipped with its whole
	 * subtree. Text views print their text, and other views print their content description when
	 * it is set.
	 */
	private static void print(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\""
				: view.getContentDescription() != null ? " (" + view.getContentDescription() + ")" : "";
		System.out.println(indent + view.getClass().getSimpleName() + id + text);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
