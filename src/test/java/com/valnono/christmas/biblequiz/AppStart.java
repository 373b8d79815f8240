/*
 * Finds the launcher activity through the package manager, starts it under Robolectric with native
 * drawing, and lets the main looper run for a second so posted work settles. It then prints each
 * text view's text, depth first, and draws the window's decor view into a PNG under
 * target/screens.
 */
package com.valnono.christmas.biblequiz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/*
 * Starts the app as its host does: the manifest's launcher activity, here under Robolectric with a
 * media decoder registered. Prints the texts on the screen and saves target/screens/main.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		// Gives every media data source a 200 ms duration and no preparation delay, so playing a
		// sound does not fail for lack of media info.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(200, 0));
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(app.getPackageName());
		// get(0) throws if the manifest declares no launcher activity.
		ResolveInfo launcher = app.getPackageManager().queryIntentActivities(launch, 0).get(0);
		launch.setClassName(app, launcher.activityInfo.name);
		Activity activity = Robolectric.buildActivity(
				Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), launch).setup().get();
		// Moves the clock one second so that delayed work posted during setup runs before the
		// screen is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

		View root = activity.getWindow().getDecorView();
		printTexts(root);
		// createBitmap throws if the decor view has not been laid out to a nonzero size.
		Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bmp));
		new File("target/screens").mkdirs();
		try (FileOutputStream out = new FileOutputStream("target/screens/main.png")) {
			bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/**
	 * Button extends TextView, so button labels are printed too.
	 */
	private void printTexts(View view) {
		if (view instanceof TextView)
			System.out.println(((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				printTexts(((ViewGroup) view).getChildAt(i));
	}
}
