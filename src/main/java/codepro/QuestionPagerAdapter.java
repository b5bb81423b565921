/*
 * Feeds a view pager from two lists that run side by side. Page i is a QuestionFragment built from
 * questions.get(i) and titled labels.get(i). The page count comes from questions alone, so labels
 * needs at least as many entries. Both lists are held by reference, and refresh only tells the
 * pager that they changed.
 */
package codepro;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.syvemex.learnukrainian.fragment.QuestionFragment;

import java.util.ArrayList;

/**
 * One QuestionFragment page per question, with its label as the tab title.
 */
public class QuestionPagerAdapter extends FragmentStatePagerAdapter {
    public final ArrayList<String> labels;
    public final ArrayList<Question> questions;

    public QuestionPagerAdapter(FragmentManager fragmentManager, ArrayList<String> labels, ArrayList<Question> questions) {
        super(fragmentManager);
        this.labels = labels;
        this.questions = questions;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built on each call, with its index and question packed into its
        // arguments, so a page the pager drops and rebuilds gets the same data back.
        return QuestionFragment.newInstance(position, questions.get(position));
    }

    @Override
    public int getCount() {
        return questions.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return labels.get(position);
    }

    public void refresh() {
        notifyDataSetChanged();
    }
}
