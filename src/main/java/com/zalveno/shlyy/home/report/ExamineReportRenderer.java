/*
 * Draws examination results as a table on a white bitmap that is 1920 px wide and whose height
 * follows the screen's aspect ratio. The constructor fixes the size and the shared Paint.
 * buildBitmap then picks a row height from the item count, measures the item names to size the
 * name column, and draws a header line followed by one line per item holding name, result, unit
 * and standard. A line is red when its ms value is non-empty. Up to 25 items fill one column; more
 * split into the left half (first 25) and the right half (the rest). Empty input gives a centred
 * "no records" message.
 */
package com.zalveno.shlyy.home.report;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.zalveno.shlyy.common.utils.ReflectUtils;
import com.zalveno.shlyy.home.model.ExamineContent;
import com.soltebex.txutils.util.ScreenUtils;

import java.util.List;

public class ExamineReportRenderer {
    private List<ExamineContent> items;
    private Paint paint;
    private int bitmapWidth, bitmapHeight;

    /**
     * Data lines use a text size this many pixels below rowHeight, while headers use rowHeight
     * itself, so entries draw slightly smaller than their headings.
     */
    private int textSizeDelta = 10;
    /**
     * The most items drawn in a single column, and the split index when there are more: items 0 to
     * 24 go left, and 25 onward go right.
     */
    private int maxRows = 25;
    /**
     * Filled only to measure the widest name for the column width; the drawing loops rebuild each
     * label themselves.
     */
    private String[] itemNames;
    /**
     * Both values are set only by buildBitmap and keep them between calls; rowHeight starts at 0.
     */
    private int rowHeight = 0, nameColumnWidth = 0;

    public ExamineReportRenderer(Context context, List<ExamineContent> items) {
        this.items = items;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        bitmapWidth = 1920;
        // Multiplies before dividing so the integer result keeps its precision: a 1080×1920 screen
        // gives 1920*1920/1080 = 3413.
        bitmapHeight = bitmapWidth * ScreenUtils.getScreenHeight(context)
                / ScreenUtils.getScreenWidth(context);
    }

