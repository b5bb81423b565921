/*
 * Shows one list of phrases, either a category's words or the left-menu list, read through
 * DatabaseHelper into a RecyclerView. onCreate reads the intent extras and starts LoadWordsTask,
 * which queries and decodes rows on a background thread and installs a WordListAdapter on the main
 * thread. Tapping a row plays and toasts that row's voice value, expands its hidden layout and
 * collapses the previously expanded one. Typing in the search action adds or updates a
 * SearchResultsFragment in container_body. onDestroy cancels the task, closes the database and
 * releases the adapter.
 */
package com.syvemex.learnukrainian.activity;

import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import codepro.DatabaseHelper;
import codepro.SearchResultsFragment;
import codepro.Word;
import codepro.WordListAdapter;

import com.syvemex.learnukrainian.R;
import com.syvemex.learnukrainian.customview.MyRecyclerView;
import com.syvemex.learnukrainian.utils.AppController;
import com.syvemex.learnukrainian.utils.DecodeUtil;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

public class DetailActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    public static final String TAG = DetailActivity.class.getName();
    public DatabaseHelper dbHelper;
    /**
     * Chooses the query in LoadWordsTask: -1 loads the words of categoryId, 0 loads the left-menu
     * words, and any other value loads nothing.
     */
    public int startFromLeftMenu;
    public String categoryId;
    public MyRecyclerView recyclerView;
    /**
     * Position of the expanded row, or -1 while none is expanded; selectedView keeps that row's
     * view so it can be collapsed later.
     */
    public int selectedPosition = -1;
    public View selectedView = null;

    public AppController appController;

    public WordListAdapter adapter;
    public LoadWordsTask loadTask;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applied after super.onBackPressed so the closing activity slides out to the right.
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);

        FirebaseAnalytics.getInstance(this);

        //toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        recyclerView = findViewById(R.id.detail_recyclerview);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Without extras no database helper is created and no load runs, so the list stays empty;
        // onDestroy allows for the null dbHelper.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            categoryId = bundle.getString("category_id");
            // Bundle.getInt returns 0 when the key is absent, so a missing extra selects the
            // left-menu words.
            startFromLeftMenu = bundle.getInt("start_from_lef_menu");
            String categoryName = bundle.getString("category_name");
            getSupportActionBar().setTitle(categoryName);

            // The helper must exist before execute, because doInBackground reads it.
            dbHelper = new DatabaseHelper(this);
            if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {// If the task is already running, cancel it
                loadTask.cancel(true);
            }
            loadTask = new LoadWordsTask();
            loadTask.execute();// Start the task
        }

        appController = AppController.getInstance();
        AdView mAdView = findViewById(R.id.adView_detail);
        appController.loadBannerAd(this, mAdView);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.detail, menu);

        final MenuItem menuItem = menu.findItem(R.id.action_search);
        if (menuItem != null) {
            final SearchView searchView = (SearchView) menuItem.getActionView();
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextChange(String s) {
                    // Empty text is ignored, so clearing the box leaves any open results fragment
                    // as it is.
                    if (s.length() > 0) {
                        FragmentManager fragmentManager = getSupportFragmentManager();
                        Fragment fragment = fragmentManager.findFragmentById(R.id.container_body);

                        // An existing results fragment is reused so that repeated keystrokes do
                        // not stack fragments. Only the first keystroke adds one, placed on the
                        // back stack under TAG so that Back removes it.
                        if (fragment instanceof SearchResultsFragment) {
                            ((SearchResultsFragment) fragment).search(s);
                        } else {
                            fragment = new SearchResultsFragment();
                            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                            Bundle bundle = new Bundle();
                            bundle.putString("search_word", s);
                            fragment.setArguments(bundle);
                            fragmentTransaction.add(R.id.container_body, fragment);
                            fragmentTransaction.addToBackStack(TAG);
                            fragmentTransaction.commit();
                        }
                    }
                    // Returning false lets SearchView run its default handling.
                    return false;
                }

                @Override
                public boolean onQueryTextSubmit(String s) {
                    // Submitting only collapses the search widget; the query itself was already
                    // handled in onQueryTextChange.
                    if (!searchView.isIconified())
                        searchView.setIconified(true);
                    menuItem.collapseActionView();
                    return false;
                }
            });
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        // The load task reads through dbHelper in the background, so it is cancelled before the
        // database closes.
        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadTask.cancel(true);
        }
        if (dbHelper != null) {
            dbHelper.closeDatabase();
        }
        if (adapter != null) {
            // Releases the adapter only when a load finished with rows, because adapter is
            // assigned only then.
            adapter.release();
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Each row view must carry its Word as the tag. The trimmed voice value is both the toast
        // text and the key handed to playRawResource.
        Word selectedWord = (Word) view.getTag();
        String liked = selectedWord.getVoice().trim();
        Toast.makeText(this, liked, Toast.LENGTH_SHORT).show();

        appController.playRawResource(this, liked);

        // Find the hidden layout within the clicked view
        RelativeLayout rlHide = view.findViewById(R.id.rl_hide);

        // If a different item is selected, hide the previously selected one
        if (selectedPosition != position) {
            if (selectedView != null) {
                appController.hideLayoutSlideUp(this, selectedView);
            }

            // Show the clicked item
            appController.showLayoutSlideDown(this, rlHide);
            selectedPosition = position; // Update selected position
            if (adapter != null) {
                // notifyDataSetChanged rebinds every row so the adapter can draw the new
                // selection.
                adapter.setSelectedPosition(position); // Update adapter
            adapter.notifyDataSetChanged();
            }
            selectedView = view; // Update selected view
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The Up arrow behaves like Back, including the slide animation; super is still called
            // afterwards.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * An inner task: it reads startFromLeftMenu, categoryId and dbHelper from the activity and
     * assigns adapter back on the main thread.
     */
    public class LoadWordsTask extends AsyncTask<Void, Void, ArrayList<Word>> {

        @Override
        public ArrayList<Word> doInBackground(Void... voids) {
            Cursor cursor = null;
            if (startFromLeftMenu != -1) {
                if (startFromLeftMenu == 0) {
                    cursor = dbHelper.getLeftMenuWords();
                }

            } else {
                cursor = dbHelper.getWordsByCategory(categoryId);
            }

            // moveToFirst is false for an empty cursor, so a query with no rows falls through to
            // the close and returns null.
            if (cursor != null && cursor.moveToFirst()) {
                ArrayList<Word> wordArrayList = new ArrayList<>();
                DecodeUtil decodeUtil = new DecodeUtil();
                do {
                    int id = cursor.getInt(cursor.getColumnIndex("_id"));
                    String text_eng = cursor.getString(cursor.getColumnIndex("english"));
                    // Both translation columns pass through DecodeUtil.decrypt. The Word
                    // constructor receives the trans_n_female text before the trans_p_female text.
                    String text_uk = decodeUtil.decrypt(cursor.getString(cursor.getColumnIndex("trans_p_female")));
                    String text_uk_m = decodeUtil.decrypt(cursor.getString(cursor.getColumnIndex("trans_n_female")));
                    String voice = cursor.getString(cursor.getColumnIndex("voice"));
                    int favorite = cursor.getInt(cursor.getColumnIndex("favorite"));
                    wordArrayList.add(new Word(text_eng, voice, text_uk_m, text_uk, favorite, id));
                } while (cursor.moveToNext());
                cursor.close();
                return wordArrayList;
            }
            // The cursor is closed on the no-rows path too, so neither path leaves it open.
            if (cursor != null) cursor.close();
            return null;
        }

        @Override
        public void onPostExecute(ArrayList<Word> result) {
            super.onPostExecute(result);
            // A null or empty result leaves the RecyclerView without an adapter. The adapter
            // shares dbHelper, which onDestroy closes.
            if (result != null && result.size() > 0) {
                adapter = new WordListAdapter(result, DetailActivity.this, dbHelper);
                recyclerView.setAdapter(adapter);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
