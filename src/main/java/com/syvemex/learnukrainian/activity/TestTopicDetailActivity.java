/*
 * Hosts three test tabs, for reading, listening and speaking, for one category chosen in
 * TestTopicActivity. onCreate reads the category_name and category_id extras and shows the name as
 * the toolbar title. It then calls setupPager, which needs categoryId already set because each
 * fragment receives it in its own arguments Bundle. The TabLayout takes its tab titles from the
 * pager adapter.
 */
package com.syvemex.learnukrainian.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import codepro.ListeningTestFragment;
import codepro.SectionPagerAdapter;
import codepro.SpeakingTestFragment;
import codepro.TestReadingFragment;

import com.syvemex.learnukrainian.R;
import com.google.android.material.tabs.TabLayout;

public class TestTopicDetailActivity extends AppCompatActivity {
    public String categoryName;
    public String categoryId;

    /**
     * Tabs appear in the order of the addFragment calls: reading at position 0, listening at 1 and
     * speaking at 2. Each fragment gets a separate Bundle holding the same category_id.
     */
    public final void setupPager(ViewPager viewPager) {
        SectionPagerAdapter adapter = new SectionPagerAdapter(getSupportFragmentManager());
        Fragment testReadingFragment = new TestReadingFragment();
        Bundle args = new Bundle();
        args.putString("category_id", categoryId);
        testReadingFragment.setArguments(args);
        adapter.addFragment(testReadingFragment, this.getString(R.string.item_nav_test_reading));

        Fragment testListeningFragment = new ListeningTestFragment();
        Bundle args1 = new Bundle();
        args1.putString("category_id", categoryId);
        testListeningFragment.setArguments(args1);
        adapter.addFragment(testListeningFragment, this.getString(R.string.item_nav_test_listening));

        Fragment testSpeakingFragment = new SpeakingTestFragment();
        Bundle args2 = new Bundle();
        args2.putString("category_id", categoryId);
        testSpeakingFragment.setArguments(args2);
        adapter.addFragment(testSpeakingFragment, this.getString(R.string.item_nav_test_speaking));
        viewPager.setAdapter(adapter);
        // With three pages, a limit of 3 keeps all of them built while the user swipes, so
        // returning to a tab does not recreate its fragment view.
        viewPager.setOffscreenPageLimit(3);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_test_topic_detail);
        Toolbar toolbar = (Toolbar) this.findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar just installed by setSupportActionBar, so the up
        // arrow appears on it.
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ViewPager viewPager = (ViewPager) this.findViewById(R.id.viewpager);
        TabLayout tabLayout = (TabLayout) this.findViewById(R.id.tabs);
        Intent intent = this.getIntent();
        // The pager and tabs are only set up when an intent is present. categoryId must be read
        // before setupPager, because the fragments copy it when they are created.
        if (intent != null) {
            this.categoryName = intent.getExtras().getString("category_name");
            getSupportActionBar().setTitle(categoryName);
            this.categoryId = intent.getExtras().getString("category_id");
            this.setupPager(viewPager);
            tabLayout.setupWithViewPager(viewPager);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
