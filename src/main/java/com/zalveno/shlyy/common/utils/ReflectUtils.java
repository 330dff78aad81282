/*
 * Groups reflection, text and stream helpers that share no state. objectToMap turns an object's
 * non-null fields into a name-to-string map, using getAllFields, which joins the fields of the
 * class and of its direct superclass through concatArrays. getMaxTextWidth measures strings with a
 * Paint, and streamToString reads a whole stream into one string.
 */
package com.zalveno.shlyy.common.utils;

import android.graphics.Paint;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class ReflectUtils
{
    
    public static int getMaxTextWidth(int min, String[] data, Paint paint)
    {
        
        // The widest measured string is rounded to the nearest pixel and then raised to min; for
        // example, widths 40.3 and 57.6 with min 50 give 58. An empty array returns min when min
        // is not negative.
        float maxTextWidth = 0.0F;
        for (String item : data)
        {
            maxTextWidth = Math.max(paint.measureText(item), maxTextWidth);
        }
        
        int maxWidth = (int) (maxTextWidth + 0.5);
        return maxWidth >= min ? maxWidth : min;
    }
    
    public static HashMap<String, String> objectToMap(Object regist)
    {
        HashMap<String, String> params = new HashMap<String, String>();
        if (regist == null)
        {
            return params;
        }
        
        try
        {
            List<java.lang.reflect.Field> fields = getAllFields(regist.getClass());
            for (int i = 0; i < fields.size(); i++)
            {
                Field field = fields.get(i);
                String name = field.getName();
                // setAccessible allows private fields to be read; static fields are included too.
                // An exception ends the loop and returns the entries collected so far.
                field.setAccessible(true);
                Object vlaue = field.get(regist);
                if (vlaue != null)
                {
                    // Values are stored via toString, so nested objects appear as their toString
                    // text. A superclass field with the same name as a subclass field comes later
                    // in the list and overwrites the subclass's value.
                    params.put(name, vlaue.toString());
                }
            }
            
        }
        catch (Exception e)
        {
            
            e.printStackTrace();
            
        }
        return params;
    }
    
    public static List<Field> getAllFields(Class<?> clazz)
    {
        Field[] fields1 = clazz.getDeclaredFields();
        // Only one superclass level is read, so fields of further ancestors are left out.
        Field[] fields2 = clazz.getSuperclass().getDeclaredFields();
        List<Object> combined = concatArrays(fields1, fields2);
        List<Field> fieldList = new ArrayList<Field>();
        for (int j = 0; j < combined.size(); j++)
        {
            Field field = (Field) combined.get(j);
            fieldList.add(field);
        }
        return fieldList;
    }
    
    /**
     * Elements are added in argument order, so the class's own fields come before those of its
     * superclass.
     */
    public static List<Object> concatArrays(Object[]... arrays)
    {
        List<Object> combined = new ArrayList<Object>();
        for (int i = 0; i < arrays.length; i++)
        {
            combined.addAll(Arrays.asList(arrays[i]));
        }
        return combined;
    }
    
    /**
     * Returns null for null input or on any IOException, including an unknown charset name. The
     * input stream is always closed; the output stream is closed only after a successful read.
     */
    public static String streamToString(InputStream input, String charSet)
    {
        
        if (input == null)
            return null;
        
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        
        // Reads in 1024-byte chunks until read returns -1; the output buffer grows to hold the
        // whole stream in memory before it is converted.
        byte[] buffer = new byte[1024];
        
        int len;
        
        String str = null;
        try
        {
            
            while ((len = input.read(buffer)) != -1)
            
            {
                
                output.write(buffer, 0, len);
                
            }
            
            str = new String(output.toByteArray(), charSet);
            
            output.close();
            
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            try
            {
                input.close();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
        
        return str;
        
    }
}
