/*
 * Builds a string parameter map fluently: create starts an empty HashMap, and addParam overwrites
 * any earlier value for the same key.
 */
package com.zalveno.shlyy.common.utils;

import java.util.HashMap;
import java.util.Map;

public class ParamsBuilder
{
    private Map<String, String> params;
    
    private ParamsBuilder()
    {
        params = new HashMap<String, String>();
    }
    
    public static ParamsBuilder create()
    {
        return new ParamsBuilder();
    }
    
    public ParamsBuilder addParam(String key, String value)
    {
        params.put(key, value);
        return this;
    }
    
    public Map<String, String> getParams()
    {
        // Returns the live map, so later addParam calls still change it.
        return params;
    }
}
