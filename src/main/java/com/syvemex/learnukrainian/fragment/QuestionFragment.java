/*
 * Shows one test question and records the pick. newInstance packs the page index and the
 * Serializable question into arguments, which onCreate reads back; on a fresh start onCreate also
 * resets the stored mark to -1. Picking an option saves 1 or 0 under the index and tells the
 * activity, which must implement AnswerListener and FinishListener. The broadcast receiver lives
 * from onCreateView to onDestroyView. When the broadcast arrives, showResult reads selectedAnswer,
 * correctTotal and emptyTotal from the question, none of which this fragment writes.
 */
package com.syvemex.learnukrainian.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import codepro.Question;
import codepro.ScoreStore;
import codepro.TestCallbacks;

import com.syvemex.learnukrainian.R;
import com.syvemex.learnukrainian.utils.AppController;

/**
 * One page of the full test. A chosen option is reported to the activity and marked in ScoreStore
 * under the page index; the result shows on ACTION_SHOW_RESULT.
 */
public class QuestionFragment extends Fragment {
    /**
     * Every page with a live view answers this action. From API 33 the receiver is registered as
     * not exported, so broadcasts from other apps are not delivered to it there.
     */
    public static final String ACTION_SHOW_RESULT = "com.syvemex.learnukrainian.fragment.ACTION_SHOW_RESULT";
    public int position;
    public Question question;
    public ScoreStore scoreStore;
    public RadioGroup optionsGroup;
    public TextView resultView;
    /**
     * One receiver per fragment, registered on the activity in onCreateView and removed in
     * onDestroyView, so each registration has exactly one removal.
     */
    public final BroadcastReceiver resultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showResult();
        }
    };

    public static QuestionFragment newInstance(int position, Question question) {
        QuestionFragment fragment = new QuestionFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        // Question must be Serializable here; the arguments survive fragment recreation, so
        // onCreate can read both values back.
        args.putSerializable("question", question);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        position = getArguments().getInt("position");
        question = (Question) getArguments().getSerializable("question");
        scoreStore = new ScoreStore(getActivity());
        // A new test starts with no mark left from the one before.
        if (savedInstanceState == null) {
            // The key is the page index as text, for example "0" for the first page, which is the
            // same key the answer listener writes.
            scoreStore.put(String.valueOf(position), -1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_question, container, false);
        TextView questionView = view.findViewById(R.id.tv_question);
        Button playButton = view.findViewById(R.id.btn_question_play);
        // In the reversed form the question is a voice clip's name: it is played, not shown.
        if (getResources().getIdentifier(question.question, "raw", getActivity().getPackageName()) != 0) {
            questionView.setText(R.string.question_listen);
            playButton.setVisibility(View.VISIBLE);
            playButton.setOnClickListener(v -> AppController.getInstance().playRawResource(getActivity(), question.question));
        } else {
            questionView.setText(question.question);
        }
        optionsGroup = view.findViewById(R.id.rg_question_options);
        String[] options = question.getOptions();
        // Assumes the group has at least options.length children and that each one is a
        // RadioButton; children past that count keep the text the layout gives them.
        for (int i = 0; i < options.length; i++) {
            ((RadioButton) optionsGroup.getChildAt(i)).setText(options[i]);
        }
        optionsGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // The checked button's index among the group's children is the answer number, so the
            // third button gives 2, and that index is compared directly with correctIndex.
            int answer = group.indexOfChild(group.findViewById(checkedId));
            // Overwrites the -1 from onCreate, so changing the pick later replaces the mark rather
            // than adding one.
            scoreStore.put(String.valueOf(position), answer == question.correctIndex ? 1 : 0);
            ((TestCallbacks.AnswerListener) getActivity()).onAnswerSelected(position, answer);
        });
        // The cast needs the activity to implement FinishListener; otherwise the tap throws
        // ClassCastException.
        view.findViewById(R.id.btn_question_finish).setOnClickListener(v -> ((TestCallbacks.FinishListener) getActivity()).onTestFinished());
        resultView = view.findViewById(R.id.tv_question_result);
        IntentFilter filter = new IntentFilter(ACTION_SHOW_RESULT);
        // From API 33 a runtime receiver must state whether it is exported, and the flag constant
        // only exists from that level.
        if (Build.VERSION.SDK_INT >= 33) {
            getActivity().registerReceiver(resultReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(resultReceiver, filter);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // Paired with the registration in onCreateView; a view that is rebuilt later registers
        // again.
        getActivity().unregisterReceiver(resultReceiver);
        super.onDestroyView();
    }

    /** Whether the answer was right, the right option, and the test's totals. */
    public final void showResult() {
        // -1 means no option was picked and is checked before comparing with correctIndex;
        // selectedAnswer 2 with correctIndex 2 gives answer_right.
        int verdict = question.selectedAnswer == -1 ? R.string.answer_none
                : question.selectedAnswer == question.correctIndex ? R.string.answer_right : R.string.answer_wrong;
        // Format arguments, in order: the verdict text, the correct option's text, correctTotal
        // and emptyTotal; the string resource must take all four.
        resultView.setText(getString(R.string.question_result, getString(verdict), question.getOptions()[question.correctIndex],
                question.correctTotal, question.emptyTotal));
        resultView.setVisibility(View.VISIBLE);
        // Disabling every option freezes the page, so the stored mark can no longer change once
        // the result shows.
        for (int i = 0; i < optionsGroup.getChildCount(); i++) {
            optionsGroup.getChildAt(i).setEnabled(false);
        }
    }
}
