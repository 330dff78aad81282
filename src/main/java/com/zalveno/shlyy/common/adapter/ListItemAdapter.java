/*
 * A base ListView adapter that creates each row once and stores a ViewHolder in the row's tag.
 * When a row is recycled, it reads the holder back from that tag instead of building a new one.
 * Subclasses fill the holder in initHolder and bind item data in convert, so a subclass can assume
 * initHolder ran on a holder before convert first sees it.
 */
package com.zalveno.shlyy.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalveno.shlyy.common.utils.ViewHolder;

import java.util.List;

public abstract class ListItemAdapter<V> extends BaseAdapter {

    protected List<V> items;
    protected Context context;
    private LayoutInflater inflater;
    private int layoutId;

    public ListItemAdapter(Context context, int layoutId, List<V> obj) {
        this.items = obj;
        this.context = context;
        this.layoutId = layoutId;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so no getView call is made for it.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        return obtainView(position, convertView, parent);
    }
    
    public View obtainView(int position, View convertView, ViewGroup parent){
    	ViewHolder holder = null;
        if (convertView == null) {
        	holder = new ViewHolder();
            // A positive layoutId means the row is inflated from that layout. Zero or less means
            // the row is built by createItemView.
            if(layoutId > 0)
				convertView = inflater.inflate(layoutId, parent, false);
            else
                convertView = createItemView();
            initHolder(holder, convertView);
			convertView.setTag(holder);
        }else{
        	// The tag holds the holder stored by the branch above when this row view was first
        	// created.
        	holder = (ViewHolder)convertView.getTag();
        }
        // Binding runs on every call, recycled or not, so convert must reset every field it
        // sets.
        convert(holder, items.get(position), position);
    	return convertView;
    }

    
    protected abstract void initHolder(com.zalveno.shlyy.common.utils.ViewHolder holder,
			View converView);

	public abstract void convert(com.zalveno.shlyy.common.utils.ViewHolder holder,V item, int position);

    /**
     * By default this returns null, so a subclass that passes a layoutId of zero or less must
     * override it.
     */
    public View createItemView(){
        return null;
    }


}
