// Stand-in for the Titanium runtime: Titanium.Analytics, which no script of this app calls.
package ti.modules.titanium.analytics;

import org.appcelerator.titanium.TiContext;
import org.appcelerator.titanium.TiModule;

public class AnalyticsModule extends TiModule
{
	public AnalyticsModule(TiContext tiContext)
	{
		super(tiContext);
	}
}
