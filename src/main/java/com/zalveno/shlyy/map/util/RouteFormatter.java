/*
 * Turns bus route search results into short Chinese display text, with no shared state. Metres and
 * seconds become compact labels. A BusPath becomes a one-line summary of its time, length and
 * walking distance. Its steps become a chain of bus line names and train trips joined by " > ",
 * using stripParentheses to drop the bracketed parts of line names.
 */
package com.zalveno.shlyy.map.util;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusLineItem;
import com.amap.api.services.route.RouteRailwayItem;

import java.text.DecimalFormat;
import java.util.List;

public class RouteFormatter {
    // 格式化距离
    public static String formatDistance(int distance) {
        // Distance is in metres. Above 10000 it is cut to whole kilometres (12345 gives "12公里").
        // Above 1000 it shows one decimal (2500 gives "2.5公里"). Above 100 it rounds down to a
        // multiple of 50 (237 gives "200米"). Otherwise it rounds down to a multiple of 10, with 10
        // as the floor (7 or 0 gives "10米").
        if (distance > 10000) {
            return distance / 1000 + "公里";
        } else if (distance > 1000) {
            return new DecimalFormat("##0.0").format((float) distance / 1000) + "公里";
        } else if (distance > 100) {
            int tmp = distance / 50;
            return tmp * 50 + "米";
        } else {
            int tmp = distance / 10;
            tmp = tmp * 10;
            if (tmp == 0)
                tmp = 10;
            return tmp + "米";
        }
    }

    // 转换为高德经纬度
    public static LatLng toLatLng(LatLonPoint latLonPoint) {
        return new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
    }

    // 格式化时间
    public static String formatDuration(int duration) {
        // Duration is in seconds. Only values strictly above 3600 get hours plus leftover minutes,
        // so 3725 gives "1小时2分钟" while 3600 gives "60分钟". 59 gives "59秒".
        if (duration > 3600) {
            return duration / 3600 + "小时"
                    + duration % 3600 / 60 + "分钟";
        } else if (duration >= 60) {
            return duration / 60 + "分钟";
        } else {
            return duration + "秒";
        }
    }

    /**
     * 查询步骤
     */
    public static String describeSteps(BusPath mBusPath) {
        if (mBusPath == null) return "";
        List<BusStep> steps = mBusPath.getSteps();
        if (steps == null) {
            return "";
        }
        // 最终文案
        StringBuffer buffer = new StringBuffer();
        // Each step appends its own segment followed by " > ", and the last separator is cut off
        // after the loop.
        for (BusStep step : steps) {
            // 每一段的文案
            StringBuffer buffer_index = new StringBuffer();
            // 公交(含地铁)
            if (step.getBusLines().size() > 0) {
                for (RouteBusLineItem busline : step.getBusLines()) {
                    if (busline == null) {
                        continue;
                    }
                    // 公交名称
                    String buslineName = busline.getBusLineName();
                    buslineName = stripParentheses(buslineName);
                    buffer_index.append(buslineName);
                    buffer_index.append(" / ");
                }
                // Dropping the last three characters removes the final " / ", so the lines "1路"
                // and "2路" give "1路 / 2路".
                buffer.append(buffer_index.substring(0, buffer_index.length() - 3));
                buffer.append(" > ");
            }
            // 火车
            RouteRailwayItem railway = step.getRailway();
            if (railway != null) {
                buffer.append(railway.getTrip() + "(" + railway.getDeparturestop().getName() + " - " + railway.getArrivalstop().getName() + ")");
                buffer.append(" > ");
            }
        }
        // Fewer than three characters means no step produced a segment, so there is nothing to
        // trim.
        if (buffer.length() < 3) {
            return "";
        }
        return buffer.substring(0, buffer.length() - 3);
    }

    /**
     * 路径描述
     */
    public static String describePath(BusPath mBusPath) {
        if (mBusPath == null) return "";
        // Each value is cast to int before formatting, which truncates any fraction.
        return String.valueOf(formatDuration((int) mBusPath.getDuration()) + " | " + formatDistance((int) mBusPath.getDistance()) + " | 步行" + formatDistance((int) mBusPath.getWalkDistance()));
    }

    public static String stripParentheses(String str) {
        if (str == null) return "";
        // Removes each ASCII-parenthesised group, matching as little as possible, so "地铁1号线(A--B)"
        // becomes "地铁1号线".
        return str.replaceAll("\\(.*?\\)", "");
    }
}
