/*
 * Launches the main activity under Robolectric and lets the main looper run. It then collects the
 * text of each grid row and each drawer row. The test checks that the running application is the
 * instance AppController returns and that the grid lists the eight seeded categories in order. The
 * action bar title and the drawer titles are only printed.
 */
package com.syvemex.learnukrainian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvemex.learnukrainian.activity.MainActivity;
import com.syvemex.learnukrainian.utils.AppController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Starts the app as its manifest declares it and prints what the main screen holds.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startShowsSeededCategoriesInTheGrid() {
        // Runs before the build, so AsyncTask work started while the activity is set up runs
        // inline.
        TestSupport.setUpHost();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.idle();

        assertSame(RuntimeEnvironment.getApplication(), AppController.getInstance());
        RecyclerView grid = activity.findViewById(R.id.main_recyclerview);
        List<String> names = new ArrayList<>();
        // getChildCount counts only laid-out rows, so this list holds what the grid has bound on
        // screen, not the adapter's full count.
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.tv_main_item_name)).getText().toString());
        }
        RecyclerView drawer = activity.findViewById(R.id.drawerList);
        List<String> items = new ArrayList<>();
        for (int i = 0; i < drawer.getChildCount(); i++) {
            items.add(((TextView) drawer.getChildAt(i).findViewById(R.id.tv_drawer_title)).getText().toString());
        }
        System.out.println("Main screen: " + activity.getSupportActionBar().getTitle() + ", grid " + names + ", drawer " + items);
        assertEquals(Arrays.asList("Food", "Family", "Animals", "Colours", "Numbers", "Body", "Home", "Weather"), names);
    }
}
