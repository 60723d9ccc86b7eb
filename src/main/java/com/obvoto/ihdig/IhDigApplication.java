/*
 * Titanium application entry point. onCreate runs the base setup, then installs the fixed metadata
 * and the stylesheet. bootModules registers the built-in modules the runtime should load. The
 * order in onCreate matters: each field is assigned before the post step that follows it.
 */
package com.obvoto.ihdig;

import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.TiContext;

import ti.modules.titanium.analytics.AnalyticsModule;
import ti.modules.titanium.android.AndroidModule;
import ti.modules.titanium.api.APIModule;
import ti.modules.titanium.app.AppModule;
import ti.modules.titanium.database.DatabaseModule;
import ti.modules.titanium.filesystem.FilesystemModule;
import ti.modules.titanium.json.JSONModule;
import ti.modules.titanium.locale.LocaleModule;
import ti.modules.titanium.media.MediaModule;
import ti.modules.titanium.platform.PlatformModule;
import ti.modules.titanium.ui.UIModule;

public final class IhDigApplication extends TiApplication {

	@Override
	public void onCreate() {
		super.onCreate();
		// appInfo has to be set before postAppInfo runs. Building IhDigAppInfo also sets the
		// deploy type property.
		appInfo = new IhDigAppInfo(this);
		postAppInfo();
		// The stylesheet is assigned before postOnCreate, so it is already in place when that step
		// runs.
		stylesheet = new ApplicationStylesheet();
		postOnCreate();
	}

	/**
	 * Appends eleven modules to the inherited modules list, in this order. Each module is built
	 * with the same tiContext.
	 */
	@Override
	protected void bootModules(TiContext tiContext)
	{
		this.modules.add(new ti.modules.titanium.platform.PlatformModule(tiContext));
		this.modules.add(new ti.modules.titanium.locale.LocaleModule(tiContext));
		this.modules.add(new ti.modules.titanium.media.MediaModule(tiContext));
		this.modules.add(new ti.modules.titanium.app.AppModule(tiContext));
		this.modules.add(new ti.modules.titanium.database.DatabaseModule(tiContext));
		this.modules.add(new ti.modules.titanium.analytics.AnalyticsModule(tiContext));
		this.modules.add(new ti.modules.titanium.json.JSONModule(tiContext));
		this.modules.add(new ti.modules.titanium.api.APIModule(tiContext));
		this.modules.add(new ti.modules.titanium.ui.UIModule(tiContext));
		this.modules.add(new ti.modules.titanium.filesystem.FilesystemModule(tiContext));
		this.modules.add(new ti.modules.titanium.android.AndroidModule(tiContext));
		
	}

}
