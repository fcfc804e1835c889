package com.torrano.GetFishy;

import static com.torrano.GetFishy.Play.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.Menu;
import android.widget.Button;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The home screen's jobs, each from the launch. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {

	private static final String STORE = "market://details?id=";

	@Test
	public void mainOpensWithItsButtons() {
		Main main = launch().get();
		int[] ids = {R.id.buttonstart, R.id.buttonresume, R.id.button1, R.id.button3, R.id.button9, R.id.button4};
		String[] words = {"New Game", "Resume", "Try Again", "High Score", "Rate", "Exit"};
		for (int i = 0; i < ids.length; i++) assertEquals(words[i], ((Button) main.findViewById(ids[i])).getText());
	}
}
