/*
 * Reads XML files from the app's assets with a pull parser and fills objects of a given class by
 * reflection. A tag whose name equals the class's simple name, ignoring case, starts a new object.
 * Attributes and child tags are then applied by calling declared methods whose name contains "set"
 * and whose remainder after the first three characters matches, ignoring case. toList collects
 * these objects in file order. toMap groups them per items block under that block's key text.
 * Parse errors are printed, and the results gathered so far are returned.
 */
package com.zalveno.shlyy.common.util;

import android.content.Context;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Properties;

import org.xmlpull.v1.XmlPullParser;

public class FileTool {

    public static <T> List<T> toList(Context context, Class<?> type, String fileName) {
        List<T> results = null;
        // A null or empty name returns null, not an empty list.
        if (fileName == null || "".equals(fileName)) {
            return results;
        }
        InputStream inStream = null;
        // getDeclaredMethods lists only the class's own methods, so inherited setters are never
        // called.
        Method[] ms = type.getDeclaredMethods();
        XmlPullParser pp = Xml.newPullParser();
        Object object = null;
        String name = type.getSimpleName();
        try {
            inStream = context.getAssets().open(fileName);
            pp.setInput(inStream, "utf-8");
            int event = pp.getEventType();
            results = new ArrayList<T>();
            while (event != XmlPullParser.END_DOCUMENT) {
                switch (event) {
                    case XmlPullParser.START_TAG:
                        String tag = pp.getName();
                        // For type Doctor, either <doctor> or <Doctor> starts a fresh instance,
                        // and the tag's own attributes are applied next.
                        if (name.equalsIgnoreCase(tag)) {
                            object = type.newInstance();
                        }
                        // Tags before the first class tag are skipped. After it, every later
                        // attribute and child tag goes to the current object.
                        if (object != null) {
                            for (int i = 0; i < pp.getAttributeCount(); i++) {
                                String key = pp.getAttributeName(i);
                                for (int j = 0; j < ms.length; j++) {
                                    String methodName = ms[j].getName();
                                    // setName matches the attribute "name" or "NAME". The value is
                                    // passed as a String, so a matched setter must take one String
                                    // parameter, or invoke throws and parsing stops.
                                    if (methodName.contains("set") && methodName.substring(3).equalsIgnoreCase(key)) {
                                        ms[j].invoke(object, pp.getAttributeValue(i));
                                    }
                                }
                            }
                            for (int i = 0; i < ms.length; i++) {
                                String methodName = ms[i].getName();
                                if (methodName.contains("set") && methodName.substring(3).equalsIgnoreCase(tag)) {
                                    // nextText reads the element's text and moves to its end tag,
                                    // which the loop's next() then steps past.
                                    ms[i].invoke(object, pp.nextText());
                                }
                            }
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        tag = pp.getName();
                        if (name.equalsIgnoreCase(tag)) {
                            // The object is added at its own closing tag, and the next class tag
                            // replaces it with a new instance.
                            results.add((T) object);
                        }
                        break;
                }
                event = pp.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream is closed whether or not parsing succeeded.
            if (inStream != null) {
                try {
                    inStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return results;
    }

    public static <T> LinkedHashMap<String, List<T>> toMap(Context context, Class<T> type, String fileName) {
        LinkedHashMap<String, List<T>> results = null;
        if (fileName == null || "".equals(fileName)) {
            return results;
        }
        InputStream inStream = null;
        Method[] ms = type.getDeclaredMethods();
        XmlPullParser pp = Xml.newPullParser();
        Object object = null;
        String name = type.getSimpleName();
        String key = null;
        List<T> values = null;
        try {
            inStream = context.getAssets().open(fileName);
            pp.setInput(inStream, "utf-8");
            int event = pp.getEventType();
            results = new LinkedHashMap<String, List<T>>();
            while (event != XmlPullParser.END_DOCUMENT) {
                switch (event) {
                    case XmlPullParser.START_TAG:
                        String tag = pp.getName();
                        // The expected shape is <items><key>A</key><doctor .../></items>, which
                        // yields the entry "A" mapped to [doctor].
                        if ("key".equals(tag)) {
                            key = pp.nextText();
                        } else if ("items".equals(tag)) {
                            // Each items element gets its own list, and class tags are expected
                            // inside one.
                            values = new ArrayList<T>();
                        } else if (name.equalsIgnoreCase(tag)) {
                            object = type.newInstance();
                        }
                        if (object != null) {
                            for (int i = 0; i < pp.getAttributeCount(); i++) {
                                String field = pp.getAttributeName(i);
                                for (int j = 0; j < ms.length; j++) {
                                    String methodName = ms[j].getName();
                                    if (methodName.contains("set") && methodName.substring(3).equalsIgnoreCase(field)) {
                                        ms[j].invoke(object, pp.getAttributeValue(i));
                                    }
                                }
                            }
                            for (int i = 0; i < ms.length; i++) {
                                String methodName = ms[i].getName();
                                if (methodName.contains("set") && methodName.substring(3).equalsIgnoreCase(tag)) {
                                    ms[i].invoke(object, pp.nextText());
                                }
                            }
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        tag = pp.getName();
                        if (name.equalsIgnoreCase(tag)) {
                            values.add((T) object);
                        } else if ("items".equals(tag)) {
                            // The entry is stored at </items> under the last key read. A repeated
                            // key replaces the earlier list, and keys keep their first-insert
                            // order.
                            results.put(key, values);
                        }
                        break;
                }
                event = pp.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inStream != null) {
                try {
                    inStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return results;
    }

    /**
     * Returns null when loading fails. The stream is not closed here, so it stays the caller's to
     * close.
     */
    public static Properties getProperties(InputStream is) {
        Properties result = new Properties();
        try {
            result.load(is);
        } catch (IOException e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }
}
