/*
 * Lists grammar topic titles read through DatabaseHelper and opens a topic's detail when it is
 * tapped. onCreate creates the helper, attaches a touch-based ItemClickAdapter to the RecyclerView
 * and starts LoadGrammarTitlesTask. That task reads the titles on a background thread and installs
 * a GrammarTitleAdapter on the main thread. A tap adds a GrammarDetailFragment to container_body
 * on the back stack and puts the topic title in the toolbar.
 */
package com.syvemex.learnukrainian.activity;

import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import codepro.DatabaseHelper;
import codepro.GrammarDetailFragment;
import codepro.GrammarTitle;
import codepro.GrammarTitleAdapter;
import codepro.ItemClickAdapter;

import com.syvemex.learnukrainian.R;

import java.util.ArrayList;

public class GrammerActivity extends AppCompatActivity {

    public DatabaseHelper dbHelper;
    public RecyclerView recyclerView;
    public GrammarTitleAdapter adapter;
    public GrammerActivity.LoadGrammarTitlesTask loadTask;

    public static final String TAG = GrammerActivity.class.getName();

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grammer);

        //toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Created before the task starts, because doInBackground reads it.
        dbHelper = new DatabaseHelper(this);
        recyclerView = findViewById(R.id.grammer_recyclerview);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        recyclerView.addOnItemTouchListener(new ItemClickAdapter(this, new ItemClickAdapter.ItemClickCallback() {
            @Override
            public void onItemClick(View view, int position) {
                // The topic id and title are read back from the tapped row's TextViews. The
                // adapter must therefore bind the row's id into tv_item_grammer_id for the detail
                // fragment to receive it.
                TextView tv_item_grammer_id = view.findViewById(R.id.tv_item_grammer_id);
                TextView tv_item_grammer_name = view.findViewById(R.id.tv_item_grammer_name);
                String grammer_id = tv_item_grammer_id.getText().toString();
                String grammer_title = tv_item_grammer_name.getText().toString();
                Fragment fragment = new GrammarDetailFragment();
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                Bundle bundle = new Bundle();
                // GrammarDetailFragment gets these values under the keys grammer_id and
                // grammer_title.
                bundle.putString("grammer_id", grammer_id);
                bundle.putString("grammer_title", grammer_title);
                fragment.setArguments(bundle);
                fragmentTransaction.add(R.id.container_body, fragment);
                // Placed on the back stack under TAG so that Back pops the detail fragment and
                // returns to the list.
                fragmentTransaction.addToBackStack(TAG);
                fragmentTransaction.commit();
                getSupportActionBar().setTitle(grammer_title);
            }
        }));

        if (loadTask != null&& loadTask.getStatus() != AsyncTask.Status.FINISHED) {// If the task is already running, cancel it
            loadTask.cancel(true);
        }
        loadTask = new GrammerActivity.LoadGrammarTitlesTask();
        loadTask.execute();// Start the task

    }

    @Override

    public void onDestroy() {
        super.onDestroy();
        // Unlike DetailActivity, this runs after super.onDestroy; as there, the database closes
        // after the task is cancelled.
        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadTask.cancel(true);
        }
        if (dbHelper != null) {
            dbHelper.closeDatabase();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up is handled as Back, so it pops an open detail fragment before leaving the
            // activity.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * An inner task that reads dbHelper from the activity and assigns adapter on the main thread.
     */
    public class LoadGrammarTitlesTask extends AsyncTask<Void, Void, ArrayList<GrammarTitle>> {
        @Override
        public ArrayList<GrammarTitle> doInBackground(Void... voids) {
            // Call a method in DatabaseHelper to fetch grammar titles from the database

            Cursor cursor = dbHelper.getGrammarTitles();
            // A missing cursor or one with no rows yields null; the cursor is closed on both
            // paths.
            if (cursor != null && cursor.moveToFirst()) {
                ArrayList<GrammarTitle> grammarArrayList = new ArrayList<>();
                do {
                    int id = cursor.getInt(cursor.getColumnIndex("_id"));
                    // Each row becomes a GrammarTitle built from its title and _id columns.
                    String text_gr = cursor.getString(cursor.getColumnIndex("title"));
                    grammarArrayList.add(new GrammarTitle(text_gr, id));
                } while (cursor.moveToNext());
                cursor.close();
                return grammarArrayList;
            }
            if (cursor != null) cursor.close();
            return null;
        }

        @Override
        public void onPostExecute(ArrayList<GrammarTitle> result) {
            super.onPostExecute(result);
            // Only a non-empty list installs an adapter; otherwise the RecyclerView stays empty.
            if (result != null && result.size() > 0) {
                adapter = new GrammarTitleAdapter(GrammerActivity.this, result);
                recyclerView.setAdapter(adapter);
            }
        }

    }
}
