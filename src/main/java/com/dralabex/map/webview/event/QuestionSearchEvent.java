package com.dralabex.map.webview.event;

/**
 * The patterns (a JSON array of regular expressions) that mark a chat message as a question.
 */
public class QuestionSearchEvent {
    private final String patternString;

    public QuestionSearchEvent(String patternString) {
        this.patternString = patternString;
    }

    public String getPatternString() {
        return patternString;
    }
}
