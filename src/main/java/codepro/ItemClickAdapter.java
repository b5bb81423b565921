package codepro;

import android.content.Context;
import android.view.View;

import com.syvemex.learnukrainian.fragment.FragmentDrawer;

/**
 * Reports a tap on a list row through the drawer's touch listener.
 */
public class ItemClickAdapter extends FragmentDrawer.DrawerTouchListener {

    public ItemClickAdapter(Context context, ItemClickCallback callback) {
        super(context, null, new FragmentDrawer.RecyclerClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                callback.onItemClick(view, position);
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
        // No list is at hand for a long press, so only taps are reported.
        gestureDetector.setIsLongpressEnabled(false);
    }

    public interface ItemClickCallback {
        void onItemClick(View view, int position);
    }
}
