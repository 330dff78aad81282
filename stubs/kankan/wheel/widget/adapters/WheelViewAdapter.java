// Stand-in for the android-wheel library's WheelViewAdapter (kankan.wheel.widget.adapters), written for this
// project: what a WheelView needs from its adapter.
package kankan.wheel.widget.adapters;

import android.view.View;
import android.view.ViewGroup;

/** The items a {@link kankan.wheel.widget.WheelView} scrolls through. */
public interface WheelViewAdapter {

    int getItemsCount();

    /** The view showing item {@code index}. */
    View getItem(int index, View convertView, ViewGroup parent);
}
