/*
 * Starts the app's launcher activity under Robolectric for the other tests: controller() returns
 * the controller, launch() returns the activity, and start() prints what the activity's screen()
 * gives.
 */
package com.obvoto.ihdig;

import org.appcelerator.titanium.TiRootActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

// The start: launches the manifest's LAUNCHER activity as Android would, then prints the screen.
@RunWith(RobolectricTestRunner.class)
public class Launcher
{
	@SuppressWarnings("unchecked")
	static ActivityController<? extends Activity> controller() throws ClassNotFoundException
	{
		Context app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The class is loaded from the intent's component name, so the tests follow whatever
		// activity the manifest names.
		Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		// setup() takes the activity through create, start and resume, so its windows exist before
		// this returns.
		return Robolectric.buildActivity(cls, intent).setup();
	}

	static TiRootActivity launch() throws ClassNotFoundException
	{
		return (TiRootActivity) controller().get();
	}

	@Test
	public void start() throws Exception
	{
		System.out.print(launch().screen());
	}
}
