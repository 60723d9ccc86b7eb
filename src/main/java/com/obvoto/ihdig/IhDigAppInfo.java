/*
 * Supplies fixed application metadata to Titanium through ITiAppInfo. Every getter returns a
 * constant. Constructing one also sets a system property on the given application.
 * IhDigApplication creates it in onCreate, just before postAppInfo.
 */
package com.obvoto.ihdig;

import org.appcelerator.titanium.ITiAppInfo;
import org.appcelerator.titanium.TiApplication;

public final class IhDigAppInfo implements ITiAppInfo
{

	private static final String LCAT = "AppInfo";
	
	public IhDigAppInfo(TiApplication app) {
				// Constructing an instance changes application-wide state: the deploy type
				// property is set to production.
				app.getSystemProperties().setString("ti.deploytype", "production");
	}

	public String getId() { return ""; }
	public String getName() { return ""; }
	public String getVersion() { return "1.0"; }
	public String getPublisher() { return "example-publisher"; }
	public String getUrl() { return "http://www.publisher.example/"; }
	public String getCopyright() { return "2011 by example-publisher"; }
	public String getDescription() { return "No description provided"; }
	public String getIcon() { return "appiconandroid.png"; }
	/**
	 * Analytics is reported as enabled, which matches AnalyticsModule being booted in
	 * IhDigApplication.
	 */
	public boolean isAnalyticsEnabled() { return true; }
	public String getGUID() { return ""; }
	public boolean isFullscreen() { return false; }
	public boolean isNavBarHidden() { return false; }
}
