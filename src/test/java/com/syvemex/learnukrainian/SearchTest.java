/*
 * Exercises search from the toolbar on the main screen and on a category's word list. Each query
 * is typed into the expanded SearchView, and the results are read from the adapter of the fragment
 * in the body container. The same fragment is expected to stay while the query changes, and
 * collapsing the search removes it.
 */
package com.syvemex.learnukrainian;

import static com.syvemex.learnukrainian.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.syvemex.learnukrainian.activity.DetailActivity;
import com.syvemex.learnukrainian.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import codepro.SearchResultsFragment;
import codepro.Word;
import codepro.WordListAdapter;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void setUp() {
        TestSupport.setUpHost();
    }

    /**
     * Expands the item so its SearchView is shown before a query is typed.
     */
    private static MenuItem searchItem(AppCompatActivity activity) {
        MenuItem item = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search);
        item.expandActionView();
        return item;
    }

    /**
     * Passing false makes this a text change rather than a submit, and idle lets the results
     * update.
     */
    private static void type(MenuItem item, String query) {
        ((SearchView) item.getActionView()).setQuery(query, false);
        idle();
    }

    private static SearchResultsFragment results(AppCompatActivity activity) {
        return (SearchResultsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container_body);
    }

    /**
     * Reads the adapter's words list directly, so the result is the filtered data, not the rows on
     * screen.
     */
    private static List<String> englishWords(SearchResultsFragment fragment) {
        List<String> words = new ArrayList<>();
        for (Word word : ((WordListAdapter) fragment.recyclerView.getAdapter()).words) {
            words.add(word.getEnglish());
        }
        return words;
    }

    @Test
    public void mainSearchListsNarrowsAndCollapses() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        MenuItem item = searchItem(main);

        // The capitalised query still finds both words, so matching ignores case.
        type(item, "Bro");
        SearchResultsFragment fragment = results(main);
        assertEquals(Arrays.asList("brother", "brown"), englishWords(fragment));

        type(item, "brot");
        // Narrowing the query updates the existing results fragment instead of replacing it.
        assertSame(fragment, results(main));
        assertEquals(Arrays.asList("brother"), englishWords(fragment));

        type(item, "zzz");
        assertEquals(Arrays.asList(), englishWords(fragment));

        item.collapseActionView();
        idle();
        assertFalse(main.getSupportFragmentManager().findFragmentById(R.id.container_body) instanceof SearchResultsFragment);
    }

    @Test
    public void detailSearchListsMatchesOfUkrainianToo() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class);
        intent.putExtra("category_name", "Food");
        intent.putExtra("category_id", "1");
        intent.putExtra("start_from_lef_menu", -1);
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        idle();
        MenuItem item = searchItem(detail);

        // A Cyrillic query matches through the Ukrainian side of a word.
        type(item, "вод");
        assertEquals(Arrays.asList("water"), englishWords(results(detail)));
        type(item, "kh");
        // None of these English words contains kh, so this query matches on a field other than the
        // English one.
        assertEquals(Arrays.asList("bread", "bird", "ear", "kitchen", "cloud", "cold"), englishWords(results(detail)));
    }
}
