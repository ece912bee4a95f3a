/*
 * Checks the built app under Robolectric: exactly one activity in the app's own package answers
 * the launcher intent, and the guide screen layout inflates with its splash image and bottom bar.
 */
package com.bill.jn.nm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The build's pipeline: the manifest's launcher resolves and an app layout inflates. */
@RunWith(RobolectricTestRunner.class)
public class PipelineTest {

    @Test
    public void launcherResolvesAndAppLayoutInflates() {
        Application app = RuntimeEnvironment.getApplication();
        // setPackage limits the query to this app, so activities from other packages cannot change
        // the count.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        assertEquals(1, found.size());
        assertEquals("com.fensazo.wangcai.activity.GuidePagesActivity", found.get(0).activityInfo.name);

        // Inflated with no parent, so only the layout's own views are checked.
        View root = LayoutInflater.from(app).inflate(R.layout.activity_guide_pages, null);
        assertNotNull(root.findViewById(R.id.splash_img));
        assertNotNull(root.findViewById(R.id.ll_bottom));
    }
}
