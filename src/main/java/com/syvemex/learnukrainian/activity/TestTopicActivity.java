/*
 * Shows the test categories read from DatabaseHelper in a three-column grid and opens
 * TestTopicDetailActivity for the tapped one. onCreate sets up the toolbar and grid, then starts
 * LoadTopicsTask. That task's doInBackground calls loadTopics off the main thread, and its
 * onPostExecute installs a TopicAdapter on the main thread. The task is kept in loadTask so
 * onDestroy can cancel it if it is still running. Back and up navigation both play the same
 * slide-out animation.
 */
package com.syvemex.learnukrainian.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;

import codepro.DatabaseHelper;
import codepro.ItemClickAdapter;
import codepro.Topic;
import codepro.TopicAdapter;

import com.syvemex.learnukrainian.R;
import com.syvemex.learnukrainian.customview.MyRecyclerView;
import com.syvemex.learnukrainian.utils.AppController;

import java.util.ArrayList;

public class TestTopicActivity extends AppCompatActivity {

    public DatabaseHelper database;
    public TopicAdapter adapter;
    public MyRecyclerView recyclerView;
    public LoadTopicsTask loadTask;

    /**
     * Builds one Topic per cursor row from the _id, english and thumbnail columns, in cursor
     * order. A null or empty cursor yields an empty list. The cursor is closed whenever it is
     * non-null, including when it has no rows. Runs on the background thread through
     * LoadTopicsTask.
     */
    public final ArrayList<Topic> loadTopics() {
        ArrayList<Topic> topics = new ArrayList<>();

        Cursor cursor = this.database.getCategories();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                int id = cursor.getInt(cursor.getColumnIndex("_id"));
                String en = cursor.getString(cursor.getColumnIndex("english"));
                String thumbnail = cursor.getString(cursor.getColumnIndex("thumbnail"));
                Topic topic = new Topic(en, id, thumbnail);
                topics.add(topic);
            } while (cursor.moveToNext());
        }
        if (cursor != null) cursor.close();

        return topics;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_test_topic);
        AppController.getInstance();
        Toolbar toolbar = (Toolbar) this.findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.database = new DatabaseHelper(this);
        this.recyclerView = (MyRecyclerView) this.findViewById(R.id.test_topic_recyclerview);
        this.recyclerView.setHasFixedSize(true);
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 3);
        this.recyclerView.setLayoutManager(mLayoutManager);
        // The tapped item's id and name are read back from its own text views rather than from the
        // Topic list, so both extras are the strings shown in the item layout.
        this.recyclerView.addOnItemTouchListener(new ItemClickAdapter(TestTopicActivity.this, new ItemClickAdapter.ItemClickCallback() {
            @Override
            public void onItemClick(View view, int position) {
                TextView itemId_tv = (TextView) view.findViewById(R.id.tv_main_item_id);
                TextView title_tv = (TextView) view.findViewById(R.id.tv_main_item_name);
                Intent intent = new Intent(TestTopicActivity.this, TestTopicDetailActivity.class);
                intent.putExtra("category_name", title_tv.getText().toString());
                // category_id travels as a String; TestTopicDetailActivity reads it with getString
                // and hands it to its fragments unchanged.
                intent.putExtra("category_id", itemId_tv.getText().toString());
                startActivity(intent);
                // Applied right after startActivity so the new screen slides in from the right;
                // back navigation on both screens uses the mirrored animations.
                TestTopicActivity.this.overridePendingTransition(R.anim.right_in, R.anim.left_out);

            }
        }));
        // Any task held in loadTask that is still pending or running is cancelled before the field
        // is replaced, so only one load can deliver results.
        if(loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadTask.cancel(true);
        }

        this.loadTask = new LoadTopicsTask();
        this.loadTask.execute(new Void[0]);
    }

    @Override
    public void onDestroy() {
        // Cancelling means onPostExecute is not run, so a load that finishes after the activity is
        // gone never touches its views.
        if(loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadTask.cancel(true);
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate takes the same path as the back button, including its
        // exit animation.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    public class LoadTopicsTask extends AsyncTask<Void, Void, ArrayList<Topic>> {
        public LoadTopicsTask() {
        }

        @Override
        public void onPostExecute(ArrayList<Topic> topics) {
            super.onPostExecute(topics);
            // With no rows the grid gets no adapter and stays empty; a TopicAdapter is only
            // created for a non-empty list.
            if (topics != null && topics.size() > 0) {
                adapter = new TopicAdapter(TestTopicActivity.this, topics);
                recyclerView.setAdapter(adapter);
            }
        }

        @Override
        public ArrayList<Topic> doInBackground(Void... voids) {
            return loadTopics();
        }
    }
}
