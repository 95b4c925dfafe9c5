package com.dralabex.map.webview.event;

/**
 * Answering another user's question in the group chat: the question as JSON and the reply prefix to put in the input.
 */
public class AnswerUserQuestionEvent {
    private final String answerUserJson;
    private final CharSequence spannableString;

    public AnswerUserQuestionEvent(String answerUserJson, CharSequence spannableString) {
        this.answerUserJson = answerUserJson;
        this.spannableString = spannableString;
    }

    public String getAnswerUserJson() {
        return answerUserJson;
    }

    public CharSequence getSpannableString() {
        return spannableString;
    }
}
