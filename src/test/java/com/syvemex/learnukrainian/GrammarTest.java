/*
 * Opens the grammar screen and checks the four topic titles in the list. It then taps the second
 * row and reads the detail fragment placed in the body container. Finally it presses back and
 * expects the container to be empty again. These steps depend on each other: the detail fragment
 * must be on top for back to remove it.
 */
package com.syvemex.learnukrainian;

import static com.syvemex.learnukrainian.TestSupport.idle;
import static com.syvemex.learnukrainian.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvemex.learnukrainian.activity.GrammerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import codepro.GrammarDetailFragment;

@RunWith(RobolectricTestRunner.class)
public class GrammarTest {

    @Test
    public void listsTitlesAndShowsTheTappedTopic() {
        TestSupport.setUpHost();
        GrammerActivity activity = Robolectric.buildActivity(GrammerActivity.class).setup().get();
        idle();
        RecyclerView list = activity.findViewById(R.id.grammer_recyclerview);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_item_grammer_name)).getText().toString());
        }
        assertEquals(Arrays.asList("The alphabet", "Noun gender", "Personal pronouns", "Present tense"), titles);

        // Row 1 is the second title, so the detail text and the action bar title must both be
        // those of noun gender.
        tap(list, 1);
        GrammarDetailFragment detail = (GrammarDetailFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container_body);
        String text = ((TextView) detail.getView().findViewById(R.id.tv_grammar_text)).getText().toString();
        assertTrue(text, text.startsWith("Every noun is masculine, feminine or neuter."));
        assertEquals("Noun gender", activity.getSupportActionBar().getTitle());

        activity.onBackPressed();
        idle();
        // Back pops the detail fragment rather than closing the activity, which leaves nothing in
        // the body container.
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.container_body));
    }
}
