/*
 * Renders an activity's decor view into a full-size ARGB bitmap, either to write it out as a PNG
 * or to count its colours, and reads the Text strings that Compose shows on screen. The bitmap
 * helpers redraw the view on every call and keep no state between calls. For the texts, a
 * depth-first search of the view tree finds a Compose host, and a recursive walk of its unmerged
 * semantics tree then gathers every Text value in pre-order.
 */
package testutil;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import org.robolectric.shadows.ShadowLooper;

/** Test helpers: screenshot of an activity's decor view, Compose texts via semantics. */
public final class Screens {
    private Screens() {}

    /** Draws the decor view into a bitmap (needs @GraphicsMode(NATIVE)) and writes a PNG. */
    public static File save(Activity activity, String name) throws IOException {
        // let pending animations (ripples, checkbox AVD transitions) finish: advance the paused clock
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        View root = activity.getWindow().getDecorView();
        // The size comes from the laid-out decor view, so the activity must have been laid out
        // first: a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The file goes under the screenshot.dir property, or target/screenshots relative to the
        // working directory; a name with slashes makes subdirectories.
        File out = new File(System.getProperty("screenshot.dir", "target/screenshots"), name);
        // The result of mkdirs is ignored: if the directory can't be made, the FileOutputStream
        // constructor throws the IOException instead.
        out.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            // PNG is lossless, so the quality argument has no effect; compress reports failure
            // only through its return value.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, os)) throw new IOException("compress failed");
        }
        return out.getAbsoluteFile();
    }

    /** Number of distinct colours in a (down-sampled) bitmap of the decor view: 1 means blank. */
    public static int distinctColors(Activity activity) {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        java.util.Set<Integer> colors = new java.util.HashSet<>();
        // Every fourth pixel is sampled in each direction: a 1080×2400 view checks 270×600 =
        // 162,000 pixels, so a detail thinner than 4 px can be missed.
        for (int y = 0; y < bitmap.getHeight(); y += 4)
            for (int x = 0; x < bitmap.getWidth(); x += 4) colors.add(bitmap.getPixel(x, y));
        return colors.size();
    }

    /** All Text semantics of the first Compose root found under the decor view. */
    public static List<String> composeTexts(Activity activity) {
        ViewRootForTest owner = findComposeRoot(activity.getWindow().getDecorView());
        if (owner == null) throw new AssertionError("no Compose root view");
        List<String> texts = new ArrayList<>();
        // The unmerged tree keeps each node's own text, and the pre-order walk lists a parent's
        // strings before its children's.
        collect(owner.getSemanticsOwner().getUnmergedRootSemanticsNode(), texts);
        return texts;
    }

    private static void collect(SemanticsNode node, List<String> out) {
        // getOrNull gives null for a node that has no Text property; a node can carry several
        // strings, hence the list.
        List<AnnotatedString> t = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
        if (t != null) for (AnnotatedString s : t) out.add(s.getText());
        for (SemanticsNode c : node.getChildren()) collect(c, out);
    }

    private static ViewRootForTest findComposeRoot(View v) {
        if (v instanceof ViewRootForTest) return (ViewRootForTest) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                ViewRootForTest r = findComposeRoot(g.getChildAt(i));
                // The first match ends the search, so the siblings after it are never visited.
                if (r != null) return r;
            }
        }
        return null;
    }
}
