/*
 * Binds GrammarTitle entries to RecyclerView rows; each holder inflates item_grammer once, and its
 * two text views are refilled for each position as rows are recycled.
 */
package codepro;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvemex.learnukrainian.R;

import java.util.ArrayList;

/**
 * Grammar topic rows; each binds its id and title, which the tap handler reads back.
 */
public class GrammarTitleAdapter extends RecyclerView.Adapter<GrammarTitleAdapter.ViewHolder> {
    public final Context context;
    /**
     * The list is held by reference; the count and rows follow later changes only after a notify
     * call.
     */
    public final ArrayList<GrammarTitle> titles;

    public GrammarTitleAdapter(Context context, ArrayList<GrammarTitle> titles) {
        this.context = context;
        this.titles = titles;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated without attaching; RecyclerView adds it itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_grammer, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GrammarTitle title = titles.get(position);
        // The id becomes decimal text, so 7 gives "7", the string form that getGrammarText takes
        // for an id.
        holder.idView.setText(String.valueOf(title.id));
        holder.titleView.setText(title.title);
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView idView;
        public final TextView titleView;

        public ViewHolder(View itemView) {
            super(itemView);
            // Both views are looked up once here rather than on every bind.
            idView = itemView.findViewById(R.id.tv_item_grammer_id);
            titleView = itemView.findViewById(R.id.tv_item_grammer_name);
        }
    }
}
