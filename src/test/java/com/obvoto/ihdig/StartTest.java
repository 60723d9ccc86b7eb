/*
 * Launches the app under Robolectric and checks what its scripts leave on the screen. The first
 * test checks that the deploy type reads as production and that exactly one window, the main menu,
 * is open, with its url, its fullscreen flag, its background and its images in order. The other
 * two tests launch on screens of set dp sizes and read the new-game image's placement. From that
 * they confirm the layout's scale factor and its horizontal offset. Each test launches the app
 * afresh through Launcher.launch, so no test depends on another.
 */
package com.obvoto.ihdig;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.TiRootActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ti.modules.titanium.ui.TiView;

@RunWith(RobolectricTestRunner.class)
public class StartTest
{
	@Test
	public void startShowsTheMainMenu() throws Exception
	{
		TiRootActivity activity = Launcher.launch();
		TiApplication app = (TiApplication) RuntimeEnvironment.getApplication();
		// The default of null means that a property that was never set fails this check rather
		// than passing by accident.
		assertEquals("production", app.getSystemProperties().getString("ti.deploytype", null));
		assertEquals(1, activity.windows.size());
		TiView menu = Phone.top(activity);
		assertEquals("mainmenu.js", Phone.url(menu));
		assertEquals("true", Phone.text(menu, "fullscreen"));
		assertEquals("background.png", Phone.text(menu, "backgroundImage"));
		List<String> images = new ArrayList<String>();
		// The menu's images sit under its first child, in the order the script added them, and the
		// list comparison checks that order as well as the names.
		for (TiView view : menu.children.get(0).children) {
			images.add(Phone.url(view));
		}
		assertEquals(List.of("headerheader.png", "headertext.png", "01_newgame.png", "02_topscores.png",
				"03_about.png", "aihalogo.png", "obvoto.png"), images);
	}

	// pWidth 320, pHeight 600: newheight 480, so both factors are 0.5 and nothing is added to x.
	@Test
	@Config(qualifiers = "w320dp-h640dp")
	public void layoutFitsATallScreenByItsWidth() throws Exception
	{
		assertPlaced(Launcher.launch(), 0.5, 0);
	}

	// pWidth 480, pHeight 600: newwidth 400, so both factors are 0.625 and x moves by (480 - 400) / 2.
	@Test
	@Config(qualifiers = "w480dp-h640dp")
	public void layoutFitsAWideScreenByItsHeight() throws Exception
	{
		assertPlaced(Launcher.launch(), 0.625, 40);
	}

	private static void assertPlaced(TiRootActivity activity, double factor, double spacerw)
	{
		TiView newGame = Phone.find(activity, "01_newgame.png");
		// Each expected value is the design coordinate times factor, and spacerw is added to left
		// only; at factor 0.625 and spacerw 40, left is 28 × 0.625 + 40 = 57.5 and width is 584 ×
		// 0.625 = 365. The 1e-9 tolerance absorbs double rounding.
		assertEquals(28 * factor + spacerw, Phone.number(newGame, "left"), 1e-9);
		assertEquals(232 * factor, Phone.number(newGame, "top"), 1e-9);
		assertEquals(584 * factor, Phone.number(newGame, "width"), 1e-9);
		assertEquals(142 * factor, Phone.number(newGame, "height"), 1e-9);
	}
}
