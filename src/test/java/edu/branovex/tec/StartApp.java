/*
 * Smoke run of the launcher screen under Robolectric with native graphics. The decor view is drawn
 * into a bitmap and written as a PNG. Then the text of every shown TextView under that view is
 * printed.
 */
package edu.branovex.tec;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import edu.branovex.tec.editor.TecDeviceOrEditorActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in Robolectric: runs the launcher, saves a picture of its window as
 * target/start.png and prints the texts on it. Run with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		TecDeviceOrEditorActivity activity = Robolectric.setupActivity(TecDeviceOrEditorActivity.class);
		View root = activity.getWindow().getDecorView();
		// createBitmap throws on a zero width or height, so this relies on setupActivity having
		// laid out the window.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File picture = new File("target/start.png");
		try (FileOutputStream out = new FileOutputStream(picture)) {
			// PNG is lossless, so the quality argument 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Window saved as " + picture.getAbsolutePath());
		printTexts(root);
	}

	private static void printTexts(View pView) {
		// isShown is false when this view or any ancestor is not visible. Text in hidden parts is
		// therefore skipped, even though the walk still descends into them.
		if (pView instanceof TextView && pView.isShown()) {
			System.out.println("  " + ((TextView) pView).getText());
		}
		if (pView instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) pView).getChildCount(); i++) {
				printTexts(((ViewGroup) pView).getChildAt(i));
			}
		}
	}
}
