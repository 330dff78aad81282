/*
 * Turns a string into an ordered list of Segment objects, one for each Chinese character and one
 * for each run of other characters in between. A single lazily created instance holds the ICU
 * transliterator that segment uses to get pinyin.
 */
package com.zalveno.shlyy.common.utils;

import android.icu.text.Transliterator;

import java.util.ArrayList;

/**
 * Splits text into segments: each Chinese character becomes a PINYIN segment whose target is its
 * pinyin (without tones); runs of other characters stay as they are.
 */
public class TextSegmenter {

    public static class Segment {
        public static final int LATIN = 1;
        public static final int PINYIN = 2;

        public int type;
        public String source;
        public String target;

        Segment(int type, String source, String target) {
            this.type = type;
            this.source = source;
            this.target = target;
        }
    }

    private static TextSegmenter instance;
    private final Transliterator transliterator;

    private TextSegmenter() {
        // Han-Latin yields pinyin with tone marks, and Latin-ASCII then strips them to plain
        // letters.
        transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
    }

    public static synchronized TextSegmenter getInstance() {
        if (instance == null) {
            instance = new TextSegmenter();
        }
        return instance;
    }

    public ArrayList<Segment> segment(String input) {
        ArrayList<Segment> segments = new ArrayList<>();
        // Null input gives an empty list rather than an error.
        if (input == null) {
            return segments;
        }
        StringBuilder other = new StringBuilder();
        for (int i = 0; i < input.length(); ) {
            // The loop walks by code point, so Han characters outside the basic plane are taken
            // whole instead of as two halves.
            int cp = input.codePointAt(i);
            String ch = new String(Character.toChars(cp));
            if (Character.UnicodeScript.of(cp) == Character.UnicodeScript.HAN) {
                if (other.length() > 0) {
                    segments.add(new Segment(Segment.LATIN, other.toString(), other.toString()));
                    other.setLength(0);
                }
                String pinyin;
                // The single shared transliterator is used under its own lock, so concurrent
                // segment calls never run it at the same time.
                synchronized (transliterator) {
                    pinyin = transliterator.transliterate(ch).trim();
                }
                // For example, "中a" gives a PINYIN segment ("中", "ZHONG") followed by a LATIN
                // segment ("a", "a").
                segments.add(new Segment(Segment.PINYIN, ch, pinyin.toUpperCase()));
            } else {
                other.append(ch);
            }
            i += Character.charCount(cp);
        }
        // Adds the trailing run of non-Han characters that no Han character closed.
        if (other.length() > 0) {
            segments.add(new Segment(Segment.LATIN, other.toString(), other.toString()));
        }
        return segments;
    }
}
