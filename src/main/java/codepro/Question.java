package codepro;

import java.io.Serializable;

/**
 * One question of the full test: its four options, the index of the right one, the option chosen
 * (-1 for none) and, once the test is finished, the totals of right and unanswered questions.
 */
public final class Question implements Serializable {
    /**
     * Every field is a String or an int, so the whole question can be serialized.
     */
    public final String question;
    public final String answer;
    public final String option1;
    public final String option2;
    public final String option3;
    public final String option4;
    public final int correctIndex;
    public int selectedAnswer;
    /**
     * These totals are copied onto each question when the test ends, so any one serialized
     * question carries the result.
     */
    public int correctTotal;
    public int emptyTotal;

    public Question(String question, String answer, String option1, String option2, String option3, String option4,
                    int correctIndex, int selectedAnswer, int correctTotal, int emptyTotal) {
        this.question = question;
        this.answer = answer;
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
        this.option4 = option4;
        this.correctIndex = correctIndex;
        this.selectedAnswer = selectedAnswer;
        this.correctTotal = correctTotal;
        this.emptyTotal = emptyTotal;
    }

    public String[] getOptions() {
        // Builds a new array on each call, so changing it leaves the fields untouched.
        return new String[]{option1, option2, option3, option4};
    }

    public void setAnswer(int selectedAnswer) {
        this.selectedAnswer = selectedAnswer;
    }

    public void setCorrectTotal(int correctTotal) {
        this.correctTotal = correctTotal;
    }

    public void setEmptyTotal(int emptyTotal) {
        this.emptyTotal = emptyTotal;
    }
}
