package com.torrano.GetFishy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSurfaceView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.IntBinaryOperator;

/**
 * Plays the host's and the player's parts for the tests: follows the intents that one screen
 * starts to the next, fires the surface callbacks, and taps the game view.
 */
final class Play {

	/** Scores a point by the fish and octopuses on it; the best positive score is tapped. */
	static final IntBinaryOperator FISH = (fish, octo) -> octo > 0 ? 0 : fish;
	static final IntBinaryOperator OCTOPUS = (fish, octo) -> octo;
	static final IntBinaryOperator WATER = (fish, octo) -> fish + octo == 0 ? 1 : 0;

	/** Launches the home screen with the given progress saved (key, value, key, value...). */
	static ActivityController<Main> launch(Object... saved) {
		SharedPreferences.Editor editor = prefs().edit();
		for (int i = 0; i < saved.length; i += 2) editor.putInt((String) saved[i], (Integer) saved[i + 1]);
		editor.commit();
		return Robolectric.buildActivity(Main.class).setup();
	}

	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", 0);
	}

	/** Back home: the old home screen is finished, as CLEAR_TOP does, and a new one opens. */
	static ActivityController<Main> home(ActivityController<Main> old, Activity from) {
		Intent intent = started(from, Main.class);
		old.pause().stop().destroy();
		return Robolectric.buildActivity(Main.class, intent).setup();
	}

	/** The last screen that from started, opened as the manifest resolves its intent. */
	static <T extends Activity> T next(Activity from, Class<T> screen) {
		return open(from, screen).get();
	}

	static <T extends Activity> ActivityController<T> open(Activity from, Class<T> screen) {
		return Robolectric.buildActivity(screen, started(from, screen)).setup();
	}

	/** New Game from a fresh home screen, with the game surface up. */
	static GameView newGame() {
		return startGame(launch().get(), R.id.buttonstart);
	}

	/** A button that opens the game screen, with the game surface up. */
	static GameView startGame(Activity screen, int button) {
		click(screen, button);
		return surface(next(screen, GetFishyActivity.class));
	}

	static GetFishyActivity game(GameView view) {
		return (GetFishyActivity) view.getContext();
	}

	static AlertDialog dialog() {
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	static void press(int button) {
		dialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static int icon(Drawable drawable) {
		return shadowOf(drawable).getCreatedFromResId();
	}

	static Intent started(Activity from, Class<? extends Activity> screen) {
		Intent intent = last(from);
		assertEquals(screen.getName(), from.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
		return intent;
	}

	/** The screen most recently started; the older ones are dropped. */
	static Intent last(Activity from) {
		Intent last = shadowOf(from).getNextStartedActivity();
		while (shadowOf(from).getNextStartedActivity() != null) ;
		return last;
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	static void click(Activity screen, int id) {
		screen.findViewById(id).performClick();
	}

	/** The host's part: the game surface is created, then sized to the view. */
	static GameView surface(GetFishyActivity game) {
		GameView view = game.findViewById(R.id.game_view);
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
			callback.surfaceCreated(holder);
			callback.surfaceChanged(holder, PixelFormat.RGBA_8888, view.getWidth(), view.getHeight());
		}
		return view;
	}

	/** The host takes the game surface away, as when the screen goes off. */
	static void surfaceGone(GameView view) {
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) callback.surfaceDestroyed(holder);
	}

	/** A finger down and up at the best point for the goal, after the 300 ms pause. */
	static void tap(GameView view, IntBinaryOperator goal) {
		float[] at = spot(view, goal);
		set(view, "lastClick", 0L);
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, at[0], at[1], 0));
	}

	/** Casts nets where the most fish are until none is left; returns the nets used. */
	static int catchAll(GameView view) {
		int nets = 0;
		while (!fish(view).isEmpty()) {
			tap(view, FISH);
			nets++;
		}
		return nets;
	}

	static List<Sprite> fish(GameView view) {
		return get(view, "sprites");
	}

	static List<OctoSprite> octopuses(GameView view) {
		return get(view, "osprites");
	}

	/** Where no point serves, as when octopuses hide a fish, the player waits for a frame. */
	private static float[] spot(GameView view, IntBinaryOperator goal) {
		Canvas frame = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
		for (int frames = 0; frames < 100; frames++) {
			float[] best = null;
			int most = 0;
			for (float x = 1; x < view.getWidth(); x += 3)
				for (float y = 1; y < view.getHeight(); y += 3) {
					int score = goal.applyAsInt(on(fish(view), x, y), on(octopuses(view), x, y));
					if (score > most) {
						most = score;
						best = new float[] {x, y};
					}
				}
			if (best != null) return best;
			view.onDraw(frame);
		}
		throw new AssertionError("no place to tap");
	}

	private static int on(List<? extends Sprite> sprites, float x, float y) {
		int n = 0;
		for (Sprite s : sprites) if (s.isCollition(x, y)) n++;
		return n;
	}

	@SuppressWarnings("unchecked")
	static <T> T get(Object o, String name) {
		try {
			return (T) field(o, name).get(o);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	static void set(Object o, String name, Object value) {
		try {
			field(o, name).set(o, value);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	private static Field field(Object o, String name) throws NoSuchFieldException {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}
}
