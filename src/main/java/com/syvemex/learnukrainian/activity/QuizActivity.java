/*
 * Shows one category's reading, listening and speaking tests as three tabs of a ViewPager. The
 * title comes from the category_name extra. Each tab's fragment receives the category_id extra,
 * which is empty when MainActivity's drawer opens the random test. A banner ad is loaded into
 * adView_quiz, and back and up both play the reverse slide animation.
 */
package com.syvemex.learnukrainian.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import codepro.ListeningTestFragment;
import codepro.SectionPagerAdapter;
import codepro.SpeakingTestFragment;
import codepro.TestReadingFragment;

import com.syvemex.learnukrainian.R;
import com.syvemex.learnukrainian.utils.AppController;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;

public class QuizActivity extends AppCompatActivity {
    private String categoryName;
    private String categoryId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_topic_detail);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ViewPager viewPager = findViewById(R.id.viewpager);
        TabLayout tabLayout = findViewById(R.id.tabs);
        Intent intent = getIntent();
        if (intent != null) {
            // The launching intent must carry extras; getExtras() returns null otherwise and this
            // line would throw.
            categoryName = intent.getExtras().getString("category_name");
            getSupportActionBar().setTitle(categoryName);

            categoryId = intent.getExtras().getString("category_id");
            // setupPager reads categoryId, so the id must be stored first.
            setupPager(viewPager);
            // give the TabLayout the ViewPager
            tabLayout.setupWithViewPager(viewPager);
        }
        AppController.getInstance().loadBannerAd(this, (AdView) findViewById(R.id.adView_quiz));
    }

    /**
     * Each fragment gets its own Bundle holding the same category id. The order of addFragment
     * calls sets the tab order: reading, listening, then speaking.
     */
    private void setupPager(ViewPager viewPager) {
        SectionPagerAdapter adapter = new SectionPagerAdapter(getSupportFragmentManager());

        TestReadingFragment testReadingFragment = new TestReadingFragment();
        Bundle bundle = new Bundle();
        bundle.putString("category_id", categoryId);
        testReadingFragment.setArguments(bundle);
        adapter.addFragment(testReadingFragment, getString(R.string.item_nav_test_reading));

        ListeningTestFragment listeningTestFragment = new ListeningTestFragment();
        bundle = new Bundle();
        bundle.putString("category_id", categoryId);
        listeningTestFragment.setArguments(bundle);
        adapter.addFragment(listeningTestFragment, getString(R.string.item_nav_test_listening));

        SpeakingTestFragment speakingTestFragment = new SpeakingTestFragment();
        bundle = new Bundle();
        bundle.putString("category_id", categoryId);
        speakingTestFragment.setArguments(bundle);
        adapter.addFragment(speakingTestFragment, getString(R.string.item_nav_test_speaking));

        viewPager.setAdapter(adapter);
        // With three pages, a limit of 3 keeps every page alive while switching tabs.
        viewPager.setOffscreenPageLimit(3);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Set after super so the closing uses the reverse slide.
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow behaves like back; super's result is still returned.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
