/*
 * Timed multiple-choice reading quiz. A background task loads words, all of them or one
 * category's, and each question shows one word's English and translation while four buttons offer
 * its transliteration and three others. A ten-second QuestionTimer limits each question: a correct
 * answer scores and starts a new question, while a wrong answer or time-up ends the round with a
 * game-over dialog that updates the saved high score. The stopped flag gates answering, running
 * records that the first Start passed through the interstitial-ad step, and secondsLeft lets a
 * paused question resume.
 */
package codepro;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.syvemex.learnukrainian.R;
import com.syvemex.learnukrainian.activity.MainActivity;
import com.syvemex.learnukrainian.utils.AppController;
import com.syvemex.learnukrainian.utils.DecodeUtil;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Random;

/**
 * A simple {@link Fragment} subclass.
 */
public class TestReadingFragment extends Fragment implements View.OnClickListener {

    public static final String TAG = TestReadingFragment.class.getName();

    /**
     * True while answers are refused (before the first Start, while paused, and after time-up);
     * onClick then shows a toast instead of scoring.
     */
    public boolean stopped = true;
    public int score = 0;
    /**
     * Whole seconds left on the current question, or -1 when no tick has happened since the timer
     * was created. It is static, like countDownTimer, so every instance of this fragment shares
     * it.
     */
    public static long secondsLeft = -1;
    public Button startButton;
    public TextView scoreView;
    public TextView timeView;
    public TextView questionEnView;
    public TextView questionChineseView;
    public static QuestionTimer countDownTimer;
    /**
     * Index 0 to 3 of the button holding the right answer; -1 until a question is shown, so no
     * button counts as correct.
     */
    public int correctAnswer = -1;
    public DatabaseHelper repository;
    /**
     * Filled on the loader's background thread, then reused by answerQuestion and resetGame for
     * every later question.
     */
    public ArrayList<Word> cur_word_list;
    /**
     * Set by startQuiz; once true, Start skips the interstitial ad step.
     */
    public boolean running;
    public Button answerButton1;
    public Button answerButton2;
    public Button answerButton3;
    public Button answerButton4;
    public String categoryId;
    public LoadQuestionsTask loadQuestionsTask;
    public ScoreStore scoreStore;
    public FirebaseAnalytics mFirebaseAnalytics;
    public boolean visibleToUser = false;
    public static AppController mAppController;


