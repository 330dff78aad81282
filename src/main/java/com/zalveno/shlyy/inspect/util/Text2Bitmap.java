/*
 * Renders rows into a white ARGB bitmap sized from the screen density: a header row from HEAD,
 * then one row per Content, each cell at a fixed column width. creatBitmap sets the layout and
 * colour; drawRow only places the text.
 */
package com.zalveno.shlyy.inspect.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.zalveno.shlyy.inspect.model.Content;

import java.util.List;

/**
 * Draws the items of an inspection report as a table image: one row per item with name, result,
 * unit, reference range and flag; abnormal (flagged) rows are drawn in red.
 */
public class Text2Bitmap {
	private static final String[] HEAD = { "项目", "结果", "单位", "参考范围", "提示" };
	private Context context;
	private List<Content> list;

	public Text2Bitmap(Context context, List<Content> list) {
		this.context = context;
		this.list = list;
	}

	public Bitmap creatBitmap() {
		float density = context.getResources().getDisplayMetrics().density;
		// All sizes derive from a 14 dp text size. At density 2 this gives 28 px text, 56 px rows
		// and 196 px columns, so five columns make a 980 px wide image.
		float textSize = 14 * density;
		float rowHeight = textSize * 2;
		float colWidth = textSize * 7;
		// One extra row holds the header; a null or empty list still yields a header-only image.
		int rows = (list == null ? 0 : list.size()) + 1;
		// With 3 items at density 2 the height is 56*4 + 28 = 252 px.
		Bitmap bitmap = Bitmap.createBitmap((int) (colWidth * HEAD.length), (int) (rowHeight * rows + rowHeight / 2), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.WHITE);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTextSize(textSize);
		paint.setColor(Color.BLACK);
		drawRow(canvas, paint, HEAD, rowHeight, colWidth);
		for (int i = 1; i < rows; i++) {
			Content content = list.get(i - 1);
			String flag = content.getFlag();
			paint.setColor(flag == null || "".equals(flag.trim()) ? Color.BLACK : Color.RED);
			// Row i takes the baseline rowHeight*(i+1); the header sits at rowHeight, so item 1 is
			// drawn at 2*rowHeight. Text is not clipped to its column.
			drawRow(canvas, paint, new String[] { content.getName(), content.getResult(), content.getUnit(), content.getReference(), flag }, rowHeight * (i + 1), colWidth);
		}
		return bitmap;
	}

	private void drawRow(Canvas canvas, Paint paint, String[] cells, float y, float colWidth) {
		for (int i = 0; i < cells.length; i++) {
			canvas.drawText(cells[i] == null ? "" : cells[i], i * colWidth + 4, y, paint);
		}
	}
}
