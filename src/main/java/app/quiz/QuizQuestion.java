/*
 * Value holder for one quiz question: two text parts that QuizAdapter joins for display, four
 * options and the correct answer. The constructor takes que second, before the options.
 */
package app.quiz;

public class QuizQuestion {
    public String question,optionIn,optionIIn,optionIIIn,optionIVn,currectAnswer,que;

    public QuizQuestion(String question, String que, String optionIn, String optionIIn, String optionIIIn, String optionIVn, String currectAnswer) {
        this.question = question;
        this.optionIn = optionIn;
        this.optionIIn = optionIIn;
        this.optionIIIn = optionIIIn;
        this.optionIVn = optionIVn;
        this.currectAnswer = currectAnswer;
        this.que = que;
    }


}
