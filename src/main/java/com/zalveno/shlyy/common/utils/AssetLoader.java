package com.zalveno.shlyy.common.utils;

import android.content.Context;

import com.zalveno.shlyy.common.util.FileTool;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * Reads small XML data files from the assets folder into model objects, through the models'
 * single-String setters (see FileTool).
 */
public class AssetLoader {

    /**
     * One item per element named like the class, e.g. &lt;servicetype name=".." mtId=".."/&gt;.
     */
    public static <T> List<T> parseXmlList(Context context, Class<T> type, String fileName) {
        return FileTool.toList(context, type, fileName);
    }

    /**
     * Groups of items: &lt;key&gt;group&lt;/key&gt;&lt;items&gt;...&lt;/items&gt;, in file order.
     */
    public static <T> LinkedHashMap<String, List<T>> parseGroupedXml(Context context, Class<T> type, String fileName) {
        return FileTool.toMap(context, type, fileName);
    }

    public static <T> LinkedHashMap<String, List<T>> loadXmlMap(Context context, Class<T> type, String fileName) {
        return parseGroupedXml(context, type, fileName);
    }
}
