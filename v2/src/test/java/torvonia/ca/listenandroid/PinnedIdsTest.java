package torvonia.ca.listenandroid;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import androidx.test.core.app.ApplicationProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Code uses the ids of the committed app_v2/R.java as numbers: the generated R must keep them. */
@RunWith(RobolectricTestRunner.class)
public class PinnedIdsTest {
    @Test
    public void committedIdsKeepTheirValuesAndResolve() {
        Context context = ApplicationProvider.getApplicationContext();
        assertEquals(2132017196, torvonia.ca.listenandroid.app_v2.R.string.app_name);
        assertEquals("string", context.getResources().getResourceTypeName(2132017196));
        assertEquals(context.getString(R.string.app_name), context.getString(2132017196));
    }
}
