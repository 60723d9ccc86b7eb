/*
 * Runs one game of judging exposure categories, as a Rhino function object whose id picks its
 * behaviour. Id 0 builds the window, its labels and its click handlers, and defines showDataset
 * and choose in the script scope. The handlers reach those functions, and the shared JavaScript
 * globals (score, datasetnum, answer, shownat and the labels), by name through their parent scope.
 * dataset() draws an OEL and lognormal samples, and category() works out from those samples which
 * band becomes answer. Each choice adds or subtracts points and calls showDataset again until
 * twenty datasets are done; then the score is stored and result.js opens.
 */
package com.obvoto.ihdig.js;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.Arrays;
import java.util.Random;

import org.appcelerator.titanium.TiScriptRunner;
import org.mozilla.javascript.Callable;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeFunction;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;
import org.mozilla.javascript.optimizer.OptRuntime;

// The game: 20 datasets, each an OEL and 1 to 8 samples; the player taps the exposure category
// where the 95th percentile most likely falls. Id 0 runs the script body; id 1 closes the window,
// 2 is showDataset, 3 is choose(category), 4 to 8 are the five categories' click handlers.
public class newgame extends NativeFunction implements Script
{
	/**
	 * Together with HEIGHT_INSET, subtracted from the platform width and height to give the
	 * fallback pWidth and pHeight when none is stored.
	 */
	private static Integer WIDTH_INSET = new Integer(10);
	private static Integer HEIGHT_INSET = new Integer(40);
	private static Integer HEADER_WIDTH = new Integer(640);
	private static Integer HEADER_HEIGHT = new Integer(96);
	/**
	 * Positions and sizes like these are always handed to getx, gety, getw or geth rather than
	 * used directly.
	 */
	private static Integer LABEL_LEFT = new Integer(34);
	private static Integer LABEL_WIDTH = new Integer(571);
	private static Integer LINE_HEIGHT = new Integer(50);
	private static Integer FONT_SIZE = new Integer(30);
	private static Integer DATASET_TOP = new Integer(110);
	private static Integer OEL_TOP = new Integer(165);
	private static Integer SAMPLES_TOP = new Integer(220);
	private static Integer SAMPLES_HEIGHT = new Integer(150);
	private static Integer SCORE_TOP = new Integer(380);
	/**
	 * Category k's label starts at CATEGORY_TOP + k × CATEGORY_STEP before scaling: category 3
	 * sits at 450 + 288 = 738, and each is 86 high, so 10 is left between rows.
	 */
	private static Integer CATEGORY_TOP = new Integer(450);
	private static Integer CATEGORY_STEP = new Integer(96);
	private static Integer CATEGORY_HEIGHT = new Integer(86);
	/**
	 * Number of datasets in a game; choose stops calling showDataset once datasetnum reaches it.
	 */
	private static Integer DATASETS = new Integer(20);
	/**
	 * A correct answer earns max(MIN_POINTS, CORRECT_POINTS − POINTS_PER_SECOND × whole seconds),
	 * and a wrong one loses WRONG_POINTS.
	 */
	private static Integer CORRECT_POINTS = new Integer(50);
	private static Integer POINTS_PER_SECOND = new Integer(2);
	private static Integer MIN_POINTS = new Integer(10);
	private static Integer WRONG_POINTS = new Integer(20);
	/**
	 * Divides Date.getTime differences, which are in milliseconds.
	 */
	private static Integer MILLIS = new Integer(1000);
	/**
	 * Handler ids 4 to 8 map to categories 0 to 4 by subtracting this.
	 */
	private static final int FIRST_CATEGORY_ID = 4;
	/**
	 * Index k is the category number that category() returns and the suffix of the label id
	 * "category" + k.
	 */
	private static final String[] CATEGORY_TEXT = {"0: under 1% of the OEL", "1: 1 to 10% of the OEL",
		"2: 10 to 50% of the OEL", "3: 50 to 100% of the OEL", "4: over 100% of the OEL"};

