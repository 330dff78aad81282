package com.zalveno.shlyy.communicate.model;

import java.util.List;

/**
 * Replies of one question; replies stays null until set.
 */
public class CommunicateDeatilsResult {

    private List<Reply> replies;

    public List<Reply> getReplies() {
        return replies;
    }

    public void setReplies(List<Reply> replies) {
        this.replies = replies;
    }
}
