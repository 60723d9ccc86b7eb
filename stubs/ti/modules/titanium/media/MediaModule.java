// Stand-in for the Titanium runtime: Titanium.Media. A sound plays nothing; the activity keeps
// the url of each sound that was played.
package ti.modules.titanium.media;

import org.appcelerator.titanium.TiContext;
import org.appcelerator.titanium.TiModule;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

public class MediaModule extends TiModule
{
	public MediaModule(TiContext tiContext)
	{
		super(tiContext);
	}

	public Sound createSound(Scriptable props)
	{
		return new Sound(ScriptRuntime.toString(ScriptableObject.getProperty(props, "url")));
	}

	public class Sound
	{
		private final String url;

		Sound(String url)
		{
			this.url = url;
		}

		public void play()
		{
			tiContext.getActivity().playedSounds.add(url);
		}
	}
}