	// The bands of the 95th percentile over the OEL: band k lies from BAND_EDGES[k] to BAND_EDGES[k + 1];
	// the outer edges bound only the datasets drawn.
	private static final double[] BAND_EDGES = {0.001, 0.01, 0.1, 0.5, 1, 5};
	/**
	 * OEL values, each drawn with equal chance; all are whole numbers, so shown() prints them
	 * without a decimal point.
	 */
	private static final double[] OELS = {1, 5, 10, 25, 50, 100, 200};
	/**
	 * The standard normal quantile at 0.95, so exp(mu + Z95 × sigma) is the 95th percentile of a
	 * lognormal with log-mean mu and log-sd sigma.
	 */
	private static final double Z95 = 1.645;
	/**
	 * Steps on each axis of the (mu, sigma) grid in category(), giving 10,000 points.
	 */
	private static final int GRID = 100;
	/**
	 * Unseeded and shared by every dataset() call, so each run draws different games.
	 */
	private static final Random random = new Random();

	/**
	 * 0 for the script body; otherwise it names the function or handler that call() dispatches to.
	 */
	private int id;
	private newgame parentScript;

	private static Object runScript(newgame script, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		// Sets up the script's top-level names in scope before anything is bound.
		ScriptRuntime.initScript(script, thisObj, cx, scope, false);
		// showDataset and choose are declared as functions in scope so that later code and the
		// handlers can call them by name; their parent scope is scope.
		newgame showDataset = new newgame(scope, cx, 2);
		showDataset.parentScript = script;
		OptRuntime.initFunction(showDataset, 1, scope, cx);
		newgame choose = new newgame(scope, cx, 3);
		choose.parentScript = script;
		OptRuntime.initFunction(choose, 1, scope, cx);
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "win"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "UI", cx, scope), "currentWindow", cx, scope), cx, scope, "win");
		ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "win"), "orientationModes", OptRuntime.newArrayLiteral(new Object[] {ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "UI", cx, scope), "PORTRAIT", cx, scope), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "UI", cx, scope), "UPSIDE_PORTRAIT", cx, scope)}, null, 0, cx, scope), cx);
		ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "win"), "backgroundImage", "background.png", cx);
		// pWidth is the stored property if present, else platformWidth − 10; pHeight below falls
		// back to platformHeight − 40, as the small-window test in ScreensTest expects.
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "pWidth"), OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "App", cx, scope), "Properties", cx, scope), "getInt", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "pWidth", OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "Platform", cx, scope), "displayCaps", cx, scope), "platformWidth", cx, scope)) - ScriptRuntime.toNumber(WIDTH_INSET)), cx, scope), cx, scope, "pWidth");
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "pHeight"), OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "App", cx, scope), "Properties", cx, scope), "getInt", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "pHeight", OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "Platform", cx, scope), "displayCaps", cx, scope), "platformHeight", cx, scope)) - ScriptRuntime.toNumber(HEIGHT_INSET)), cx, scope), cx, scope, "pHeight");
		// The getx, gety, getw and geth calls below are looked up by name in scope when they run,
		// so they come only after this include.
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "Ti"), "include", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "layout.js", cx, scope);
		// Anchored at 0 on all four sides so it fills the window; every label is added to it, so
		// it must be bound before addLabel runs.
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "baseView"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "UI", cx, scope), "createView", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {"left", "top", "right", "bottom"}, new Object[] {OptRuntime.zeroObj, OptRuntime.zeroObj, OptRuntime.zeroObj, OptRuntime.zeroObj}, new int[] {0, 0, 0, 0}, cx, scope), cx, scope), cx, scope, "baseView");
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "aboutheader"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "UI", cx, scope), "createImageView", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {"url", "left", "top", "width", "height"}, new Object[] {"about_header.png", OptRuntime.callName(new Object[] {OptRuntime.zeroObj}, "getx", cx, scope), OptRuntime.callName(new Object[] {OptRuntime.zeroObj}, "gety", cx, scope), OptRuntime.callName(new Object[] {HEADER_WIDTH}, "getw", cx, scope), OptRuntime.callName(new Object[] {HEADER_HEIGHT}, "geth", cx, scope)}, new int[] {0, 0, 0, 0, 0}, cx, scope), cx, scope), cx, scope, "aboutheader");
		// Clicking the header closes the window (handler id 1)
		Callable addListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "aboutheader"), "addEventListener", cx, scope);
		Scriptable listenerThis = ScriptRuntime.lastStoredScriptable(cx);
		// Its parent scope is the script scope, which is where closeWindowHandler finds win.
		newgame handler = new newgame(scope, cx, 1);
		handler.parentScript = script;
		OptRuntime.call2(addListener, listenerThis, "click", handler, cx, scope);
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "baseView"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "aboutheader"), cx, scope);
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "datasetlabel"), addLabel(cx, scope, "datasetlabel", "", DATASET_TOP, LINE_HEIGHT), cx, scope, "datasetlabel");
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "oellabel"), addLabel(cx, scope, "oellabel", "", OEL_TOP, LINE_HEIGHT), cx, scope, "oellabel");
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "samplelabel"), addLabel(cx, scope, "samplelabel", "", SAMPLES_TOP, SAMPLES_HEIGHT), cx, scope, "samplelabel");
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "score"), OptRuntime.zeroObj, cx, scope, "score");
		// Built after score is set to 0, so it starts as "Score: 0".
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "scorelabel"), addLabel(cx, scope, "scorelabel", ScriptRuntime.add("Score: ", ScriptRuntime.name(cx, scope, "score"), cx), SCORE_TOP, LINE_HEIGHT), cx, scope, "scorelabel");
		// Clicking a category chooses it (handler ids 4 to 8)
		for (int category = 0; category < CATEGORY_TEXT.length; category++) {
			// Category 2, for example, gets top 450 + 2 × 96 = 642 before gety scales it.
			Object label = addLabel(cx, scope, "category" + category, CATEGORY_TEXT[category], OptRuntime.wrapDouble(ScriptRuntime.toNumber(CATEGORY_TOP) + category * ScriptRuntime.toNumber(CATEGORY_STEP)), CATEGORY_HEIGHT);
			addListener = ScriptRuntime.getPropFunctionAndThis(label, "addEventListener", cx, scope);
			listenerThis = ScriptRuntime.lastStoredScriptable(cx);
			handler = new newgame(scope, cx, FIRST_CATEGORY_ID + category);
			handler.parentScript = script;
			OptRuntime.call2(addListener, listenerThis, "click", handler, cx, scope);
		}
		// Must be 0 before the first showDataset call, which adds one to show "Dataset 1 of 20";
		// the labels that call writes to already exist by now.
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "datasetnum"), OptRuntime.zeroObj, cx, scope, "datasetnum");
		OptRuntime.callName0("showDataset", cx, scope);
		// baseView is added to the window last, after the first dataset is already filled in.
		return OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "win"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "baseView"), cx, scope);
	}

	// A label placed by layout.js and added to baseView.
	private static Object addLabel(Context cx, Scriptable scope, String id, Object text, Object top, Integer height)
	{
		// The id lets Phone.find locate the label; the font size goes through geth like a height,
		// so text scales with the screen height.
		Object label = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "UI", cx, scope), "createLabel", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {"id", "text", "left", "top", "width", "height", "font", "textAlign"}, new Object[] {id, text, OptRuntime.callName(new Object[] {LABEL_LEFT}, "getx", cx, scope), OptRuntime.callName(new Object[] {top}, "gety", cx, scope), OptRuntime.callName(new Object[] {LABEL_WIDTH}, "getw", cx, scope), OptRuntime.callName(new Object[] {height}, "geth", cx, scope), ScriptRuntime.newObjectLiteral(new Object[] {"fontSize", "fontWeight", "fontFamily"}, new Object[] {OptRuntime.callName(new Object[] {FONT_SIZE}, "geth", cx, scope), "bold", "Futura"}, new int[] {0, 0, 0}, cx, scope), "center"}, new int[] {0, 0, 0, 0, 0, 0, 0, 0}, cx, scope), cx, scope);
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "baseView"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), label, cx, scope);
		return label;
	}

	private static Object closeWindowHandler(newgame fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		// The call's own scope is ignored; names resolve in the scope where the handler was
		// created.
		Scriptable parentScope = fn.getParentScope();
		OptRuntime.callProp0(ScriptRuntime.name(cx, parentScope, "win"), "close", cx, parentScope);
		return Undefined.instance;
	}

	// showDataset(): the next dataset, its correct category in answer, and the time it is shown.
	private static Object showDataset(newgame fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		Scriptable parentScope = fn.getParentScope();
		double[] dataset = dataset();
		// Index 0 is the OEL; the rest are samples.
		double[] samples = Arrays.copyOfRange(dataset, 1, dataset.length);
		ScriptRuntime.setName(ScriptRuntime.bind(cx, parentScope, "datasetnum"), ScriptRuntime.add(ScriptRuntime.name(cx, parentScope, "datasetnum"), OptRuntime.oneObj, cx), cx, parentScope, "datasetnum");
		// answer comes from the samples as drawn, not from the band dataset() aimed at, so the two
		// can differ.
		ScriptRuntime.setName(ScriptRuntime.bind(cx, parentScope, "answer"), OptRuntime.wrapDouble(category(dataset[0], samples)), cx, parentScope, "answer");
		ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, parentScope, "datasetlabel"), "text", ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add("Dataset ", ScriptRuntime.name(cx, parentScope, "datasetnum"), cx), " of "), DATASETS, cx), cx);
		// OEL 100 prints as "100" rather than "100.0".
		ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, parentScope, "oellabel"), "text", ScriptRuntime.add("OEL: ", shown(dataset[0]), cx), cx);
		StringBuilder text = new StringBuilder("Samples: ");
		for (int i = 0; i < samples.length; i++) {
			// The samples were already rounded by dataset(), so this text parses back to exactly
			// the values answer was computed from; GameTest's answer helper depends on that.
			text.append(i == 0 ? "" : ", ").append(shown(samples[i]));
		}
		ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, parentScope, "samplelabel"), "text", text.toString(), cx);
		// Start time in milliseconds, used for the speed bonus in choose.
		ScriptRuntime.setName(ScriptRuntime.bind(cx, parentScope, "shownat"), OptRuntime.callProp0(ScriptRuntime.newObject(ScriptRuntime.name(cx, parentScope, "Date"), cx, parentScope, ScriptRuntime.emptyArgs), "getTime", cx, parentScope), cx, parentScope, "shownat");
		return Undefined.instance;
	}

	// choose(category): scores the answer, then shows the next dataset or, after the last, the result.
	private static Object choose(newgame fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		Scriptable parentScope = fn.getParentScope();
		// A missing argument becomes undefined, which matches no answer.
		Object category = (args.length < 1 ? ScriptRuntime.padArguments(args, 1) : args)[0];
		// Whole seconds since the dataset was shown, rounded down: 7,900 ms gives 7.
		Object seconds = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, parentScope, "Math"), "floor", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), OptRuntime.wrapDouble((ScriptRuntime.toNumber(OptRuntime.callProp0(ScriptRuntime.newObject(ScriptRuntime.name(cx, parentScope, "Date"), cx, parentScope, ScriptRuntime.emptyArgs), "getTime", cx, parentScope)) - ScriptRuntime.toNumber(ScriptRuntime.name(cx, parentScope, "shownat"))) / ScriptRuntime.toNumber(MILLIS)), cx, parentScope);
		// Loose equality: the handler passes an Integer and answer is a Double, and they compare
		// as numbers.
		if (ScriptRuntime.eq(category, ScriptRuntime.name(cx, parentScope, "answer"))) {
			// At 7 seconds: max(10, 50 − 14) = 36 points; from 20 seconds on, the gain stays at
			// 10.
			ScriptRuntime.setName(ScriptRuntime.bind(cx, parentScope, "score"), ScriptRuntime.add(ScriptRuntime.name(cx, parentScope, "score"), OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, parentScope, "Math"), "max", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), MIN_POINTS, OptRuntime.wrapDouble(ScriptRuntime.toNumber(CORRECT_POINTS) - ScriptRuntime.toNumber(POINTS_PER_SECOND) * ScriptRuntime.toNumber(seconds)), cx, parentScope), cx), cx, parentScope, "score");
		} else {
			// A wrong answer always costs 20, so the score can go below zero.
			ScriptRuntime.setName(ScriptRuntime.bind(cx, parentScope, "score"), OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(cx, parentScope, "score")) - ScriptRuntime.toNumber(WRONG_POINTS)), cx, parentScope, "score");
		}
		ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, parentScope, "scorelabel"), "text", ScriptRuntime.add("Score: ", ScriptRuntime.name(cx, parentScope, "score"), cx), cx);
		// datasetnum was incremented when the current dataset was shown, so after the 20th it
		// equals 20 and the game ends.
		if (ScriptRuntime.cmp_LT(ScriptRuntime.name(cx, parentScope, "datasetnum"), DATASETS)) {
			OptRuntime.callName0("showDataset", cx, parentScope);
		} else {
			// Stored before result.js opens, because that window shows the saved score, as
			// ScreensTest's finishGame relies on.
			OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Ti"), "App", cx, parentScope), "Properties", cx, parentScope), "setInt", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), "score", ScriptRuntime.name(cx, parentScope, "score"), cx, parentScope);
			OptRuntime.callProp0(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Ti"), "UI", cx, parentScope), "createWindow", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {"url", "fullscreen"}, new Object[] {"result.js", Boolean.TRUE}, new int[] {0, 0}, cx, parentScope), cx, parentScope), "open", cx, parentScope);
			// The game window closes after the result window opens, leaving the menu and the
			// result.
			OptRuntime.callProp0(ScriptRuntime.name(cx, parentScope, "win"), "close", cx, parentScope);
		}
		return Undefined.instance;
	}

	private static Object categoryHandler(newgame fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		Scriptable parentScope = fn.getParentScope();
		// Handler id 6, for example, calls choose(2); the click event argument is ignored.
		OptRuntime.callName(new Object[] {new Integer(fn.id - FIRST_CATEGORY_ID)}, "choose", cx, parentScope);
		return Undefined.instance;
	}

	// An OEL, then 1 to 8 samples as shown (3 significant figures), drawn from a lognormal whose
	// 95th percentile falls in a band chosen at random.
	static double[] dataset()
	{
		// BAND_EDGES.length − 1 = 5 bands, each equally likely.
		int band = random.nextInt(BAND_EDGES.length - 1);
		double oel = OELS[random.nextInt(OELS.length)];
		double low = Math.log(BAND_EDGES[band]);
		double high = Math.log(BAND_EDGES[band + 1]);
		// sigma is the log of a geometric standard deviation drawn uniformly between 1.5 and 3.5.
		double sigma = Math.log(1.5 + 2 * random.nextDouble());
		// The target ratio exp(low + (high − low)u) lies in the band, and subtracting Z95 × sigma
		// puts the 95th percentile at the OEL times that ratio. With OEL 10, ratio 0.2 and sigma
		// ln 2: mu = ln 2 − 1.645 × 0.693 ≈ −0.447, and exp(mu + 1.645 sigma) = 2 = 0.2 × 10.
		double mu = Math.log(oel) + low + (high - low) * random.nextDouble() - Z95 * sigma;
		// Length 2 to 9: the OEL plus 1 to 8 samples.
		double[] dataset = new double[2 + random.nextInt(8)];
		dataset[0] = oel;
		for (int i = 1; i < dataset.length; i++) {
			// Rounded at the source so the shown text and the stored value agree.
			dataset[i] = Double.parseDouble(shown(Math.exp(mu + sigma * random.nextGaussian())));
		}
		return dataset;
	}

	static String shown(double value)
	{
		// 0.0123456 becomes "0.0123" and 1234.5 becomes "1230"; toPlainString keeps 100 from
		// printing as "1E+2" after stripTrailingZeros.
		return BigDecimal.valueOf(value).round(new MathContext(3)).stripTrailingZeros().toPlainString();
	}

	// The band where the 95th percentile most likely falls: the likelihood of the samples' logs under
	// normal(mu, sigma), on a grid of mu (their mean plus or minus 4) and sigma (ln 1.05 to ln 4) with a
	// flat prior, summed by the band of each grid point's exp(mu + 1.645 sigma) / OEL.
	public static int category(double oel, double[] samples)
	{
		// Mean of the sample logs, which centres the mu axis. With no samples it stays 0 and every
		// grid point has the same likelihood, so the band holding the most grid points wins.
		double mean = 0;
		for (double sample : samples) {
			mean += Math.log(sample) / samples.length;
		}
		double[] logLikelihood = new double[GRID * GRID];
		int[] band = new int[GRID * GRID];
		double max = Double.NEGATIVE_INFINITY;
		for (int i = 0; i < GRID * GRID; i++) {
			// i / GRID is the mu step and i % GRID the sigma step; mu moves by 8/99 ≈ 0.081 per
			// step.
			double mu = mean - 4 + 8.0 * (i / GRID) / (GRID - 1);
			// Runs from about 0.049 to 1.386 in 99 steps.
			double sigma = Math.log(1.05) + (Math.log(4) - Math.log(1.05)) * (i % GRID) / (GRID - 1);
			// The normal log-likelihood without its constant terms; those are the same at every
			// grid point and cancel when the bands are compared.
			logLikelihood[i] = -samples.length * Math.log(sigma);
			for (double sample : samples) {
				double z = (Math.log(sample) - mu) / sigma;
				logLikelihood[i] -= z * z / 2;
			}
			// The largest value is subtracted later, so that exp does not underflow to 0 at every
			// point when there are many tight samples.
			max = Math.max(max, logLikelihood[i]);
			double ratio = Math.exp(mu + Z95 * sigma) / oel;
			// Walks up while the ratio reaches the next edge, capped at band 4. A ratio of 0.2
			// passes 0.01 and 0.1 but not 0.5, giving band 2; anything below 0.01 is band 0, and
			// anything from 1 up is band 4.
			while (band[i] < BAND_EDGES.length - 2 && ratio >= BAND_EDGES[band[i] + 1]) {
				band[i]++;
			}
		}
		double[] likelihood = new double[BAND_EDGES.length - 1];
		for (int i = 0; i < GRID * GRID; i++) {
			// The best point adds 1, and the others add their likelihood relative to it.
			likelihood[band[i]] += Math.exp(logLikelihood[i] - max);
		}
		int best = 0;
		for (int k = 1; k < likelihood.length; k++) {
			// The strict comparison keeps the lowest band on a tie.
			if (likelihood[k] > likelihood[best]) {
				best = k;
			}
		}
		return best;
	}

	public newgame()
	{
		id = 0;
	}

	/**
	 * initScriptFunction sets this function's parent scope to scope, which the handlers read back
	 * through getParentScope.
	 */
	public newgame(Scriptable scope, Context cx, int id)
	{
		this.id = id;
		initScriptFunction(cx, scope);
	}

	public static void main(String[] args)
	{
		TiScriptRunner.main(new newgame(), args);
	}

	@Override
	public final Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		// Outside a top-level call, Rhino wraps this call and calls back in.
		if (!ScriptRuntime.hasTopCall(cx))
			return ScriptRuntime.doTopCall(this, cx, scope, thisObj, args);
		switch (id) {
		case 0:
			return runScript(this, cx, scope, thisObj, args);
		case 1:
			return closeWindowHandler(this, cx, scope, thisObj, args);
		case 2:
			return showDataset(this, cx, scope, thisObj, args);
		case 3:
			return choose(this, cx, scope, thisObj, args);
		}
		// Every id from 4 up is a category handler.
		return categoryHandler(this, cx, scope, thisObj, args);
	}

	@Override
	public final Object exec(Context cx, Scriptable scope)
	{
		// The script runs with its scope as this and with no arguments.
		return call(cx, scope, scope, null);
	}

	@Override
	public String getFunctionName()
	{
		switch (id) {
		case 2:
			return "showDataset";
		case 3:
			return "choose";
		}
		return "";
	}

	@Override
	public int getLanguageVersion()
	{
		return 0;
	}

	@Override
	public int getParamCount()
	{
		// choose takes category and each handler takes its event; the script body and showDataset
		// take none.
		return id == 0 || id == 2 ? 0 : 1;
	}

	@Override
	public int getParamAndVarCount()
	{
		switch (id) {
		case 0:
			// win plus the twelve names listed below.
			return 13;
		case 2:
			return 0;
		case 3:
			return 2;
		}
		return 1;
	}

	@Override
	public String getParamOrVarName(int index)
	{
		switch (id) {
		case 0:
			switch (index) {
			case 1: return "baseView";
			case 2: return "aboutheader";
			case 3: return "datasetlabel";
			case 4: return "oellabel";
			case 5: return "samplelabel";
			case 6: return "score";
			case 7: return "scorelabel";
			case 8: return "datasetnum";
			case 9: return "answer";
			case 10: return "shownat";
			case 11: return "showDataset";
			case 12: return "choose";
			}
			// Index 0, and any index not listed, names win.
			return "win";
		case 3:
			return index == 0 ? "category" : "seconds";
		}
		// The single parameter of closeWindowHandler and of the category handlers.
		return "e";
	}
}
