/*
 * Contract for a holder that returns itself and binds its fields from a row view.
 */
package com.zalveno.shlyy.common.adapter;

import android.view.View;

public interface ViewHolder <T>{
	public T getViewHolder();
	
	public void initViewHolder(T t,View v);
}
