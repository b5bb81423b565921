/*
 * Covers the word lists reached from the main screen: opening a category from the grid, playing a
 * word and expanding its row, and the slide animations on a row's hidden part. It also covers
 * adding and removing a favourite, and the drawer's share, rate and publisher items. setUp builds
 * a fresh main activity before each test. Detail screens are opened by replaying the intent main
 * started, so each check follows the navigation a user would take.
 */
package com.syvemex.learnukrainian;

import static com.syvemex.learnukrainian.TestSupport.idle;
import static com.syvemex.learnukrainian.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvemex.learnukrainian.activity.DetailActivity;
import com.syvemex.learnukrainian.activity.MainActivity;
import com.syvemex.learnukrainian.utils.AppController;

import codepro.Word;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WordListTest {
    /**
     * Rebuilt in setUp, so each test starts from a fresh main screen.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        TestSupport.setUpHost();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    private DetailActivity openDetail(Intent intent) {
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        idle();
        return detail;
    }

    /**
     * An activity without an adapter gives an empty list, the same as one whose adapter holds no
     * words.
     */
    private static List<String> englishWords(DetailActivity detail) {
        List<String> words = new ArrayList<>();
        if (detail.adapter != null) {
            for (Word word : detail.adapter.words) {
                words.add(word.getEnglish());
            }
        }
        return words;
    }

    private DetailActivity openFavourites() {
        // Item 0 opens favourites: main starts a detail activity for it, which is then built from
        // the recorded intent.
        main.onItemSelected(null, 0);
        return openDetail(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void gridTapOpensTheCategorysWords() {
        // Grid position 2 is Animals, the third seeded category.
        tap(main.findViewById(R.id.main_recyclerview), 2);

        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Animals", intent.getStringExtra("category_name"));
        DetailActivity detail = openDetail(intent);
        assertEquals("Animals", detail.getSupportActionBar().getTitle());
        assertEquals(Arrays.asList("dog", "cat", "horse", "cow", "bird", "mouse", "pig", "sheep", "bear", "wolf"), englishWords(detail));
        View firstRow = ((RecyclerView) detail.findViewById(R.id.detail_recyclerview)).getChildAt(0);
        assertEquals("собака", ((TextView) firstRow.findViewById(R.id.tv_word_translation)).getText().toString());
        assertEquals("sobaka", ((TextView) firstRow.findViewById(R.id.tv_word_transliteration)).getText().toString());
    }

    @Test
    public void rowTapPlaysTheVoiceAndOpensOnlyThatRow() {
        tap(main.findViewById(R.id.main_recyclerview), 0);
        DetailActivity detail = openDetail(shadowOf(main).getNextStartedActivity());
        RecyclerView list = detail.findViewById(R.id.detail_recyclerview);

        // Row 1 of Food is water, and the toast shows that word's voice name.
        list.getChildAt(1).performClick();
        assertEquals("uk_water", ShadowToast.getTextOfLatestToast());
        assertTrue(AppController.mediaPlayer.isPlaying());
        MediaPlayer finished = AppController.mediaPlayer;
        // idle advances two seconds, past the 1000 ms length TestSupport gives every clip, so
        // playback completes and the row has expanded before the asserts.
        idle();
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.rl_hide).getVisibility());

        list.getChildAt(0).performClick();
        // Tapping another row ends the earlier player.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(finished).getState());
        idle();
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.rl_hide).getVisibility());
        // Only the last tapped row stays open; the earlier one collapses.
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.rl_hide).getVisibility());
    }

    @Test
    public void slideDownShowsAndSlideUpHidesTheRowsHiddenPart() {
        View row = LayoutInflater.from(main).inflate(R.layout.item_word, null);
        View hidden = row.findViewById(R.id.rl_hide);
        // The show helper takes the hidden part itself, while the hide helper takes the whole row.
        AppController.getInstance().showLayoutSlideDown(main, hidden);
        idle();
        assertEquals(View.VISIBLE, hidden.getVisibility());
        AppController.getInstance().hideLayoutSlideUp(main, row);
        idle();
        assertEquals(View.GONE, hidden.getVisibility());
    }

    @Test
    public void favouriteAppearsInFavouritesAndClearingRemovesIt() {
        assertEquals(Arrays.asList(), englishWords(openFavourites()));
        tap(main.findViewById(R.id.main_recyclerview), 0);
        DetailActivity food = openDetail(shadowOf(main).getNextStartedActivity());
        RecyclerView list = food.findViewById(R.id.detail_recyclerview);
        // Row 2 of Food is milk, which becomes the only favourite.
        list.getChildAt(2).findViewById(R.id.btn_word_favorite).performClick();

        DetailActivity favourites = openFavourites();
        assertEquals("Favourites", favourites.getSupportActionBar().getTitle());
        assertEquals(Arrays.asList("milk"), englishWords(favourites));

        RecyclerView favouriteList = favourites.findViewById(R.id.detail_recyclerview);
        // Clicking the favourite button again in the favourites list removes the word.
        favouriteList.getChildAt(0).findViewById(R.id.btn_word_favorite).performClick();
        assertEquals(Arrays.asList(), englishWords(openFavourites()));
    }

    @Test
    public void drawerTapsShareRateAndOpenThePublisherPage() {
        RecyclerView drawer = main.findViewById(R.id.drawerList);
        // Drawer row 4 starts a chooser wrapping a send intent whose text ends with the app's
        // store-page id.
        tap(drawer, 4);
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.syvemex.learnukrainian"));

        // No store app: the rate item falls back to the web page, once.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.syvemex.learnukrainian"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Registers a browser for exactly the web intent, so only that fallback can resolve while
        // activity checking is on.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(web, browser);
        tap(drawer, 5);
        assertEquals(web.getData(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData());
        // Only one intent was started: the web page.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        // With checking off any intent starts, and row 6 opens the publisher search URI.
        tap(drawer, 6);
        assertEquals(Uri.parse("market://search?q=pub:ExampleDeveloper"), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData());
    }
}
