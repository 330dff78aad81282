// Stand-in for the AMap search SDK's BusPath (com.amap.api.services.route), written for this project from its
// call sites (the app and the served map2d overlays): only the members they call.
package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.core.AMapServiceClient;

import java.util.List;

/**
 * One bus route plan. JSON: {"cost": yuan, "distance": metres, "duration": seconds,
 * "walkDistance": metres, "steps": [BusStep, ...]}.
 * Parcelable (as its JSON), so it can travel in an Intent.
 */
public class BusPath implements Parcelable {

    private float cost;
    private float distance;
    private long duration;
    private float walkDistance;
    private List<BusStep> steps;

    public float getCost() {
        return cost;
    }

    public float getDistance() {
        return distance;
    }

    public long getDuration() {
        return duration;
    }

    public float getWalkDistance() {
        return walkDistance;
    }

    public List<BusStep> getSteps() {
        return steps;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(AMapServiceClient.GSON.toJson(this));
    }

    public static final Creator<BusPath> CREATOR = new Creator<BusPath>() {
        @Override
        public BusPath createFromParcel(Parcel source) {
            return AMapServiceClient.GSON.fromJson(source.readString(), BusPath.class);
        }

        @Override
        public BusPath[] newArray(int size) {
            return new BusPath[size];
        }
    };
}
