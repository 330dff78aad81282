/*
 * Inflates a layout resource into a focusable, full-width PopupWindow of a given height, which
 * defaults to one third of the screen height. It then shows or hides the layout's R.id.choosehead
 * header. The layout must contain a RelativeLayout with that id. Callers take the inflated view
 * and the PopupWindow from the getters in order to fill and show them.
 */
package com.zalveno.shlyy.common.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.zalveno.shlyy.R;

public class PopupWindowTool {
	private View popupWindow;
	private PopupWindow pw;
	private int height = -1;
	private RelativeLayout headView;

	public PopupWindowTool(Context ctx,boolean head,int resurceId,int height) {
		// The height must be set before initPopupWindow, because the window is created with it.
		this.height = height;
		initPopupWindow(ctx,resurceId);
		if(head){
			headView.setVisibility(View.VISIBLE);
		}else{
			headView.setVisibility(View.GONE);
		}
	}

	public PopupWindowTool(Context ctx,boolean head,int resurceId) {
		// For example, if getScreenHeight returns 1920, the popup is 640 pixels high.
		this(ctx,head,resurceId,DisplayUtils.getScreenHeight(ctx) / 3);
	}

	@SuppressLint("InflateParams")
	private void initPopupWindow(Context ctx,int resurceId) {
		popupWindow = PhoneService.getLayoutInflaterService(ctx)
				.inflate(resurceId, null,
						false);
		headView=(RelativeLayout) popupWindow.findViewById(R.id.choosehead);
		pw = new PopupWindow(popupWindow,
				ViewGroup.LayoutParams.MATCH_PARENT, height);
		pw.setBackgroundDrawable(new BitmapDrawable());
		pw.setFocusable(true);
	}

	public View getPopupWindow() {
		return popupWindow;
	}

	public PopupWindow getPw() {
		return pw;
	}

}
