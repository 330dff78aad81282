/*
 * Converts text to lowercase pinyin by splitting it into segments with TextSegmenter and joining
 * the pieces.
 */
package com.zalveno.shlyy.common.utils;

import android.annotation.SuppressLint;

import java.util.ArrayList;

public class PinyinUtils
{
    
    @SuppressLint("DefaultLocale")
    public static String toPinyin(String source)
    {
        ArrayList<TextSegmenter.Segment> list = TextSegmenter.getInstance().segment(source);
        StringBuilder builder = new StringBuilder();
        if (null != list && list.size() > 0)
        {
            for (TextSegmenter.Segment segment : list)
            {
                int pinyinType = segment.type;
                // Segments of type 2 contribute their target text; every other type keeps its
                // source text, which is changed only by the final lowercasing. A null or empty
                // segment list gives "".
                if (2 == pinyinType)
                {
                    builder.append(segment.target);
                }
                else
                {
                    builder.append(segment.source);
                }
            }
        }
        
        return builder.toString().toLowerCase();
    }
}
