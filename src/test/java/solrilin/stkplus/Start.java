/*
 * Renders MainActivity as a first-time user sees it, with the disclaimer dialog over the main
 * screen, and prints each visible non-empty text of both windows in tree order. The dialog has its
 * own window, so the screenshot is put together by hand: the screen is drawn, darkened with a
 * translucent black fill, and the dialog is drawn centered on top. GraphicsMode NATIVE lets the
 * canvas draw real pixels.
 */
package solrilin.stkplus;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

import solrilin.stkplus.activities.MainActivity;

/**
 * The start, no test: the launcher activity as a first-time user meets it. Prints the texts on
 * screen and writes target/start.png. Run with: mvn test -Pstart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        View screen = Robolectric.buildActivity(MainActivity.class).setup().get().getWindow().getDecorView();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        System.out.println("== Main screen");
        printTexts(screen);
        System.out.println("== Dialog");
        printTexts(dialog);

        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        canvas.drawColor(Color.argb(150, 0, 0, 0));
        // Offsetting by half the size difference centers the dialog; for example, a screen 1080
        // wide and a dialog 900 wide give an x offset of 90.
        canvas.translate((screen.getWidth() - dialog.getWidth()) / 2f, (screen.getHeight() - dialog.getHeight()) / 2f);
        dialog.draw(canvas);
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start.png");
    }

    private static void printTexts(View view) {
        // A hidden view ends its branch, so nothing inside a GONE or INVISIBLE parent is printed;
        // a TextView with text is printed and not walked into.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
