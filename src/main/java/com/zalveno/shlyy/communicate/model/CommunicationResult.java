/*
 * Holds a list of Communication items under the quests property, read and replaced through a plain
 * getter and setter.
 */
package com.zalveno.shlyy.communicate.model;

import java.util.List;

public class CommunicationResult {

    private List<Communication> quests;

    public List<Communication> getQuests() {
        return quests;
    }

    public void setQuests(List<Communication> quests) {
        this.quests = quests;
    }
}
