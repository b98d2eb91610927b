/*
 * Static helpers for a calendar screen that share no state and need no call order. getDatesRange
 * puts two calendars in order and hands them to getCalendarsBetweenDates, which builds one
 * Calendar for each day lying strictly between them. getDrawableText draws a string centered on a
 * small bitmap and wraps it as a Drawable.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.FileCustom;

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
        // utility class
    }

    private static ArrayList<Calendar> getCalendarsBetweenDates(Date startDate, Date endDate) {

        ArrayList<Calendar> calendars = new ArrayList<>();

        Calendar start = Calendar.getInstance();
        start.setTime(startDate);

        Calendar end = Calendar.getInstance();
        end.setTime(endDate);

        // Each timestamp has its zone and DST offsets added first, so the difference is taken in
        // local wall-clock time and a DST change between the dates does not shift the count.
        // toDays truncates, so 1 Jan 10:00 to 3 Jan 09:00 gives 1.
        long daysBetween = TimeUnit.MILLISECONDS.toDays(
                (end.getTimeInMillis() + end.get(Calendar.ZONE_OFFSET) + end.get(Calendar.DST_OFFSET))
                        - (start.getTimeInMillis() + start.get(Calendar.ZONE_OFFSET) + start.get(Calendar.DST_OFFSET)));

        // Starting at 1 and stopping before daysBetween leaves out both ends. For example, 1 Jan
        // to 4 Jan gives 3, which yields 2 Jan and 3 Jan. A gap of one day or less yields an empty
        // list, and each clone keeps the start's time of day.
        for (int index = 1; index < daysBetween; index++) {
            Calendar calendar = (Calendar) start.clone();
            calendars.add(calendar);

            calendar.add(Calendar.DATE, index);
        }
        return calendars;
    }

    /**
     * Reversed arguments are swapped, so both orders give the same list.
     */
    public static ArrayList<Calendar> getDatesRange(Calendar startCalendar, Calendar endCalendar) {
        if (endCalendar.before(startCalendar)) {
            return getCalendarsBetweenDates(endCalendar.getTime(), startCalendar.getTime());
        }

        return getCalendarsBetweenDates(startCalendar.getTime(), endCalendar.getTime());
    }

    public static Drawable getDrawableText(Context context, String text, Typeface typeface, int color, int textSize) {

        final Resources resources = context.getResources();

        // The canvas is a fixed 48x48 pixels, and text larger than that is clipped.
        Bitmap bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (typeface == null) {
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);
        }
        paint.setTypeface(typeface);
        // color is a color resource id, not an ARGB value.
        paint.setColor(ContextCompat.getColor(context, color));

        // textSize is treated as dp, so 14 at density 2.0 gives 28 px, with any fraction
        // truncated.
        int textSizePx = (int) (textSize * resources.getDisplayMetrics().density);

        paint.setTextSize(textSizePx);

        Rect textBounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), textBounds);

        // With 20x14 text bounds, x = (48-20)/2 = 14 and the baseline y = (48+14)/2 = 31.
        canvas.drawText(text, ((bitmap.getWidth() - textBounds.width()) / 2), ((bitmap.getHeight() + textBounds.height()) / 2), paint);

        return new BitmapDrawable(context.getResources(), bitmap);
    }
}
