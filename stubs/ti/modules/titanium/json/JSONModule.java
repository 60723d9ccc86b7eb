// Stand-in for the Titanium runtime: Titanium.JSON, which no script of this app calls.
package ti.modules.titanium.json;

import org.appcelerator.titanium.TiContext;
import org.appcelerator.titanium.TiModule;

public class JSONModule extends TiModule
{
	public JSONModule(TiContext tiContext)
	{
		super(tiContext);
	}
}
