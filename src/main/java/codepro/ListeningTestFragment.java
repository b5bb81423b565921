/*
 * Runs a listening quiz inside one tab. onCreateView reuses the reading-test layout, hides its
 * toolbar, timer and extra question text, loads the category's words and sets up the first
 * question without sound. Each tap on an answer either scores it or shows the right word, and then
 * nextWord draws a new question and plays it. The listen button and the tab coming into view
 * replay the current word. The fields current and correctAnswer carry each question from nextWord
 * to onClick.
 */
package codepro;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.syvemex.learnukrainian.R;
import com.syvemex.learnukrainian.utils.AppController;

import java.util.ArrayList;
import java.util.Random;

/**
 * Listening tab: plays a word's voice and offers four English answers, one of them that word's.
 */
public class ListeningTestFragment extends Fragment implements View.OnClickListener {
    public final Random random = new Random();
    public ArrayList<Word> words;
    public Word current;
    /**
     * The index in answerButtons of the right answer, set by nextWord; it is -1 before the first
     * question.
     */
    public int correctAnswer = -1;
    public int score = 0;
    public Button listenButton;
    public Button[] answerButtons;
    public TextView scoreView;

    /** The category's words, or all words for an empty id, with their translations decoded. */
    public static ArrayList<Word> loadWords(Context context, String categoryId) {
        DatabaseHelper repository = new DatabaseHelper(context);
        // An empty id picks the unfiltered query; readWords closes the cursor, and then the helper
        // is closed too.
        ArrayList<Word> words = DatabaseHelper.readWords(categoryId.equals("") ? repository.getWords() : repository.getWordsByCategory(categoryId));
        repository.closeDatabase();
        return words;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_test_reading, container, false);
        rootView.findViewById(R.id.ll_toobar_test_reading).setVisibility(View.GONE);
        rootView.findViewById(R.id.tv_test_reading_time).setVisibility(View.GONE);
        rootView.findViewById(R.id.tv_test_reading_ques_chinese).setVisibility(View.GONE);
        ((TextView) rootView.findViewById(R.id.tv_test_reading_ques_en)).setText(R.string.listening_prompt);
        listenButton = rootView.findViewById(R.id.btn_test_reading_start);
        listenButton.setText(R.string.listen_again);
        listenButton.setOnClickListener(this);
        answerButtons = new Button[]{rootView.findViewById(R.id.btn_test_reading_answer_1), rootView.findViewById(R.id.btn_test_reading_answer_2),
                rootView.findViewById(R.id.btn_test_reading_answer_3), rootView.findViewById(R.id.btn_test_reading_answer_4)};
        for (Button button : answerButtons) {
            button.setOnClickListener(this);
        }
        scoreView = rootView.findViewById(R.id.tv_test_reading_score);
        words = loadWords(getActivity(), getArguments().getString("category_id"));
        // Nothing plays on creation; the first sound comes from setUserVisibleHint or the listen
        // button.
        nextWord(false);
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The word is heard when its tab comes into view.
        if (isVisibleToUser && current != null) {
            play();
        }
    }

    /** Picks a word and puts its English and three others' on the buttons, the right one at a random place. */
    public final void nextWord(boolean play) {
        // With fewer words than buttons there are not enough distinct answers, so no question is
        // set.
        if (words.size() < answerButtons.length) {
            return;
        }
        int index = random.nextInt(words.size());
        current = words.get(index);
        correctAnswer = random.nextInt(answerButtons.length);
        // other advances only for the wrong slots, so the wrong answers are the next one to three
        // words after index, wrapping round. With 10 words, index 8 and correctAnswer 2, the
        // buttons show words 9, 0, 8 and 1. Because there are at least four words, no wrong answer
        // repeats the right one.
        for (int i = 0, other = 1; i < answerButtons.length; i++) {
            Word word = i == correctAnswer ? current : words.get((index + other++) % words.size());
            answerButtons[i].setText(word.getEnglish());
        }
        if (play) {
            play();
        }
    }

    public final void play() {
        AppController.getInstance().playRawResource(getActivity(), current.getVoice());
    }

    @Override
    public void onClick(View v) {
        if (v == listenButton) {
            play();
            return;
        }
        // A tap is judged by comparing the view with the button at correctAnswer.
        if (v == answerButtons[correctAnswer]) {
            score++;
            // The score only rises; a wrong answer leaves it as it is and shows the right English
            // word instead.
            scoreView.setText(getString(R.string.score_title) + " " + score);
        } else {
            Toast.makeText(getActivity(), getString(R.string.right_answer_was, current.getEnglish()), Toast.LENGTH_SHORT).show();
        }
        nextWord(true);
    }
}
