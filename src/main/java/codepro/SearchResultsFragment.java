/*
 * Shows the words that match a term in a vertical list. onCreateView sets up recyclerView and
 * dbHelper before its first search, and search needs both of them. Each call to search reads the
 * matches into Word objects and replaces the adapter with a new WordListAdapter, dropping the old
 * one. So it must not run before the view exists.
 */
package codepro;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvemex.learnukrainian.R;

import java.util.ArrayList;

/**
 * Lists the words that match the "search_word" argument; search re-queries in place.
 */
public class SearchResultsFragment extends Fragment {
    public DatabaseHelper dbHelper;
    public RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_results, container, false);
        recyclerView = view.findViewById(R.id.search_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        dbHelper = new DatabaseHelper(getActivity());
        // getArguments() must be set here, or this line throws; a missing key passes null on to
        // searchWords.
        search(getArguments().getString("search_word"));
        return view;
    }

    public void search(String query) {
        ArrayList<Word> words = DatabaseHelper.readWords(dbHelper.searchWords(query));
        recyclerView.setAdapter(new WordListAdapter(words, getActivity(), dbHelper));
    }
}
