// Stand-in for the AMap search SDK's BusRouteResult (com.amap.api.services.route), written for this project from its
// call sites (the app and the served map2d overlays): only the members they call.
package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.core.AMapServiceClient;

import java.util.List;

/**
 * Answer of a bus route search. JSON: {"startPos", "targetPos" (see RouteResult),
 * "paths": [BusPath, ...]}. Parcelable (as its JSON), so it can travel in an Intent.
 */
public class BusRouteResult extends RouteResult implements Parcelable {

    private List<BusPath> paths;

    public List<BusPath> getPaths() {
        return paths;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(AMapServiceClient.GSON.toJson(this));
    }

    public static final Creator<BusRouteResult> CREATOR = new Creator<BusRouteResult>() {
        @Override
        public BusRouteResult createFromParcel(Parcel source) {
            return AMapServiceClient.GSON.fromJson(source.readString(), BusRouteResult.class);
        }

        @Override
        public BusRouteResult[] newArray(int size) {
            return new BusRouteResult[size];
        }
    };
}
