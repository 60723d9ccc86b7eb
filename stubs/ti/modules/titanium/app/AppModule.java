// Stand-in for the Titanium runtime: Titanium.App, whose Properties are kept in SharedPreferences.
package ti.modules.titanium.app;

import org.appcelerator.titanium.TiContext;
import org.appcelerator.titanium.TiModule;
import org.appcelerator.titanium.TiProperties;

public class AppModule extends TiModule
{
	public final TiProperties Properties;

	public AppModule(TiContext tiContext)
	{
		super(tiContext);
		Properties = new TiProperties(tiContext.getActivity(), "titanium");
	}
}
