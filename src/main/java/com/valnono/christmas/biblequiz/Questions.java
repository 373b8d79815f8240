package com.valnono.christmas.biblequiz;

public class Questions {

    /**
     * Each Questions instance builds its own QuestionList, so separate instances never share
     * content arrays.
     */
    private QuestionList _questionList = new QuestionList();

    /**
     * Builds a new QuestionInfo on every call. Its _hintOptions still points to the one array held
     * by QuestionList.
     */
    public QuestionInfo getQuestionDetail(int questionNumber){
        QuestionInfo questionInfo = new QuestionInfo();
        generateQuestion(questionNumber,questionInfo);

        return questionInfo;
    }


    /**
     * Copies every per-question field except the reveal hint. All source arrays have 119 entries,
     * so an out-of-range number fails at the first lookup, before any field of questionInfo is
     * written.
     */
    public void generateQuestion(int questionNumber, QuestionInfo questionInfo){


        questionInfo._answer = _questionList.getAnswer(questionNumber);
        questionInfo._hintDescription1 = _questionList.getDescriptionHint1(questionNumber);
        questionInfo._hintDescription2 = _questionList.getDescriptionHint2(questionNumber);
        questionInfo._hintOptions = _questionList.getOptionsHint(questionNumber);
        questionInfo._question = _questionList.getQuestion(questionNumber);
        questionInfo._correctOption =_questionList.getCorrectOption(questionNumber);
        questionInfo._fullAnswer = _questionList.getFullAnswer(questionNumber);




    }



}