    public Bitmap buildBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight,
                Bitmap.Config.ARGB_8888);
        Canvas drawCanvas = new Canvas(bitmap);
        // Paints every pixel opaque white so the black and red text sit on a solid background.
        drawCanvas.drawARGB(0xFF, 0xFF, 0xFF, 0xFF);

        int offsetX = 0, offsetY = 0;
        int row = 0;
        // The layout area leaves 250 px unused. With 25 items, rowHeight is 3163/25 = 126, and the
        // last baseline falls at 151 + 25*126 = 3301, inside the 3413 px bitmap.
        int bitmapHeight = this.bitmapHeight - 250;
        if (items == null || items.size() == 0) {// 没有记录
            // rowHeight is assigned only in the non-empty branch, so on a first call the text is
            // 250 px and the x works out to 960, the centre; after an earlier non-empty call, the
            // old rowHeight shifts both size and position.
            paint.setTextSize(rowHeight + 250);
            paint.setTextAlign(Paint.Align.CENTER);
            drawCanvas.drawText("暂无记录", (bitmapWidth - rowHeight * 4) / 2,
                    bitmapHeight / 2, paint);
        } else {
            itemNames = new String[items.size()];
            for (int i = 0; i < items.size(); i++) {
                // The label is the name with jc in parentheses unless jc is exactly the empty
                // string.
                if ("".equals(items.get(i).getJc())) {
                    itemNames[i] = items.get(i).getName();
                } else {
                    itemNames[i] = items.get(i).getName() + "(" + items.get(i).getJc() + ")";
                }
            }

            int itemsRowCount = items.size();

            // Fewer than 20 items divide the height by 20, 20–25 by the count, and more than 25 by
            // 25 with two columns, or by the second column's count once it holds more than 25.
            // E.g. 3163/20 = 158 px per row for 12 items.
            if (itemsRowCount >= 20 && itemsRowCount <= maxRows) {
                rowHeight = bitmapHeight / itemsRowCount; // 计算每一行的高度。
            } else {// 不足20行按20行计算；超过25行按25行计算，需要分两列。
                if (itemsRowCount < 20) {
                    rowHeight = bitmapHeight / 20; // 计算每一行的高度。
                } else {
                    // 30 items give max(25, 5) = 25 and a rowHeight of 126; 60 items give max(25,
                    // 35) = 35 and a rowHeight of 3163/35 = 90.
                    rowHeight = bitmapHeight / Math.max(maxRows, itemsRowCount - maxRows); // 计算每一行的高度。
                }
            }
            // 计算项目名称部分的宽度
            paint.setTextSize(rowHeight - textSizeDelta);
            // Names are measured at their drawn size and the header at its larger size; the wider
            // result plus 30 px of padding becomes the name column width.
            int maxItemNameLength = ReflectUtils.getMaxTextWidth(0, itemNames,
                    paint);
            paint.setTextSize(rowHeight);
            int tempMax = ReflectUtils.getMaxTextWidth(0, new String[]{"检验项目"},
                    paint);
            maxItemNameLength = maxItemNameLength < tempMax ? tempMax : maxItemNameLength;
            nameColumnWidth = maxItemNameLength + 30;

            if (items.size() <= maxRows) {
                offsetX = rowHeight;
                // The header baseline sits one row plus 25 px down, and each data line is one
                // rowHeight lower. With rowHeight 158, that puts the header at 183 and the first
                // item at 341.
                offsetY = rowHeight + 25;
                drawCanvas.drawText("检验项目", offsetX, offsetY, paint);
                offsetX = offsetX + nameColumnWidth;
                drawCanvas.drawText("结果", offsetX, offsetY, paint);
                offsetX = offsetX + rowHeight * 6;
                drawCanvas.drawText("单位", offsetX, offsetY, paint);
                offsetX = offsetX + rowHeight * 6;
                drawCanvas.drawText("标准", offsetX, offsetY, paint);

                offsetX = rowHeight;
                offsetY += rowHeight;
                paint.setTextSize(rowHeight - textSizeDelta);
                for (row = 0; row < items.size(); row++) {
                    // 1.项目名称
                    offsetX = rowHeight;
                    // The shared Paint keeps its last colour, so it is set on every line;
                    // otherwise a black line after a red one would also draw red.
                    if (items.get(row).getMs() != null
                            && !"".equals(items.get(row).getMs())) {// 异常
                        paint.setColor(Color.RED);
                    } else {
                        paint.setColor(Color.BLACK);
                    }
                    if ("".equals(items.get(row).getJc())) {
                        drawCanvas.drawText(items.get(row).getName(), offsetX,
                                offsetY, paint);
                    } else {
                        drawCanvas.drawText(items.get(row).getName() + "(" + items.get(row).getJc() + ")", offsetX, offsetY, paint);
                    }
                    // 2.项目结果
                    offsetX += nameColumnWidth;
                    drawCanvas.drawText(items.get(row).getResult(), offsetX,
                            offsetY, paint);
                    // 3.项目单位
                    offsetX += rowHeight * 6;
                    drawCanvas.drawText(items.get(row).getUnit(), offsetX,
                            offsetY, paint);
                    // 4.项目标准
                    offsetX += rowHeight * 6;
                    drawCanvas.drawText(items.get(row).getBz(), offsetX, offsetY, paint);

                    offsetY += rowHeight;
                }
            } else {// 分两列显示
                offsetX = rowHeight;
                offsetY = rowHeight + 25;
                drawCanvas.drawText("检验项目", offsetX, offsetY, paint);
                offsetX = offsetX + nameColumnWidth;
                drawCanvas.drawText("结果", offsetX, offsetY, paint);
                // Two columns must fit in half the width each, so the gap after the result and
                // unit columns drops from 6 to 3.5 rowHeights. It is truncated to int after each
                // step, so rowHeight 90 gives 315.
                offsetX = (int) (offsetX + ((double) rowHeight * 3.5));
                drawCanvas.drawText("单位", offsetX, offsetY, paint);
                offsetX = (int) (offsetX + ((double) rowHeight * 3.5));
                drawCanvas.drawText("标准", offsetX, offsetY, paint);

                offsetX = rowHeight;
                offsetY += rowHeight;
                paint.setTextSize(rowHeight - textSizeDelta);
                // This branch runs only with more than 25 items, so the left column always draws
                // exactly indices 0 to 24.
                for (row = 0; row < maxRows; row++) {
                    // 1.项目名称
                    offsetX = rowHeight;
                    if (items.get(row).getMs() != null
                            && !"".equals(items.get(row).getMs())) {// 异常
                        paint.setColor(Color.RED);
                    } else {
                        paint.setColor(Color.BLACK);
                    }
                    if ("".equals(items.get(row).getJc())) {
                        drawCanvas.drawText(items.get(row).getName(), offsetX,
                                offsetY, paint);
                    } else {
                        drawCanvas.drawText(items.get(row).getName()
                                        + "(" + items.get(row).getJc() + ")", offsetX,
                                offsetY, paint);
                    }

                    // 2.项目结果
                    offsetX += nameColumnWidth;
                    drawCanvas.drawText(items.get(row).getResult(), offsetX,
                            offsetY, paint);
                    // 3.项目单位
                    offsetX = (int) (offsetX + ((double) rowHeight * 3.5));
                    drawCanvas.drawText(items.get(row).getUnit(), offsetX,
                            offsetY, paint);
                    // 4.项目标准
                    offsetX = (int) (offsetX + ((double) rowHeight * 3.5));
                    drawCanvas.drawText(items.get(row).getBz(), offsetX, offsetY, paint);

                    offsetY += rowHeight;
                }
                // 第二列
                offsetX = bitmapWidth / 2 + rowHeight / 2 + rowHeight;
                offsetY = rowHeight + 25;
                // Restores header size and black, because the left column's loop left the paint at
                // data size and possibly red from its last item.
                paint.setTextSize(rowHeight);
                paint.setColor(Color.BLACK);
                drawCanvas.drawText("检验项目", offsetX, offsetY, paint);
                offsetX = offsetX + nameColumnWidth;
                drawCanvas.drawText("结果", offsetX, offsetY, paint);
                offsetX = (int) (offsetX + ((double) rowHeight * 3.5));
                drawCanvas.drawText("单位", offsetX, offsetY, paint);
                offsetX = (int) (offsetX + ((double) rowHeight * 3.5));
                drawCanvas.drawText("标准", offsetX, offsetY, paint);

                offsetX = bitmapWidth / 2 + rowHeight / 2 + rowHeight;
                offsetY += rowHeight;
                paint.setTextSize(rowHeight - textSizeDelta);
                // Continues from index 25 to the end, starting again just below the header so rows
                // in both columns line up.
                for (row = maxRows; row < items.size(); row++) {
                    // 1.项目名称
                    offsetX = bitmapWidth / 2 + rowHeight / 2 + rowHeight;
                    if (items.get(row).getMs() != null
                            && !"".equals(items.get(row).getMs())) {// 异常
                        paint.setColor(Color.RED);
                    } else {
                        paint.setColor(Color.BLACK);
                    }
                    if ("".equals(items.get(row).getJc())) {
                        drawCanvas.drawText(items.get(row).getName(), offsetX,
                                offsetY, paint);
                    } else {
                        drawCanvas.drawText(items.get(row).getName()
                                        + "(" + items.get(row).getJc() + ")", offsetX,
                                offsetY, paint);
                    }

                    // 2.项目结果
                    offsetX += nameColumnWidth;
                    drawCanvas.drawText(items.get(row).getResult(), offsetX,
                            offsetY, paint);
                    // 3.项目单位
                    offsetX = (int) (offsetX + ((double) rowHeight * 3.5));
                    drawCanvas.drawText(items.get(row).getUnit(), offsetX,
                            offsetY, paint);
                    // 4.项目标准
                    offsetX = (int) (offsetX + ((double) rowHeight * 3.5));
                    drawCanvas.drawText(items.get(row).getBz(), offsetX, offsetY, paint);

                    offsetY += rowHeight;
                }
            }
        }
        return bitmap;
    }
}
