package com.peltelin.driver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.didi.sdk.business.core.home.api.HomeItemViewType;
import com.didi.sdk.foundation.passport.sdk.hundredsixtyonepwiyysc.DriverLoginSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import backend.BackendServer;

/**
 * Starts the app as Android would (the manifest's application, then its launcher activity), signs a
 * driver in on the login screen that it opens (phone from -Dphone), prints the texts of each screen
 * and draws the home screen to target/screen.png. Run with the README's start
 * command; the test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // what the operator has published on the back-end stand-in for the home page
        BackendServer.get().publishHomeItem(HomeItemViewType.ItemViewType.TYPE_HEADER, "Today");
        BackendServer.get().publishHomeItem(HomeItemViewType.ItemViewType.TYPE_HOME_CARD, "Go online to take orders");
        Activity activity = Launcher.launch().get();
        print(activity);
        // a screen that the app opens on top of the home screen (the login screen) is shown next;
        // the driver signs in there and comes back to the home page
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Null when the home screen started nothing on top of itself.
        if (next != null && next.getComponent() != null) {
            print(Launcher.launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).get());
            // The phone from -Dphone, with a default number when none is given.
            Launcher.signIn(System.getProperty("phone", "13800000000"));
            Launcher.await("signed in", DriverLoginSdk::isLoggedIn);
            // The same home activity, printed again after the sign-in.
            print(activity);
        }
        View root = activity.getWindow().getDecorView();
        // The window has not been laid out at this size. Measuring and laying it out at exactly
        // 1080x1920 is needed before drawing.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        // Real pixels come from the NATIVE graphics mode set on the class.
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target directory must already
        // exist.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Drawn to target/screen.png");
    }

    private static void print(Activity activity) throws InterruptedException {
        Launcher.await("the screen settles", () -> true);
        System.out.println("Screen of " + activity.getClass().getName() + ":");
        printTexts(activity.getWindow().getDecorView());
    }

    private static void printTexts(View view) {
        // A view that isn't visible is skipped, along with everything inside it.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field shows its hint, so the hint is printed instead. Nothing is printed
            // when both are empty.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) System.out.println("  " + shown);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
