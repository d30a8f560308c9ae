package start;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrivel.music.first.screen.HomeActivity;
import com.lanrivel.music.first.screen.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import localserver.LocalServer;
import network.ServerSettings;

/**
 * The start: runs the app as the phone does, from its launcher activity SplashActivity (with
 * MainApplication created first), with the local server of stubs/ running and the app's server
 * setting pointed at it, until HomeActivity shows. Prints the texts on Home and saves a picture of
 * it to target/start/home.png. Run with: mvn -B test -Pstart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        LocalServer server = LocalServer.start(0, "stubs/catalogue.tsv");
        String url = server.baseUrl();
        ServerSettings.INSTANCE.setVideoSite(url);
        ServerSettings.INSTANCE.setSuggestHost(url);
        ServerSettings.INSTANCE.setThumbnailHost(url);
        ServerSettings.INSTANCE.setAvatarHost(url);
        ServerSettings.INSTANCE.setConverterSite(url);
        System.out.println("local server at " + url);

        Application application = RuntimeEnvironment.getApplication();
        // The user grants the storage permission when Home asks for it.
        shadowOf(application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = null;
        for (int i = 0; i < 400 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
            if (next == null) Thread.sleep(50);
        }
        if (next == null || !HomeActivity.class.getName().equals(next.getComponent().getClassName())) {
            throw new IllegalStateException("SplashActivity did not open HomeActivity: " + next);
        }

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        // Lets Home's background loads finish and its frames be laid out.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }

        View root = home.getWindow().getDecorView();
        System.out.println("HomeActivity shows:");
        printTexts(root);
        File out = new File("target/start/home.png");
        out.getParentFile().mkdirs();
        save(root, out);
        System.out.println("picture of Home: " + out.getAbsolutePath());
        server.stop();
    }

    private static void printTexts(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) System.out.println("  " + text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }

    private static void save(View root, File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
