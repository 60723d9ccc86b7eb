// Stand-in for the Titanium runtime: the application, which boots the modules of each context.
package org.appcelerator.titanium;

import java.util.ArrayList;
import java.util.List;

import android.app.Application;

public class TiApplication extends Application
{
	protected ITiAppInfo appInfo;
	protected TiStylesheet stylesheet;
	protected final List<TiModule> modules = new ArrayList<TiModule>();
	private TiProperties systemProperties;

	@Override
	public void onCreate()
	{
		super.onCreate();
		systemProperties = new TiProperties(this, "titanium.system");
	}

	public TiProperties getSystemProperties()
	{
		return systemProperties;
	}

	// Hooks for the application after its info, and after its start; the stand-in needs neither.
	protected void postAppInfo()
	{
	}

	protected void postOnCreate()
	{
	}

	// Fills modules with the modules of a new context.
	protected void bootModules(TiContext tiContext)
	{
	}
}
