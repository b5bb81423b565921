/*
 * Runs a speaking drill on the reading-test layout. onCreateView hides the parts it doesn't use,
 * loads the category's words and shows a random one in English and Ukrainian. The speak button
 * starts the system speech recogniser for Ukrainian. onActivityResult compares each returned
 * candidate with the current word after both pass through normalize. A match adds a point and
 * picks the next word; otherwise a toast shows the first candidate. Words are drawn with
 * replacement, so the same word can come up twice in a row.
 */
package codepro;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.syvemex.learnukrainian.R;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

/**
 * Speaking tab: shows a word and asks the speech recogniser whether its Ukrainian was said.
 */
public class SpeakingTestFragment extends Fragment {
    /**
     * The request code that onActivityResult matches, so that other results passed to this
     * fragment are ignored.
     */
    public static final int REQUEST_SPEECH = 1;
    public final Random random = new Random();
    public ArrayList<Word> words;
    public Word current;
    /**
     * Kept only in memory, so it starts again at 0 whenever the fragment is recreated.
     */
    public int score = 0;
    public TextView englishView;
    public TextView ukrainianView;
    public TextView scoreView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_test_reading, container, false);
        rootView.findViewById(R.id.ll_toobar_test_reading).setVisibility(View.GONE);
        rootView.findViewById(R.id.tv_test_reading_time).setVisibility(View.GONE);
        rootView.findViewById(R.id.ll_test_reading_answers).setVisibility(View.GONE);
        englishView = rootView.findViewById(R.id.tv_test_reading_ques_en);
        ukrainianView = rootView.findViewById(R.id.tv_test_reading_ques_chinese);
        scoreView = rootView.findViewById(R.id.tv_test_reading_score);
        TextView speakButton = rootView.findViewById(R.id.btn_test_reading_start);
        speakButton.setText(R.string.speak);
        speakButton.setOnClickListener(v -> listen());
        // Needs a "category_id" argument; getArguments() must be set before the view is built.
        words = ListeningTestFragment.loadWords(getActivity(), getArguments().getString("category_id"));
        nextWord();
        return rootView;
    }

    public final void nextWord() {
        // An empty category leaves current null and the views unchanged; onActivityResult then
        // returns early on its null check.
        if (words.isEmpty()) {
            return;
        }
        current = words.get(random.nextInt(words.size()));
        englishView.setText(current.getEnglish());
        ukrainianView.setText(current.getTranslation());
    }

    public final void listen() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // The candidates come back in this language, which is why normalize lowercases with the
        // Ukrainian locale.
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "uk-UA");
        try {
            startActivityForResult(intent, REQUEST_SPEECH);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getActivity(), R.string.no_recognizer, Toast.LENGTH_SHORT).show();
        }
    }

    /** Case, spaces and punctuation do not count. */
    public static String normalize(String text) {
        // Lowercases, then strips whitespace, punctuation and the modifier apostrophe U+02BC, so
        // "Добрий день!" becomes "добрийдень". A straight apostrophe already falls under \p{P}, so
        // either apostrophe form matches the other.
        return text.toLowerCase(new Locale("uk")).replaceAll("[\\s\\p{P}\u02BC]", "");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled recognition, another request code, missing data or no word on screen all end
        // here without changing the score.
        if (requestCode != REQUEST_SPEECH || resultCode != Activity.RESULT_OK || data == null || current == null) {
            return;
        }
        ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
        if (results == null || results.isEmpty()) {
            return;
        }
        for (String result : results) {
            // Any candidate can match, not only the top one; the expected text is normalised again
            // for each candidate.
            if (normalize(result).equals(normalize(current.getTranslation()))) {
                score++;
                scoreView.setText(getString(R.string.score_title) + " " + score);
                nextWord();
                return;
            }
        }
        // Reached only when no candidate matched; results is non-empty here, so index 0 exists.
        Toast.makeText(getActivity(), getString(R.string.heard, results.get(0)), Toast.LENGTH_SHORT).show();
    }
}
