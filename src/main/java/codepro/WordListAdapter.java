/*
 * Binds Word rows to a RecyclerView. Click listeners are set once per holder and find their word
 * through the row's tag, which each bind sets, so a recycled row acts on the word it now shows.
 * The favourite button flips the word's flag, writes it through dbHelper and restyles only that
 * button. selectedPosition decides which single row shows its hidden part at the next bind.
 */
package codepro;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvemex.learnukrainian.R;

import java.util.ArrayList;

/**
 * Rows of words. A row tap goes to the context's AdapterView.OnItemClickListener with the row's Word as
 * the row view's tag; the selected row keeps its hidden part open, which holds the favourite button.
 */
public class WordListAdapter extends RecyclerView.Adapter<WordListAdapter.ViewHolder> {
    public final ArrayList<Word> words;
    public Context context;
    public DatabaseHelper dbHelper;
    /**
     * -1 means no row is open. setSelectedPosition sends no notify call, so the caller must
     * trigger a rebind for the change to show.
     */
    public int selectedPosition = -1;

    public WordListAdapter(ArrayList<Word> words, Context context, DatabaseHelper dbHelper) {
        this.words = words;
        this.context = context;
        this.dbHelper = dbHelper;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    /** Lets go of the words, the context and the database helper. */
    public void release() {
        // Clearing also empties the caller's list, since the adapter holds it by reference;
        // getItemCount then reports 0.
        words.clear();
        context = null;
        dbHelper = null;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_word, parent, false));
        holder.itemView.setOnClickListener(v -> {
            // Only a context that implements OnItemClickListener hears taps. The parent is passed
            // as null because a RecyclerView is not an AdapterView, and the id slot carries the
            // Word's id.
            if (context instanceof AdapterView.OnItemClickListener) {
                ((AdapterView.OnItemClickListener) context).onItemClick(null, v, holder.getAdapterPosition(), ((Word) v.getTag()).id);
            }
        });
        holder.favoriteButton.setOnClickListener(v -> {
            Word word = (Word) holder.itemView.getTag();
            // Toggles between 1 and 0 on the shared Word, so the new value survives rebinding
            // without a database read.
            word.favorite = word.favorite == 1 ? 0 : 1;
            dbHelper.setFavorite(word.id, word.favorite == 1);
            // The button is restyled directly, with no notify call; a later bind draws the same
            // state from the flag.
            showFavorite(holder.favoriteButton, word.favorite == 1);
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Word word = words.get(position);
        // Both click listeners rely on this tag to find the bound word.
        holder.itemView.setTag(word);
        holder.englishView.setText(word.getEnglish());
        holder.translationView.setText(word.getTranslation());
        holder.transliterationView.setText(word.getTransliteration());
        // Visibility is set both ways on every bind, because a recycled holder can arrive with the
        // hidden part still open from another row.
        holder.hiddenLayout.setVisibility(position == selectedPosition ? View.VISIBLE : View.GONE);
        showFavorite(holder.favoriteButton, word.favorite == 1);
    }

    public static void showFavorite(Button button, boolean favorite) {
        button.setText(favorite ? R.string.favorite_remove : R.string.favorite_add);
        // Colour resources serve as backgrounds, so marked and unmarked words differ in colour as
        // well as in label.
        button.setBackgroundResource(favorite ? R.color.favorite_on : R.color.favorite_off);
    }

    @Override
    public int getItemCount() {
        return words.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView englishView;
        public final TextView translationView;
        public final TextView transliterationView;
        public final RelativeLayout hiddenLayout;
        public final Button favoriteButton;

        public ViewHolder(View itemView) {
            super(itemView);
            englishView = itemView.findViewById(R.id.tv_word_english);
            translationView = itemView.findViewById(R.id.tv_word_translation);
            transliterationView = itemView.findViewById(R.id.tv_word_transliteration);
            hiddenLayout = itemView.findViewById(R.id.rl_hide);
            favoriteButton = itemView.findViewById(R.id.btn_word_favorite);
        }
    }
}
