/*
 * Runs as a JUnit test so that it has Robolectric's Android host. It resolves the launcher entry
 * by asking the package manager for ACTION_MAIN with CATEGORY_LAUNCHER, limited to this package,
 * and builds that activity by class name. It then walks the view tree to print the visible text
 * and renders the decor view into a PNG.
 */
package scot.thehub.flappyunicorn;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;

/**
 * The start (mvn test -Dtest=Launcher): opens the launcher activity that the manifest declares in
 * the host, here Robolectric, as a device's launcher would, prints what the title screen shows and
 * saves a picture of it as target/title-screen.png. Not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher extends Screens {

    @Test
    public void start() throws Exception {
        Context device = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(device.getPackageName());
        // get(0) takes the first match; a package with no launcher entry throws here.
        ResolveInfo launcher = device.getPackageManager().queryIntentActivities(main, 0).get(0);
        main.setClassName(device, launcher.activityInfo.name);
        // setup() takes the activity through create, start, resume and visible, so the decor view
        // has a size before the bitmap is made from it.
        Activity app = Robolectric.buildActivity(
                Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), main).setup().get();

        View screen = app.getWindow().getDecorView();
        System.out.println("Started " + launcher.activityInfo.name + "; the screen shows:");
        show(screen);
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The path is relative to the working directory; if target does not exist, the stream
        // constructor throws.
        try (FileOutputStream out = new FileOutputStream("target/title-screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture of it: target/title-screen.png");
    }

    /**
     * Depth-first: a TextView, which includes buttons, is printed only when shown and is not
     * descended into; any other group is recursed child by child.
     */
    static void show(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + view.getClass().getSimpleName() + " \"" + ((TextView) view).getText() + "\"");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                show(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
