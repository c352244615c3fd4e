/*
 * A smoke run of the book screen that asserts nothing, so it fails only when startup, drawing or
 * the file write throws.
 */
package org.garvivo.android.feelingsksticker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.garvivo.android.feelingsksticker.ui.activity.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Starts the book under Robolectric, writes target/screen.png and prints the page title. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
  @Test
  public void start() throws Exception {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    View window = activity.getWindow().getDecorView();
    // setup makes the activity visible, which lays the window out, so its size is real; a zero
    // width or height would make createBitmap throw.
    Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
    window.draw(new Canvas(bitmap));
    // The target directory must exist or FileOutputStream throws; the quality argument is ignored
    // because PNG is lossless.
    try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("Page: " + ((TextView) activity.findViewById(R.id.TextTitle)).getText());
  }
}
