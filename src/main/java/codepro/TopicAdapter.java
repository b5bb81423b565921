/*
 * Fills a grid with topic cells from a list held by reference. Each view holder caches its three
 * views once, so rebinding while the grid scrolls needs no further lookups. The picture is
 * resolved at bind time by treating thumbnail as the name of a drawable in the app's own package.
 * Thumbnail must therefore be a drawable resource name, not a file path.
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

import java.util.ArrayList;

/**
 * Binds each topic to a grid cell: its name, its id (read back on a tap) and its thumbnail.
 */
public class TopicAdapter extends RecyclerView.Adapter<TopicAdapter.ViewHolder> {
    public final Context context;
    public final ArrayList<Topic> topics;

    public TopicAdapter(Context context, ArrayList<Topic> topics) {
        this.context = context;
        this.topics = topics;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the adapter's context; attachToRoot is false because RecyclerView adds the
        // view itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_main, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Topic topic = topics.get(position);
        // The id is stored as text, so whatever reads it back gets a String such as "12" and must
        // parse it.
        holder.idView.setText(String.valueOf(topic.id));
        holder.nameView.setText(topic.name);
        // getIdentifier returns 0 for an unknown name, and setImageResource(0) leaves the cell
        // with no image rather than failing.
        holder.thumbnailView.setImageResource(context.getResources().getIdentifier(topic.thumbnail, "drawable", context.getPackageName()));
    }

    @Override
    public int getItemCount() {
        return topics.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView idView;
        public final TextView nameView;
        public final ImageView thumbnailView;

        public ViewHolder(View itemView) {
            super(itemView);
            idView = itemView.findViewById(R.id.tv_main_item_id);
            nameView = itemView.findViewById(R.id.tv_main_item_name);
            thumbnailView = itemView.findViewById(R.id.iv_main_item_thumbnail);
        }
    }
}
