/*
 * Calendar helpers: one lists the days strictly between two dates, and the other draws a short
 * text label into a small bitmap drawable. getDatesRange orders its two arguments before calling
 * the private worker, so either order gives the same ascending list.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCheckMeetCustomer.FileCustom;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public final class CalendarUtils {
    private CalendarUtils() {

    }

    private static ArrayList<Calendar> getCalendarsBetweenDates(Date startDate, Date endDate) {
        ArrayList<Calendar> datesInRange = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startDate);

        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTime(endDate);

        // Zone and daylight-saving offsets are added back so that a clock change does not shorten
        // the span. toDays truncates, so 2 days 23 hours counts as 2.
        long daysBetween = TimeUnit.MILLISECONDS.toDays(endCalendar.getTimeInMillis() - calendar.getTimeInMillis()
                + endCalendar.get(Calendar.ZONE_OFFSET) + endCalendar.get(Calendar.DST_OFFSET)
                - calendar.get(Calendar.ZONE_OFFSET) - calendar.get(Calendar.DST_OFFSET));

        // Starting at 1 and stopping before daysBetween leaves out both ends: from day 1 to day 4
        // of a month the list gets days 2 and 3, and neighbouring days give nothing.
        for (int i = 1; i < daysBetween; i++) {
            Calendar calendarCopy = (Calendar) calendar.clone();
            datesInRange.add(calendarCopy);
            calendarCopy.add(Calendar.DATE, i);
        }
        return datesInRange;
    }

    public static ArrayList<Calendar> getDatesRange(Calendar startCal, Calendar endCal) {
        if (endCal.before(startCal)) {
            return getCalendarsBetweenDates(endCal.getTime(), startCal.getTime());
        }
        return getCalendarsBetweenDates(startCal.getTime(), endCal.getTime());
    }
    public static Drawable getDrawableText(Context context, String text, Typeface typeface, int colorRes, int textSize) {

        Resources resources = context.getResources();

        float scale = resources.getDisplayMetrics().density;
        // The bitmap is fixed at 48 by 48 pixels while the text size scales with density, so large
        // text spills over the edges and is cut off.
        Bitmap bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(typeface != null ? typeface : Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        paint.setColor(ContextCompat.getColor(context, colorRes));
        paint.setTextSize((int) (textSize * scale));

        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        int x = (bitmap.getWidth() - bounds.width()) / 2;
        // drawText takes y as the baseline, so adding half the text height centres the text
        // vertically: bounds 20 high give y = 34.
        int y = (bitmap.getHeight() + bounds.height()) / 2;

        canvas.drawText(text, x, y, paint);

        return new BitmapDrawable(context.getResources(), bitmap);
    }
}
