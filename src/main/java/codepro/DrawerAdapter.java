/*
 * Binds a list of DrawerItem objects to RecyclerView rows: onCreateViewHolder inflates the row
 * layout and caches its two views in a ViewHolder, and onBindViewHolder copies the item at each
 * position into them.
 */
package codepro;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvemex.learnukrainian.R;

import java.util.List;

/**
 * Drawer rows, each with its item's icon and title, in list order.
 */
public class DrawerAdapter extends RecyclerView.Adapter<DrawerAdapter.ViewHolder> {
    public final Context context;
    /**
     * The list is kept by reference, not copied; after changing it, the owner calls a notify
     * method so that rows refresh.
     */
    public final List<DrawerItem> items;

    public DrawerAdapter(Context context, List<DrawerItem> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false leaves attaching to the RecyclerView, while the parent still supplies
        // layout parameters.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_drawer, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DrawerItem item = items.get(position);
        holder.iconView.setImageResource(item.iconRes);
        holder.titleView.setText(item.title);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iconView;
        public final TextView titleView;

        public ViewHolder(View itemView) {
            super(itemView);
            // The views are looked up once per holder, so binding a recycled row calls no
            // findViewById.
            iconView = itemView.findViewById(R.id.iv_drawer_icon);
            titleView = itemView.findViewById(R.id.tv_drawer_title);
        }
    }
}
