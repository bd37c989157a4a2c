/*
 * Runs the app once inside Robolectric as a tool rather than a check: it reaches a screen, draws
 * its whole window into a bitmap saved as a PNG and prints the texts showing on it. Two system
 * properties choose how the app is started; with neither set it goes through the intro with no
 * action.
 */
package com.braravia.horoscope;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braravia.horoscope.activity.MainMenuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Starts the app in Robolectric (its host here): the launcher through to the main menu, or, with
 * -Dstart.data, MainMenuActivity as a link opens it. -Dstart.action sets the intent's action.
 * Saves target/screen.png and prints the visible texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws IOException {
		String action = System.getProperty("start.action", "");
		String data = System.getProperty("start.data", "");
		Activity screen;
		if (data.isEmpty()) {
			// Without data the launcher path is taken, passing the action only when one was given.
			screen = Launch.throughIntro(action.isEmpty() ? null : action);
		} else {
			Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainMenuActivity.class);
			// A link without an explicit action is sent as ACTION_VIEW.
			intent.setAction(action.isEmpty() ? Intent.ACTION_VIEW : action).setData(Uri.parse(data));
			screen = Launch.main(intent);
		}
		View root = screen.getWindow().getDecorView();
		// Sized from the decor view's laid-out width and height; NATIVE graphics mode makes draw
		// produce real pixels into it.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The path is relative to the working directory; if target/ does not exist the stream
		// throws and the test fails.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			// PNG is lossless, so the quality argument of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen: " + screen.getClass().getSimpleName() + ", saved to target/screen.png");
		printTexts(root);
	}

	private static void printTexts(View view) {
		// Only non-empty texts of TextViews actually shown are printed, so hidden branches add
		// nothing while the walk still descends into them.
		if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		// Recurses depth-first, printing texts in the tree's child order.
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
