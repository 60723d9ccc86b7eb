// Stand-in for the Titanium runtime: a module, reachable from the scripts as Titanium.<Name>
// where its class is <Name>Module.
package org.appcelerator.titanium;

public class TiModule
{
	protected final TiContext tiContext;

	public TiModule(TiContext tiContext)
	{
		this.tiContext = tiContext;
	}
}
