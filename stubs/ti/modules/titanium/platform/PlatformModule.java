// Stand-in for the Titanium runtime: Titanium.Platform, with the activity's display metrics.
package ti.modules.titanium.platform;

import org.appcelerator.titanium.TiContext;
import org.appcelerator.titanium.TiModule;

import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;

public class PlatformModule extends TiModule
{
	public PlatformModule(TiContext tiContext)
	{
		super(tiContext);
	}

	public String getName()
	{
		return "android";
	}

	public DisplayCaps getDisplayCaps()
	{
		return new DisplayCaps(tiContext.getActivity().getResources().getDisplayMetrics());
	}

	public void openURL(String url)
	{
		tiContext.getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	public static class DisplayCaps
	{
		public final int platformWidth;
		public final int platformHeight;

		DisplayCaps(DisplayMetrics metrics)
		{
			platformWidth = metrics.widthPixels;
			platformHeight = metrics.heightPixels;
		}
	}
}
