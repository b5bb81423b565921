/*
 * Builds the navigation drawer's item list and turns taps on it into callbacks for the hosting
 * activity. onCreateView fills the list from getMenuItems and attaches a DrawerTouchListener. The
 * host must then call setUp to bind the drawer container, DrawerLayout and toolbar toggle, and
 * setItemListener to receive selections. A tap passes the item's view and adapter position to the
 * DrawerItemSelectedListener and closes the drawer.
 */
package com.syvemex.learnukrainian.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import codepro.DrawerAdapter;
import codepro.DrawerItem;

import com.syvemex.learnukrainian.R;
import com.syvemex.learnukrainian.customview.MyRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class FragmentDrawer extends Fragment implements View.OnClickListener {
    public static String tag = FragmentDrawer.class.getSimpleName();

    public MyRecyclerView recyclerView;
    public ActionBarDrawerToggle drawerToggle;
    public DrawerLayout drawerLayout;
    public View drawerView;
    public static String[] drawerTitles = null;
    public DrawerAdapter adapter;
    public DrawerItemSelectedListener itemListener;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        this.recyclerView = (MyRecyclerView) view
                .findViewById(R.id.drawerList);
        // getMenuItems reads string resources, so it needs the fragment attached, which it is by
        // onCreateView.
        this.adapter = new DrawerAdapter(getActivity(), getMenuItems());
        recyclerView.setAdapter(this.adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // This DrawerLayout found in the fragment's own layout is replaced by the one passed to
        // setUp.
        drawerLayout = (DrawerLayout) view.findViewById(R.id.drawer_layout);
        recyclerView.addOnItemTouchListener(new DrawerTouchListener(getActivity(), recyclerView, new RecyclerClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // itemListener must have been set through setItemListener before the first tap
                // reaches here.
                DrawerItemSelectedListener listener = FragmentDrawer.this.itemListener;
                listener.onItemSelected(view, position);
                // drawerView is only assigned in setUp, so setUp must run before a selection can
                // close the drawer.
                drawerLayout.closeDrawer(drawerView);
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));

        return view;
    }

    /**
     * Positions in the returned list follow the add order, not the id strings: favorites "1",
     * topic test "2", random test "3", full test "4", then share "7", rate "5" and see more apps
     * "6". A listener that receives position 4 therefore gets the share item.
     */
    public List<DrawerItem> getMenuItems() {
        List<DrawerItem> items = new ArrayList<>();

        String folder = getString(R.string.item_nav_favorite);
        String rateUs = getString(R.string.item_nav_rate_apps);
        String seeMoreApps = getString(R.string.item_nav_see_more_apps);
        String reading = getString(R.string.item_nav_grammer);
        String readTest = getString(R.string.item_nav_test_reading);
        String hearTest = getString(R.string.item_nav_test_listening);
        String speakTest = getString(R.string.item_nav_test_speaking);
        String topicsTest = getString(R.string.item_nav_test_topic);
        String randomTest = getString(R.string.item_nav_test_random);
        String fullTest = getString(R.string.item_nav_test_test);
        String share = getString(R.string.item_nav_share);
        DrawerItem targetItem = new DrawerItem(folder, "1", R.drawable.ic_favorites);
        DrawerItem testByTopicItem = new DrawerItem(topicsTest, "2", R.drawable.ic_topic_test);
        DrawerItem testRandomItem = new DrawerItem(randomTest, "3", R.drawable.ic_quiz);
        DrawerItem testAllItem = new DrawerItem(fullTest, "4", R.drawable.ic_test);
        DrawerItem rateItem = new DrawerItem(rateUs, "5", R.drawable.ic_rate);
        DrawerItem seeMoreAppsItem = new DrawerItem(seeMoreApps, "6", R.drawable.ic_seemore);
        DrawerItem shareItem = new DrawerItem(share, "7",R.drawable.ic_share);

        items.add(targetItem);
        items.add(testByTopicItem);
        items.add(testRandomItem);
        items.add(testAllItem);
        items.add(shareItem);
        items.add(rateItem);
        items.add(seeMoreAppsItem);

        return items;

    }

    /**
     * containerId is looked up in the activity, not in this fragment's view, and the view found
     * there is what closeDrawer closes after a selection.
     */
    public void setUp(int containerId, DrawerLayout drawerLayout, Toolbar toolbar) {
        drawerView = this.getActivity().findViewById(containerId);
        this.drawerLayout = drawerLayout;
        this.drawerToggle = new ActionBarDrawerToggle(this.getActivity(), this.drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);

                // slideOffset runs from 0 when closed to 1 when open, so the toolbar fades from
                // full opacity to half. At offset 0.5 the alpha is 0.75.
                toolbar.setAlpha(1.0F - slideOffset / 2.0F);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // Rebuilds the activity's options menu so it can reflect whether the drawer is
                // open.
                FragmentDrawer.this.getActivity().invalidateOptionsMenu();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                FragmentDrawer.this.getActivity().invalidateOptionsMenu();
            }
        };
        this.drawerLayout.setDrawerListener(this.drawerToggle);
        // syncState is posted so it runs after the DrawerLayout has been laid out and has restored
        // its open state, letting the toggle icon match it.
        this.drawerLayout.post(new Runnable() {
            @Override
            public void run() {
                FragmentDrawer.this.drawerToggle.syncState();
            }
        });
    }

    @Override
    public void onClick(View v) {
    }

    public void setItemListener(DrawerItemSelectedListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * Reports taps and long presses on list children through a GestureDetector, while letting
     * every event continue to the RecyclerView.
     */
    public static class DrawerTouchListener implements RecyclerView.OnItemTouchListener {
        public GestureDetector gestureDetector;
        public FragmentDrawer.RecyclerClickListener listener;

        public DrawerTouchListener(Context context, final RecyclerView recyclerView, FragmentDrawer.RecyclerClickListener listener) {
            this.listener = listener;
            this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // Returning true makes gestureDetector.onTouchEvent report true on the up
                    // event of a single tap, which is the signal onInterceptTouchEvent waits for
                    // to fire onItemClick.
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    // child is null when the press lands between items. The fragment's
                    // onItemLongClick does nothing with the result.
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && listener != null) {
                        listener.onItemLongClick(child, recyclerView.getChildAdapterPosition(child));
                    }

                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
            // Every event is fed to the detector, but a click fires only when a child lies under
            // the point and the detector reports a completed tap.
            View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (child != null && this.listener != null && this.gestureDetector.onTouchEvent(e)) {
                this.listener.onItemClick(child, recyclerView.getChildAdapterPosition(child));
            }

            // Always returning false lets the RecyclerView keep scrolling and handling its own
            // touches, and means onTouchEvent below is never invoked.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {

        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    }

    /**
     * Callbacks from DrawerTouchListener, where position is the adapter position of the touched
     * child.
     */
    public interface RecyclerClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    /**
     * Implemented by the host to act on a drawer selection, where position indexes the list built
     * by getMenuItems.
     */
    public interface DrawerItemSelectedListener {
        void onItemSelected(View view, int position);
    }
}
