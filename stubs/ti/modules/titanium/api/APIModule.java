// Stand-in for the Titanium runtime: Titanium.API, which no script of this app calls.
package ti.modules.titanium.api;

import org.appcelerator.titanium.TiContext;
import org.appcelerator.titanium.TiModule;

public class APIModule extends TiModule
{
	public APIModule(TiContext tiContext)
	{
		super(tiContext);
	}
}
