package codepro;

/**
 * What the full test's pages report to their activity.
 */
public final class TestCallbacks {

    public interface AnswerListener {
        /**
         * answer is the chosen option's child index in the radio group.
         */
        void onAnswerSelected(int position, int answer);
    }

    public interface FinishListener {
        void onTestFinished();
    }
}