    public TestReadingFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.activity_test_reading, container, false);

        LinearLayout mToolbar = (LinearLayout) rootView.findViewById(R.id.ll_toobar_test_reading);

        mToolbar.setVisibility(View.GONE);
        startButton = (Button) rootView.findViewById(R.id.btn_test_reading_start);
        startButton.setOnClickListener(this);

        answerButton1 = (Button) rootView.findViewById(R.id.btn_test_reading_answer_1);
        answerButton1.setOnClickListener(this);

        answerButton2 = (Button) rootView.findViewById(R.id.btn_test_reading_answer_2);
        answerButton2.setOnClickListener(this);

        answerButton3 = (Button) rootView.findViewById(R.id.btn_test_reading_answer_3);
        answerButton3.setOnClickListener(this);

        answerButton4 = (Button) rootView.findViewById(R.id.btn_test_reading_answer_4);
        answerButton4.setOnClickListener(this);

        scoreView = (TextView) rootView.findViewById(R.id.tv_test_reading_score);
        timeView = (TextView) rootView.findViewById(R.id.tv_test_reading_time);

        questionEnView = (TextView) rootView.findViewById(R.id.tv_test_reading_ques_en);
        questionChineseView = (TextView) rootView.findViewById(R.id.tv_test_reading_ques_chinese);

        // Ten seconds per question with one tick a second; it is created here but started only
        // when play begins.
        countDownTimer = new QuestionTimer(10000, 1000);
        repository = new DatabaseHelper(getActivity());

        Bundle bundle = this.getArguments();
        // categoryId stays null when there are no arguments; an empty string selects every word,
        // and any other value selects a category.
        if (bundle != null)
            this.categoryId = bundle.getString("category_id");

        // Cancels a load still running from an earlier onCreateView of this fragment, so two
        // loaders do not both post a question.
        if (loadQuestionsTask != null && loadQuestionsTask.getStatus() != AsyncTask.Status.FINISHED)
            loadQuestionsTask.cancel(true);
        loadQuestionsTask = new LoadQuestionsTask();
        loadQuestionsTask.execute();

        scoreStore = new ScoreStore(getActivity());
        mAppController = AppController.getInstance();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Stopping the timer and loader here keeps their callbacks from writing to views being
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (loadQuestionsTask != null && loadQuestionsTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadQuestionsTask.cancel(true);
        }
        super.onDestroyView();
    }

    /**
     * Set if it is visible to user
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Records visibility so that onConfigurationChanged restarts the quiz only when it is on
        // screen.
        if (isVisibleToUser) {
            visibleToUser = true;
        } else {
            visibleToUser = false;
        }
    }

    public final void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        // Prevent answering question when pause or not started
        switch (v.getId()) {
            case R.id.btn_test_reading_answer_1:
                if (stopped)
                    Toast.makeText(getActivity(), getString(R.string.btn_start_not_click), Toast.LENGTH_SHORT).show();
                else
                    answerQuestion(correctAnswer == 0);
                break;
            case R.id.btn_test_reading_answer_2:
                if (stopped)
                    Toast.makeText(getActivity(), getString(R.string.btn_start_not_click), Toast.LENGTH_SHORT).show();
                else
                    answerQuestion(correctAnswer == 1);
                break;
            case R.id.btn_test_reading_answer_3:
                if (stopped)
                    Toast.makeText(getActivity(), getString(R.string.btn_start_not_click), Toast.LENGTH_SHORT).show();
                else
                    answerQuestion(correctAnswer == 2);
                break;
            case R.id.btn_test_reading_answer_4:
                if (stopped)
                    Toast.makeText(getActivity(), getString(R.string.btn_start_not_click), Toast.LENGTH_SHORT).show();
                else
                    answerQuestion(correctAnswer == 3);
                break;
            case R.id.btn_test_reading_start:
                if (stopped) {
                    // With running true, Start resumes play, from the remaining time after a pause
                    // or from a full question after time-up; the first Start goes through the ad
                    // step instead.
                    if (running) {
                        startButton.setText(getString(R.string.stop_title));
                        stopped = false;

                        // -1 means no tick since the timer was created, so the existing ten-second
                        // timer starts from the beginning.
                        if (secondsLeft == -1) {
                            countDownTimer.start();
                        } else {
                            if (countDownTimer != null)
                                countDownTimer = null;

                            // Remaining time is whole seconds, so pausing with 7.8 s left resumes
                            // with new QuestionTimer(7000, 1000).
                            countDownTimer = new QuestionTimer(secondsLeft * 1000, 1000);
                            countDownTimer.start();
                        }
                    } else {
                        // startQuiz runs from the ad callback and begins play for either value of
                        // isLoaded.
                        mAppController.loadInterstitialAd(getActivity(), getString(R.string.interstitial_detail_uid), new AdLoadingDialog(getActivity()), isLoaded -> startQuiz(isLoaded));
                    }
                } else {
                    startButton.setText(getString(R.string.start_title));
                    // Pausing cancels the timer but keeps secondsLeft, which the next Start uses
                    // to resume.
                    countDownTimer.cancel();
                    stopped = true;
                }

                break;
            default:
                break;
        }
    }

    /**
     * Same start sequence as a resume, plus running = true so that later Start presses skip the ad
     * step.
     */
    private void startQuiz(Boolean isAdLoaded) {
        startButton.setText(getString(R.string.stop_title));
        stopped = false;
        running = true;

        if (secondsLeft == -1) {
            countDownTimer.start();
        } else {
            if (countDownTimer != null)
                countDownTimer = null;

            countDownTimer = new QuestionTimer(secondsLeft * 1000, 1000);
            countDownTimer.start();
        }
    }

    /**
     * Inner class, so its tick and finish callbacks update this fragment's views and quiz state
     * directly.
     */
    public class QuestionTimer extends CountDownTimer {

        public QuestionTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            timeView.setText(getString(R.string.time_up));
            scoreView.setText(getString(R.string.score_title) + " " + score);

            startButton.setText(getString(R.string.start_title));
            // The round is over: answers wait for Start or Retry.
            stopped = true;
            // Reset so the next Start or Retry begins a full ten-second question rather than
            // resuming.
            secondsLeft = -1;
            showGameOverDialog();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates: 9500 ms left gives 9, shown as 00:09; 10000 gives 10,
            // shown as 00:10.
            secondsLeft = millisUntilFinished / 1000;

            if (secondsLeft < 10)
                timeView.setText("00:0" + secondsLeft);
            else
                timeView.setText("00:" + secondsLeft);
        }
    }

    /**
     * Reads words off the main thread, then onPostExecute hands the list to showQuestion on the
     * main thread.
     */
    public class LoadQuestionsTask extends AsyncTask<Void, Void, ArrayList<Word>> {

        @Override
        public ArrayList<Word> doInBackground(Void... params) {
            cur_word_list = new ArrayList<Word>();

            Cursor cursor;
            if(categoryId.equals(""))
                cursor = repository.getWords();
            else
                cursor = repository.getWordsByCategory(categoryId);

            if (cursor != null && cursor.moveToFirst()) {
                Word entry;
                DecodeUtil decodeUtil = new DecodeUtil();

                do {
                    int id = cursor.getInt(cursor.getColumnIndex("_id"));
                    String en = cursor.getString(cursor.getColumnIndex("english"));
                    String trans_p_female = cursor.getString(cursor.getColumnIndex("trans_p_female"));
                    String trans_n_female = cursor.getString(cursor.getColumnIndex("trans_n_female"));

                    // Both stored female forms pass through DecodeUtil.decrypt before going into
                    // the Word.
                    trans_p_female = decodeUtil.decrypt(trans_p_female);
                    trans_n_female = decodeUtil.decrypt(trans_n_female);

                    // trans_n_female and trans_p_female become the third and fourth Word
                    // arguments; the second is empty and the fifth is 1.
                    entry = new Word(en, "", trans_n_female, trans_p_female, 1, id);
                    cur_word_list.add(entry);
                } while (cursor.moveToNext());
                cursor.close();

                return cur_word_list;
            } else {
                if (cursor != null) cursor.close();
                // No rows gives null, which showQuestion treats as zero words, leaving the screen
                // unchanged.
                return null;
            }
        }

        @Override
        public void onPostExecute(ArrayList<Word> wordList) {
            super.onPostExecute(wordList);
            showQuestion(wordList);
        }
    }

    public final void showQuestion(ArrayList<Word> wordList) {
        // Distractors are taken at offsets 1, 3 and 5, so at least six words are needed
        int total = wordList != null ? wordList.size() : 0;
        // With five or fewer words nothing changes: the buttons keep their old text and
        // correctAnswer keeps its old value.
        if(total > 5) {
            Random random = new Random();

            // nextInt(total - 5) gives 0 to total - 6, so randomIndex + 5 stays inside the list;
            // for total 8, randomIndex is 0 to 2 and the last distractor is at most index 7.
            int randomIndex = random.nextInt(total - 5);

            String en = wordList.get(randomIndex).getEnglish();
            String chinese = wordList.get(randomIndex).getTranslation();

            questionChineseView.setText(chinese);
            questionEnView.setText(en);

            // Distractors are the rows right after the chosen word, so neighbouring words in the
            // list form each set of choices.
            String ukrainian_2 = wordList.get(randomIndex + 1).getTransliteration();
            String ukrainian_3 = wordList.get(randomIndex + 3).getTransliteration();
            String ukrainian_4 = wordList.get(randomIndex + 5).getTransliteration();

            correctAnswer = random.nextInt(4);

            // The button at correctAnswer gets the right word, and the button it displaces takes
            // that slot's distractor; with correctAnswer 2, button 3 is correct and button 1 shows
            // ukrainian_3.
            switch (correctAnswer) {
                case 0:
                    answerButton1.setText(wordList.get(randomIndex).getTransliteration());
                    answerButton2.setText(ukrainian_2);
                    answerButton3.setText(ukrainian_3);
                    answerButton4.setText(ukrainian_4);
                    break;
                case 1:
                    answerButton2.setText(wordList.get(randomIndex).getTransliteration());
                    answerButton1.setText(ukrainian_2);
                    answerButton3.setText(ukrainian_3);
                    answerButton4.setText(ukrainian_4);
                    break;
                case 2:
                    answerButton3.setText(wordList.get(randomIndex).getTransliteration());
                    answerButton2.setText(ukrainian_2);
                    answerButton1.setText(ukrainian_3);
                    answerButton4.setText(ukrainian_4);
                    break;
                case 3:
                    answerButton4.setText(wordList.get(randomIndex).getTransliteration());
                    answerButton2.setText(ukrainian_2);
                    answerButton3.setText(ukrainian_3);
                    answerButton1.setText(ukrainian_4);
                    break;
            }

            // Starts the timer only during play, so the first question, loaded while stopped,
            // waits for Start.
            if (!stopped)
                countDownTimer.start();
        }
    }

    public final void showGameOverDialog() {
        final Dialog dialog = new Dialog(getActivity(), R.style.AppCompatAlertDialogStyle);

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_game_over, null, false);
        dialog.setContentView(view);

        TextView dialogScore = (TextView) view.findViewById(R.id.dialog_score);
        TextView dialogHighScore = (TextView) view.findViewById(R.id.dialog_high_score);
        Button btnRetry = (Button) view.findViewById(R.id.btn_dialog_retry);
        Button btnHome = (Button) view.findViewById(R.id.btn_dialog_home);

        dialogScore.setText(getString(R.string.score_title) + " " + score);
        // The stored high score is replaced only when this round beat it; a tie keeps it.
        int savedScore = scoreStore.getHighScore();

        if (savedScore < score) {
            savedScore = score;
            scoreStore.saveHighScore(savedScore);
        }

        String highScore = getString(R.string.dialog_high_score_title) + " " + savedScore;
        dialogHighScore.setText(highScore);

        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Cancelled before resetGame so that no earlier timer keeps ticking alongside the
                // new one.
                cancelTimer();
                resetGame();
            }
        });

        btnHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // An empty categoryId goes back; otherwise MainActivity starts with CLEAR_TOP and
                // NEW_TASK, clearing activities above an existing instance of it.
                if(categoryId.equals(""))
                    getActivity().onBackPressed();
                else {
                    Intent intent = new Intent(getActivity(), MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        });

        dialog.show();
    }

    public final void answerQuestion(boolean correct) {
        // A correct answer moves on to a fresh question; a wrong one ends the round
        if (correct) {
            score++;

            cancelTimer();

            // A fresh full timer replaces the cancelled one, and showQuestion starts it because
            // stopped is false here.
            countDownTimer = new QuestionTimer(10000, 1000);
            showQuestion(cur_word_list);

        } else {
            cancelTimer();

            // Calling onFinish directly runs the time-up path at once: stopped becomes true,
            // secondsLeft becomes -1 and the game-over dialog opens.
            countDownTimer.onFinish();
        }

        // Runs after either branch, so the label shows the score including this answer.
        scoreView.setText(getString(R.string.score_title) + " " + score);
    }

    public final void resetGame() {
        score = 0;
        secondsLeft = -1;
        correctAnswer = -1;
        startButton.setText(getString(R.string.stop_title));
        // Play resumes at once without pressing Start or the ad step, because showQuestion starts
        // the new timer.
        stopped = false;

        scoreView.setText(getString(R.string.score_title));
        timeView.setText(getString(R.string.time_init));

        countDownTimer = new QuestionTimer(10000, 1000);
        showQuestion(cur_word_list);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Only a visible quiz in play restarts; its score is lost and a new question begins.
        if (visibleToUser && !stopped) {
            cancelTimer();
            resetGame();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
