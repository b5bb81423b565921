/*
 * Exercises the quiz screens: the topic list that opens a three-tab detail screen, and the
 * reading, listening and speaking tabs of the quiz activity. Each quiz test builds the activity
 * with a category name and id in its intent. It reaches the tab's fragment through the pager
 * adapter and drives it through its public buttons and fields. Speech recognition is faked by
 * reading the intent the fragment starts for a result and feeding a result intent back to the
 * activity.
 */
package com.syvemex.learnukrainian;

import static com.syvemex.learnukrainian.TestSupport.idle;
import static com.syvemex.learnukrainian.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syvemex.learnukrainian.activity.QuizActivity;
import com.syvemex.learnukrainian.activity.TestTopicActivity;
import com.syvemex.learnukrainian.activity.TestTopicDetailActivity;
import com.syvemex.learnukrainian.utils.AppController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import codepro.ListeningTestFragment;
import codepro.SpeakingTestFragment;
import codepro.TestReadingFragment;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    @Before
    public void setUp() {
        TestSupport.setUpHost();
    }

    /**
     * Puts the category name and id extras into the launch intent, then idles so work posted
     * during setup has run before the test reads the screen.
     */
    private static <T extends AppCompatActivity> T openQuiz(Class<T> type, String name, String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        intent.putExtra("category_name", name);
        intent.putExtra("category_id", id);
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Fetches a tab's fragment through instantiateItem: 0 is Reading, 1 is Listening and 2 is
     * Speaking, matching the tab order assertThreeTabs checks.
     */
    private static Object page(AppCompatActivity activity, int position) {
        return ((ViewPager) activity.findViewById(R.id.viewpager)).getAdapter().instantiateItem(activity.findViewById(R.id.viewpager), position);
    }

    private static void assertThreeTabs(AppCompatActivity activity, String title) {
        assertEquals(title, activity.getSupportActionBar().getTitle());
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals(Arrays.asList("Reading", "Listening", "Speaking"),
                Arrays.asList(tabs.getTabAt(0).getText(), tabs.getTabAt(1).getText(), tabs.getTabAt(2).getText()));
    }

    @Test
    public void topicTapOpensTheTopicsThreeTabs() {
        TestTopicActivity topics = Robolectric.buildActivity(TestTopicActivity.class).setup().get();
        idle();
        // Row 1 is the second topic, so the intent carries id "2" and the detail screen is titled
        // Family, the second seeded category.
        tap(topics.findViewById(R.id.test_topic_recyclerview), 1);
        Intent intent = shadowOf(topics).getNextStartedActivity();
        assertEquals(TestTopicDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("category_id"));
        TestTopicDetailActivity detail = Robolectric.buildActivity(TestTopicDetailActivity.class, intent).setup().get();
        idle();
        assertThreeTabs(detail, "Family");
    }

    @Test
    public void readingTabRunsARound() {
        QuizActivity quiz = openQuiz(QuizActivity.class, "Random test", "");
        TestReadingFragment reading = (TestReadingFragment) page(quiz, 0);
        // Before Start, an answer click only shows a toast and leaves the round unchanged.
        reading.answerButton1.performClick();
        assertEquals("Press Start first", ShadowToast.getTextOfLatestToast());

        reading.startButton.performClick();
        idle();
        assertEquals("Stop", reading.startButton.getText().toString());
        // idle advances the clock two seconds, so the timer can only show a single-digit second
        // count.
        assertTrue(reading.timeView.getText().toString().matches("00:0[0-9]"));

        Button[] buttons = {reading.answerButton1, reading.answerButton2, reading.answerButton3, reading.answerButton4};
        // correctAnswer indexes the four buttons in this array order, so clicking that button adds
        // one point.
        buttons[reading.correctAnswer].performClick();
        assertEquals(1, reading.score);
        assertEquals("Score: 1", reading.scoreView.getText().toString());

        // A wrong answer ends the round, and the game-over dialog reports the best score so far,
        // 1.
        buttons[(reading.correctAnswer + 1) % 4].performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("High score: 1", ((TextView) dialog.findViewById(R.id.dialog_high_score)).getText().toString());
        // Retry resets the score to 0, and the score label drops its number entirely.
        dialog.findViewById(R.id.btn_dialog_retry).performClick();
        assertEquals(0, reading.score);
        assertEquals("Score:", reading.scoreView.getText().toString());

        // Game over, then the dialog is dismissed with back: the buttons wait for Start again.
        buttons[(reading.correctAnswer + 1) % 4].performClick();
        // cancel is what back does to a dialog, so this path skips Retry.
        ShadowDialog.getLatestDialog().cancel();
        buttons[reading.correctAnswer].performClick();
        assertEquals(0, reading.score);
        // The round stays stopped after the cancel: no point is added and the start prompt shows
        // again.
        assertEquals("Press Start first", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void listeningTabPlaysAndScores() {
        QuizActivity quiz = openQuiz(QuizActivity.class, "Animals", "3");
        ListeningTestFragment listening = (ListeningTestFragment) page(quiz, 1);
        // Listen starts the shared player held in AppController, which is why isPlaying is checked
        // there.
        listening.listenButton.performClick();
        assertTrue(AppController.mediaPlayer.isPlaying());
        assertTrue(listening.current.getVoice().startsWith("uk_"));

        String heard = listening.current.getEnglish();
        // The button at correctAnswer shows the English of the word just played.
        assertEquals(heard, listening.answerButtons[listening.correctAnswer].getText().toString());
        listening.answerButtons[listening.correctAnswer].performClick();
        assertEquals("Score: 1", listening.scoreView.getText().toString());

        // A wrong pick keeps the score at 1 and shows a toast naming the right answer.
        listening.answerButtons[(listening.correctAnswer + 1) % 4].performClick();
        assertEquals("Score: 1", listening.scoreView.getText().toString());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("The right answer was "));
    }

    @Test
    public void speakingTabScoresAMatchAndToastsAMiss() {
        QuizActivity quiz = openQuiz(QuizActivity.class, "Numbers", "5");
        SpeakingTestFragment speaking = (SpeakingTestFragment) page(quiz, 2);
        assertEquals(speaking.current.getTranslation(), speaking.ukrainianView.getText().toString());

        // listen starts a recognition request for a result; the next two asserts read it back from
        // the activity's shadow.
        speaking.listen();
        Intent asked = shadowOf(quiz).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.getAction());
        assertEquals("uk-UA", asked.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        // The result has a leading space, capitals and a trailing "!", yet it still scores, so the
        // comparison tolerates those differences.
        shadowOf(quiz).receiveResult(asked, Activity.RESULT_OK, heard(" " + speaking.current.getTranslation().toUpperCase() + "!"));
        assertEquals("Score: 1", speaking.scoreView.getText().toString());

        speaking.listen();
        // A phrase that is not the shown word gives no point, and the toast echoes what was heard.
        shadowOf(quiz).receiveResult(shadowOf(quiz).getNextStartedActivityForResult().intent, Activity.RESULT_OK, heard("щось"));
        assertEquals("Score: 1", speaking.scoreView.getText().toString());
        assertEquals("Heard: щось", ShadowToast.getTextOfLatestToast());

        // With activity checking on, the recogniser intent resolves to nothing here, so listen
        // takes its no-recogniser path.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        speaking.listen();
        assertEquals("No speech recogniser is installed", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Builds the result intent a recogniser would return: EXTRA_RESULTS with a single candidate
     * string.
     */
    private static Intent heard(String text) {
        return new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList(text)));
    }
}
