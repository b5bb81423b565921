/*
 * Drives the twenty-question test screen: it builds the screen, reaches each question page through
 * the pager's adapter, clicks options and the finish button, then reads the result text each page
 * shows. The helpers must run in that order, because finish reads page 0 and the results appear
 * only after the click and an idle. The checks cover the page count and tab labels, four distinct
 * options per question, the right and unanswered tallies, and that a fresh test starts with no
 * marks.
 */
package com.syvemex.learnukrainian;

import static com.syvemex.learnukrainian.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syvemex.learnukrainian.activity.TestActivity;
import com.syvemex.learnukrainian.fragment.QuestionFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class FullTestTest {

    @Before
    public void setUp() {
        TestSupport.setUpHost();
    }

    /**
     * Idling after setup lets posted work run before the pages are read, which is why the progress
     * bar is already gone when the first test looks.
     */
    private static TestActivity start() {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        idle();
        return activity;
    }

    /**
     * Goes through the adapter's instantiateItem so any of the twenty positions can be reached,
     * not only pages the pager has laid out.
     */
    private static QuestionFragment page(TestActivity activity, int position) {
        ViewPager pager = activity.findViewById(R.id.viewpager);
        return (QuestionFragment) pager.getAdapter().instantiateItem(pager, position);
    }

    /**
     * Option is a child index in the page's options group, 0 to 3, and it lines up with the index
     * into getOptions, as the first test checks for the correct index.
     */
    private static void choose(QuestionFragment page, int option) {
        page.optionsGroup.getChildAt(option).performClick();
    }

    private static void finish(TestActivity activity) {
        page(activity, 0).getView().findViewById(R.id.btn_question_finish).performClick();
        idle();
    }

    @Test
    public void buildsTwentyPagesFromTheSeededWords() {
        TestActivity activity = start();
        assertEquals(View.GONE, activity.findViewById(R.id.test_progressbar).getVisibility());
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(20, tabs.getTabCount());
        assertEquals("1", tabs.getTabAt(0).getText());
        assertEquals("20", tabs.getTabAt(19).getText());
        QuestionFragment first = page(activity, 0);
        assertEquals(first.question.getOptions()[first.question.correctIndex],
                ((TextView) first.optionsGroup.getChildAt(first.question.correctIndex)).getText().toString());
    }

    @Test
    public void everyQuestionOffersFourDifferentWords() {
        // A few tests, so that some answer falls on an index where a distractor offset meets it.
        for (int run = 0; run < 5; run++) {
            TestActivity activity = start();
            for (int i = 0; i < 20; i++) {
                assertEquals(4, new HashSet<>(Arrays.asList(page(activity, i).question.getOptions())).size());
            }
        }
    }

    @Test
    public void finishingCountsRightAndUnansweredQuestions() {
        TestActivity activity = start();
        for (int i = 0; i < 3; i++) {
            choose(page(activity, i), page(activity, i).question.correctIndex);
        }
        QuestionFragment wrong = page(activity, 3);
        // (correctIndex + 1) % 4 always picks another option: correct 3 gives 0, and correct 1
        // gives 2.
        choose(wrong, (wrong.question.correctIndex + 1) % 4);
        finish(activity);

        assertEquals("Result", activity.getSupportActionBar().getTitle());
        String right = page(activity, 0).resultView.getText().toString();
        assertTrue(right, right.startsWith("Right. Right answer: "));
        // Three right answers, one wrong and sixteen untouched make up the twenty questions; the
        // wrong one counts in neither tally.
        assertTrue(right, right.endsWith("Right answers: 3, unanswered: 16"));
        String verdict = wrong.resultView.getText().toString();
        assertTrue(verdict, verdict.startsWith("Wrong. Right answer: " + wrong.question.getOptions()[wrong.question.correctIndex]));
        assertTrue(page(activity, 10).resultView.getText().toString().startsWith("Not answered."));
    }

    @Test
    public void aSecondTestDoesNotCountTheFirstOnesMarks() {
        TestActivity first = start();
        choose(page(first, 0), page(first, 0).question.correctIndex);
        finish(first);

        // A second activity runs over the same app with no choices made, so all twenty must come
        // out unanswered; marks from the first run must not carry over.
        TestActivity second = start();
        finish(second);
        assertTrue(page(second, 0).resultView.getText().toString().endsWith("Right answers: 0, unanswered: 20"));
    }
}
