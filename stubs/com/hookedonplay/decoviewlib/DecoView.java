/*
 * Stand-in for the DecoView arc chart library, which no registry here serves: it keeps the
 * series, applies each event after its delay and draws every shown series as a plain arc.
 */
package com.hookedonplay.decoviewlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.hookedonplay.decoviewlib.events.DecoEvent;

import java.util.ArrayList;

public class DecoView extends View {
    private final ArrayList<SeriesItem> series = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public DecoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public int addSeries(SeriesItem item) {
        series.add(item);
        return series.size() - 1;
    }

    public void addEvent(final DecoEvent event) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (event.eventType == DecoEvent.EventType.EVENT_SHOW) {
                    for (SeriesItem item : series) {
                        item.visible = true;
                    }
                } else {
                    // A move takes effect in one step when the delay ends and the arc is redrawn
                    // at once, whereas the library animates the series toward the new position.
                    series.get(event.index).position = event.position;
                }
                invalidate();
            }
        }, event.delay);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (SeriesItem item : series) {
            if (item.visible) {
                paint.setColor(item.color);
                paint.setStrokeWidth(item.lineWidth);
                float inset = item.lineWidth / 2;
                bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
                canvas.drawArc(bounds, -90, 360 * (item.position - item.min) / (item.max - item.min), false, paint);
            }
        }
    }
}
