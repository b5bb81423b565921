/*
 * Builds a 20-question multiple-choice test from the word table and shows one numbered tab per
 * question. onCreate starts LoadWordsTask, which decrypts each row into a Word and records up to
 * 900 row positions. Its onPostExecute starts BuildQuestionsTask, which shuffles those positions,
 * takes the first 20 as answers, gives each question four options and then attaches the pager
 * adapter. Fragments report picks through onAnswerSelected, and onTestFinished tallies ScoreStore
 * marks, stamps the totals on every question and broadcasts ACTION_SHOW_RESULT. questions,
 * numberLabels and shuffledIndices are written on background threads and read on the main thread
 * after each task finishes.
 */
package com.syvemex.learnukrainian.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import codepro.DatabaseHelper;
import codepro.Question;
import codepro.QuestionPagerAdapter;
import codepro.ScoreStore;
import codepro.TestCallbacks;
import codepro.Word;

import com.syvemex.learnukrainian.R;
import com.syvemex.learnukrainian.utils.AppController;
import com.syvemex.learnukrainian.utils.DecodeUtil;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class TestActivity extends AppCompatActivity implements TestCallbacks.AnswerListener, TestCallbacks.FinishListener {
    private DatabaseHelper dbHelper;
    private LoadWordsTask loadTask;
    private BuildQuestionsTask buildTask;
    private Toolbar toolbar;
    /**
     * Indexed by page position; filled by BuildQuestionsTask and read by onAnswerSelected and
     * onTestFinished.
     */
    private ArrayList<Question> questions;
    private ArrayList<String> numberLabels;
    private QuestionPagerAdapter pagerAdapter;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * Filled with row positions 0, 1, 2 and so on by LoadWordsTask, then shuffled by
     * BuildQuestionsTask.
     */
    private ArrayList<Integer> shuffledIndices;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);

        dbHelper = new DatabaseHelper(this);

        toolbar = findViewById(R.id.toolbar);
        progressBar = findViewById(R.id.test_progressbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.item_nav_test_test));

        viewPager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.tabs);

        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadTask.cancel(true);
        }

        //Load Words
        loadTask = new LoadWordsTask();
        loadTask.execute();

        // 20 matches the question count, so every question page stays alive and keeps its state.
        viewPager.setOffscreenPageLimit(20);
        AppController.getInstance().loadBannerAd(this, (AdView) findViewById(R.id.adView_test));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }

    @Override
    protected void onDestroy() {
        // Both tasks are cancelled, because the build task may have been started by the load task.
        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadTask.cancel(true);
        }
        if (buildTask != null && buildTask.getStatus() != AsyncTask.Status.FINISHED) {
            buildTask.cancel(true);
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Pages exist only after BuildQuestionsTask has filled questions, so position indexes a built
     * question.
     */
    @Override
    public void onAnswerSelected(int position, int answer) {
        Question question = questions.get(position);
        question.setAnswer(answer);
    }

    @Override
    public void onTestFinished() {
        // The loop reads marks for pages 0 to 19.
        if (viewPager != null) {
            ScoreStore scoreStore = new ScoreStore(this);
            int markCorrect = 0, markEmpty = 0, mark;
            for (int i = 0; i < questions.size(); i++) {
                // Scores are keyed by page index as a string, with -1 when a page has none. 1
                // counts as correct and each -1 as one empty question; any other value counts as
                // neither.
                mark = scoreStore.get(String.valueOf(i), -1);
                if (mark == 1) {
                    markCorrect += mark;
                } else if (mark == -1) {
                    markEmpty++;
                }
            }

            // Every question gets the same totals, for example 12 correct and 3 empty, so any page
            // can show the result.
            for (int i = 0; i < questions.size(); i++) {
                questions.get(i).setCorrectTotal(markCorrect);
                questions.get(i).setEmptyTotal(markEmpty);
            }

            // Goes back to the first page and redraws the pages. The broadcast tells receivers of
            // this action to switch to results, and the title changes to match.
            viewPager.setCurrentItem(0);
            pagerAdapter.refresh();
            Intent intent = new Intent();
            intent.setAction("com.syvemex.learnukrainian.fragment.ACTION_SHOW_RESULT");
            sendBroadcast(intent);
            getSupportActionBar().setTitle(getString(R.string.result));
        }
    }

    /**
     * Takes the word list from LoadWordsTask and needs shuffledIndices already filled by that
     * task.
     */
    private class BuildQuestionsTask extends AsyncTask<ArrayList<Word>, Void, Void> {
        public BuildQuestionsTask() {
            super();
        }

        @Override
        protected Void doInBackground(ArrayList<Word>... objects) {
            questions = new ArrayList<>();
            Collections.shuffle(shuffledIndices);

            numberLabels = new ArrayList<>();

            ArrayList<Word> words = objects[0];
            int answerIndex;
            // Exactly 20 questions are built, so at least 20 shuffled indices, and so at least 20
            // word rows, are needed.
            for (int index = 0; index < 20; index++) {
                // Create the question.
                String question = "";
                String answer = "";
                String option1 = "";
                String option2 = "";
                String option3 = "";
                String option4 = "";
                numberLabels.add(String.valueOf(index + 1));

                answerIndex = shuffledIndices.get(index);
                // Distractors sit at fixed offsets from half the answer index. For example,
                // answerIndex 101 gives phase 50 and distractors 59, 79 and 89. The list needs at
                // least (largest shuffled index / 2) + 40 words; with indices up to 899 that is
                // 489. A distractor that falls on the answer index steps back one.
                int phase = answerIndex / 2;
                int random2 = phase + 9;
                int random3 = phase + 29;
                int random4 = phase + 39;
                // For example, answerIndex 18 gives phase 9 and random2 18, which steps back to
                // 17.
                if (random2 == answerIndex) random2--;
                if (random3 == answerIndex) random3--;
                if (random4 == answerIndex) random4--;

                //Generate trick question
                Random r = new Random();
                // answerSlot (0 to 3) is the option holding the correct word. Each case puts
                // answerIndex there, and answerSlot goes to Question with the options.
                int answerSlot = r.nextInt(4);
                // A question is reversed only when its index equals a fresh draw from 0 to 19, a 1
                // in 20 chance each. Reversed questions show the voice value, store the
                // translation as the answer and offer English options. Normal ones show English,
                // store the voice value and offer translations.
                int reversedDraw = r.nextInt(20);
                if (index == reversedDraw) {
                    question = words.get(answerIndex).getVoice();
                    answer = words.get(answerIndex).getTranslation();
                    switch (answerSlot) {
                        // Distractor order changes with the slot; for example, slot 2 lays out
                        // random3, random2, the answer, random4.
                        case 0:
                            option1 = words.get(answerIndex).getEnglish();
                            option2 = words.get(random2).getEnglish();
                            option3 = words.get(random3).getEnglish();

                            option4 = words.get(random4).getEnglish();
                            break;
                        case 1:
                            option1 = words.get(random2).getEnglish();
                            option2 = words.get(answerIndex).getEnglish();
                            option3 = words.get(random3).getEnglish();
                            option4 = words.get(random4).getEnglish();
                            break;
                        case 2:
                            option1 = words.get(random3).getEnglish();
                            option2 = words.get(random2).getEnglish();
                            option3 = words.get(answerIndex).getEnglish();
                            option4 = words.get(random4).getEnglish();
                            break;
                        case 3:
                            option1 = words.get(random4).getEnglish();
                            option2 = words.get(random2).getEnglish();
                            option3 = words.get(random3).getEnglish();
                            option4 = words.get(answerIndex).getEnglish();
                            break;
                    }

                } else {
                    question = words.get(answerIndex).getEnglish();
                    answer = words.get(answerIndex).getVoice();
                    switch (answerSlot) {
                        case 0:
                            option1 = words.get(answerIndex).getTranslation();
                            option2 = words.get(random2).getTranslation();
                            option3 = words.get(random3).getTranslation();
                            option4 = words.get(random4).getTranslation();
                            break;
                        case 1:
                            option1 = words.get(random2).getTranslation();
                            option2 = words.get(answerIndex).getTranslation();
                            option3 = words.get(random3).getTranslation();
                            option4 = words.get(random4).getTranslation();
                            break;
                        case 2:
                            option1 = words.get(random3).getTranslation();
                            option2 = words.get(random2).getTranslation();
                            option3 = words.get(answerIndex).getTranslation();
                            option4 = words.get(random4).getTranslation();
                            break;
                        case 3:
                            option1 = words.get(random4).getTranslation();
                            option2 = words.get(random2).getTranslation();
                            option3 = words.get(random3).getTranslation();
                            option4 = words.get(answerIndex).getTranslation();
                            break;
                    }
                }

                Question newQuestion = new Question(question, answer, option1, option2, option3, option4, answerSlot, -1, 0, 0);
                questions.add(newQuestion);
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Both tasks show the bar, but only BuildQuestionsTask hides it, so it stays visible
            // when no words load and no build starts.
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The labels "1" to "20" become the tab titles.
            pagerAdapter = new QuestionPagerAdapter(getSupportFragmentManager(), numberLabels, questions);
            viewPager.setAdapter(pagerAdapter);
            tabLayout.setupWithViewPager(viewPager);
            progressBar.setVisibility(View.GONE);
        }
    }

    private class LoadWordsTask extends AsyncTask<Void, Void, ArrayList<Word>> {
        @Override
        protected ArrayList<Word> doInBackground(Void... voids) {
            ArrayList<Word> words = new ArrayList<>();
            // Reset on each load so indices always match the current word list.
            shuffledIndices = new ArrayList<>();
            Cursor cursor = dbHelper.getWords();
            if (cursor != null && cursor.moveToFirst()) {
                int index = 0;
                DecodeUtil decoder = new DecodeUtil();
                do {
                    int id = cursor.getInt(cursor.getColumnIndex("_id"));
                    String en = cursor.getString(cursor.getColumnIndex("english"));
                    // Both translation columns pass through one DecodeUtil before use.
                    String ua = decoder.decrypt(cursor.getString(cursor.getColumnIndex("trans_p_female")));
                    String uaa = decoder.decrypt(cursor.getString(cursor.getColumnIndex("trans_n_female")));
                    String sound = cursor.getString(cursor.getColumnIndex("voice"));

                    Word word = new Word(en, sound, uaa, ua, 1, id);
                    words.add(word);

                    // Only the first 900 rows can be answers, but every row goes into words and
                    // can still serve as a distractor.
                    if (index < 900) {
                        shuffledIndices.add(index++);
                    }
                } while (cursor.moveToNext());
                cursor.close();
            } else {
                if (cursor != null) cursor.close();
                words = null;
            }
            return words;
        }

        @Override
        protected void onPostExecute(ArrayList<Word> words) {
            super.onPostExecute(words);
            if (words != null && words.size() > 0) {
                // Build the questions.
                if (buildTask != null && buildTask.getStatus() != AsyncTask.Status.FINISHED) {
                    buildTask.cancel(true);
                }
                buildTask = new BuildQuestionsTask();
                buildTask.execute(words);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

    }
}
