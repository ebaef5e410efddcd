/*
 * Application that, on startup, registers itself for activity lifecycle callbacks and sets up the
 * image loader with its default configuration. When CrashConfig names a handler class, it also
 * installs an instance of that class as the default uncaught-exception handler. Activities join
 * the tracked list when created and leave it when destroyed, while services join only through
 * registerService. exit() then finishes every activity still listed and stops every registered
 * service by class name.
 */
package com.gartetor;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.chaoxing.util.CrashConfig;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Tracks open activities and registered services so that exit() can close the whole app.
 */
public class BaseApplication extends Application implements ExitableApplication, Application.ActivityLifecycleCallbacks {
	/**
	 * The lifecycle callbacks add and remove entries on the main thread, and entries stay in
	 * creation order.
	 */
	private final List<Activity> activities = new ArrayList<Activity>();
	/**
	 * Because this is a set, registering the same name twice stops that service only once.
	 * LinkedHashSet keeps registration order for exit().
	 */
	private final Set<String> services = new LinkedHashSet<String>();

	@Override
	public void onCreate() {
		super.onCreate();
		registerActivityLifecycleCallbacks(this);
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		// The handler class needs an accessible no-argument constructor. If newInstance fails, the
		// stack trace is printed and the default handler stays as it was.
		if (CrashConfig.handlerClass != null) {
			try {
				Thread.setDefaultUncaughtExceptionHandler(CrashConfig.handlerClass.newInstance());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void registerService(String serviceName) {
		services.add(serviceName);
	}

	@Override
	public void exit() {
		// Walks a copy so that removals made by onActivityDestroyed never change the list being
		// iterated.
		for (Activity activity : new ArrayList<Activity>(activities)) {
			activity.finish();
		}
		// Names are never removed from the set, so a later exit() stops the same services again.
		for (String service : services) {
			// setClassName(this, ...) resolves the name inside this app, so it must be a full
			// class name of a service here.
			stopService(new Intent().setClassName(this, service));
		}
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		activities.add(activity);
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		activities.remove(activity);
	}

	@Override
	public void onActivityStarted(Activity activity) {
	}

	@Override
	public void onActivityResumed(Activity activity) {
	}

	@Override
	public void onActivityPaused(Activity activity) {
	}

	@Override
	public void onActivityStopped(Activity activity) {
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}
}
