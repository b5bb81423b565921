/*
 * Shows a three-column grid of topics read from the database and sends drawer picks, grid taps and
 * search text to other screens. onCreate wires the drawer, builds the grid and starts
 * LoadItemsTask. That task runs loadItems off the main thread and attaches a TopicAdapter on the
 * main thread when at least one topic came back. A grid tap first goes through the app
 * controller's interstitial ad load, and only its callback opens DetailActivity. Typing in the
 * toolbar search view adds a SearchResultsFragment to the back stack, or passes the text to the
 * one already shown, and collapsing the search view leaves it through onBackPressed.
 */
package com.syvemex.learnukrainian.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;

import codepro.ActionExpandHelper;
import codepro.AdLoadingDialog;
import codepro.DatabaseHelper;
import codepro.ItemClickAdapter;
import codepro.SearchResultsFragment;
import codepro.Topic;
import codepro.TopicAdapter;

import com.syvemex.learnukrainian.R;
import com.syvemex.learnukrainian.customview.MyRecyclerView;
import com.syvemex.learnukrainian.fragment.FragmentDrawer;
import com.syvemex.learnukrainian.utils.AppController;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity implements FragmentDrawer.DrawerItemSelectedListener {
    public static final String TAG = MainActivity.class.getName();
    private DatabaseHelper dbHelper;
    private MyRecyclerView recyclerView;
    private AppController appController;
    /**
     * Kept in a field so onCreate and onDestroy can cancel a load that is still running.
     */
    private LoadItemsTask loadTask;

    /**
     * Runs on LoadItemsTask's background thread and builds one Topic per category row from its
     * _id, english and thumbnail columns. A null or empty cursor gives an empty list, which
     * onPostExecute ignores.
     */
    private ArrayList<Topic> loadItems() {
        ArrayList<Topic> items = new ArrayList<>();
        Cursor cursor = dbHelper.getCategories();
        // No braces here: the do-while below is the whole body of this if, so rows are read only
        // when the first move succeeds.
        if(cursor != null && cursor.moveToFirst())
            do {
                int id = cursor.getInt(cursor.getColumnIndex("_id"));
                String name = cursor.getString(cursor.getColumnIndex("english"));
                String thumbnail =cursor.getString(cursor.getColumnIndex("thumbnail"));

                items.add(new Topic(name,id,thumbnail));
            } while (cursor.moveToNext());
        // Closes the cursor whether or not any rows were read.
        if (cursor != null) cursor.close();
        return items;
    }

    @Override
    public void onItemSelected(View view, int position) {

        // Positions 0 to 6 follow the drawer rows in order; any other position falls through and
        // does nothing.
        switch (position) {
            case 0: {
                Intent intent = new Intent(MainActivity.this, DetailActivity.class);
                intent.putExtra("category_name", getString(R.string.item_nav_favorite));
                // The favorites screen has no category, so its id is empty, and
                // start_from_lef_menu carries drawer position 0. Grid taps send -1 instead.
                intent.putExtra("category_id", "");
                intent.putExtra("start_from_lef_menu", position);
                startActivity(intent);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
                break;
            }
            case 1: {
                Intent intent = new Intent(MainActivity.this, TestTopicActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
                break;
            }
            case 2:
            {
                Intent intent = new Intent(MainActivity.this, QuizActivity.class);
                intent.putExtra("category_name", getString(R.string.item_nav_test_random));
                intent.putExtra("category_id","");
                startActivity(intent);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
                break;
            }
            case 3: {
                Intent intent = new Intent(MainActivity.this, TestActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
                break;
            }
            case 4: {
                // Positions 4 to 6 open no screen of their own; they hand off to the AppController
                // singleton.
                AppController.getInstance().shareApp(this);
                break;
            }
            case 5: {
                AppController.getInstance().rateApp();
                break;
            }
            case 6: {
                AppController.getInstance().openPublisherPage();
                break;
            }
        }

    }

    @Override
    public void onBackPressed() {
        // While the drawer is open, back only closes it and the activity stays.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The returned instance is not kept; the call is made only for its effect.
        FirebaseAnalytics.getInstance(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        setSupportActionBar(toolbar);

        FragmentDrawer drawerFragment = (FragmentDrawer)
                getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer);
        // If the layout has no drawer fragment, the drawer is not wired and onItemSelected is
        // never called.
        if (drawerFragment != null) {
            drawerFragment.setUp(R.id.fragment_navigation_drawer, drawer, toolbar);
            drawerFragment.setItemListener(this);
        }

        dbHelper = new DatabaseHelper(this);

        recyclerView = findViewById(R.id.main_recyclerview);
        recyclerView.setHasFixedSize(true);

        // A uniform grid with three columns per row.
        GridLayoutManager staggeredGridLayoutManager = new GridLayoutManager(this, 3);

        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        // Taps are caught by a touch listener on the RecyclerView rather than by the adapter, so
        // they work with whatever adapter LoadItemsTask attaches later.
        ItemClickAdapter itemClickAdapter = new ItemClickAdapter(this, new ItemClickAdapter.ItemClickCallback() {
            private void openDetail(View view, Boolean started) {

                // The id and name are read back from the tapped cell's own TextViews, so the
                // adapter must fill tv_main_item_id and tv_main_item_name. The started flag is not
                // used.
                TextView idView = view.findViewById(R.id.tv_main_item_id);
                TextView textView = view.findViewById(R.id.tv_main_item_name);

                Intent intent = new Intent(MainActivity.this, DetailActivity.class);
                intent.putExtra("category_name", textView.getText().toString());
                intent.putExtra("category_id", idView.getText().toString());
                intent.putExtra("start_from_lef_menu", -1);
                startActivity(intent);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);

            }

            @Override
            public void onItemClick(final View view, int position) {
                // appController is only assigned at the end of onCreate, but this lambda runs on a
                // later tap, by which time the field is set.
                appController.loadInterstitialAd(MainActivity.this,getString(R.string.interstitial_detail_uid),new AdLoadingDialog(MainActivity.this),(started) -> {
                    openDetail(view, started);
                });

            }
        });
        recyclerView.addOnItemTouchListener(itemClickAdapter);

        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadTask.cancel(true);
        }

        loadTask = new LoadItemsTask();
        loadTask.execute();

        appController = AppController.getInstance();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);

        final MenuItem item = menu.findItem(R.id.action_search);
        if (item != null) {
            final SearchView searchView = (SearchView) item.getActionView();
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                // Submitting hides the search view. Returning false leaves the search view's
                // default submit handling in place.
                if (!searchView.isIconified()) {
                    searchView.setIconified(true);
                }
                item.collapseActionView();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                String string = s;
                // Empty text, for example after clearing the field, leaves the current results
                // untouched.
                if (string.length() > 0) {
                    FragmentManager fm = getSupportFragmentManager();
                    Fragment fragment = fm.findFragmentById(R.id.container_body);
                    // Reuses a results fragment already in container_body, so each keystroke
                    // refreshes one fragment instead of stacking a new one.
                    if (fragment instanceof SearchResultsFragment) {
                        ((SearchResultsFragment)fragment).search(string);
                    } else {
                        FragmentTransaction transaction = fm.beginTransaction();
                        fragment = new SearchResultsFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("search_word", string);
                        fragment.setArguments(bundle);
                        transaction.add(R.id.container_body, fragment);
                        // The back-stack entry is what lets back, or collapsing the search view,
                        // remove the results fragment.
                        transaction.addToBackStack(TAG);
                        transaction.commit();
                    }
                }
                return false;
            }});

            ActionExpandHelper.setListener(item, new ActionExpandHelper.ExpandListener() {
                @Override
                public boolean onMenuItemActionExpand(MenuItem item) {
                    // Returning true lets the search view expand.
                    return true;
                }

                @Override
                public boolean onMenuItemActionCollapse(MenuItem item) {
                    FragmentManager fm = getSupportFragmentManager();
                    Fragment fragment = fm.findFragmentById(R.id.container_body);
                    // Only when results are showing; onBackPressed then closes the drawer if it is
                    // open, otherwise pops the results entry.
                    if (fragment instanceof SearchResultsFragment) {
                        onBackPressed();
                    }
                    return true;
                }
            });

        }

        return true;
    }

    @Override
    protected void onDestroy() {
        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadTask.cancel(true);
        }
        // Runs after any load is cancelled and before super.onDestroy.
        dbHelper.closeDatabase();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The search item is handled by its action view, so its click is consumed here.
        if (id == R.id.action_search) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private class LoadItemsTask extends AsyncTask<Void, Void, ArrayList<Topic>> {

        @Override
        protected ArrayList<Topic> doInBackground(Void... params) {
            return loadItems();
        }

        @Override
        protected void onPostExecute(ArrayList<Topic> topics) {
            super.onPostExecute(topics);

            // A null or empty list leaves the grid with no adapter.
            if (topics != null && topics.size() > 0) {
                TopicAdapter topicAdapter = new TopicAdapter(MainActivity.this, topics);
                recyclerView.setAdapter(topicAdapter);
            }
        }
    }
}
