/*
 * Builds the grammar detail view: it reads the topic id from the fragment arguments, fetches that
 * topic's text through a short-lived DatabaseHelper and puts the text in the view.
 */
package codepro;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.syvemex.learnukrainian.R;

/**
 * Shows the text of the grammar topic named by the "grammer_id" argument.
 */
public class GrammarDetailFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_grammar_detail, container, false);
        DatabaseHelper dbHelper = new DatabaseHelper(getActivity());
        TextView textView = view.findViewById(R.id.tv_grammar_text);
        textView.setText(dbHelper.getGrammarText(getArguments().getString("grammer_id")));
        // The helper is closed right after its one query, so no database connection outlives view
        // creation.
        dbHelper.closeDatabase();
        return view;
    }
}
