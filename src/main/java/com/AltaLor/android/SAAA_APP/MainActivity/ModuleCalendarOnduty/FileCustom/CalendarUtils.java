package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarOnduty.FileCustom;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Utility class for calendar date ranges and text drawables.
 */
public final class CalendarUtils {

    private CalendarUtils() {
    }

    /**
     * Generate list of Calendar dates between two dates (dates excluded)
     *
     * @param startDate start date
     * @param endDate  end date
     * @return list of calendars in between a range of dates
     */
    private static ArrayList<Calendar> getCalendarsBetweenDates(Date startDate, Date endDate) {
        ArrayList<Calendar> datesInRange = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startDate);
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTime(endDate);
        long endInstant = endCalendar.getTimeInMillis();
        long startInstant = calendar.getTimeInMillis();
        // Example: start Jan 1 00:00 and end Jan 5 00:00 give daysBetween 4, so i runs 1..3 and
        // the list holds Jan 2, 3, 4. Gaps of one day or less give an empty list.
        long daysBetween = TimeUnit.MILLISECONDS.toDays(endInstant - startInstant);
        for (int i = 1; i < daysBetween; i++) {
            // Each entry is its own clone, so shifting it by i days leaves calendar and earlier
            // entries untouched. Adding it to the list before the shift is fine because the list
            // holds the same object.
            Calendar futureDay = (Calendar)calendar.clone();
            datesInRange.add(futureDay);
            futureDay.add(Calendar.DAY_OF_MONTH, i);
        }

        return datesInRange;
    }

    /**
     * Get list of Calendar dates between two dates (Any two dates are passed)
     *
     * @param calendarStart start calendar date
     * @param calendarEnd end calendar date
     * @return list of calendars in between a range of dates
     */
    public static ArrayList<Calendar> getDatesRange(Calendar calendarStart, Calendar calendarEnd) {
        if (calendarEnd.before(calendarStart)) return getCalendarsBetweenDates(calendarEnd.getTime(), calendarStart.getTime());
        return getCalendarsBetweenDates(calendarStart.getTime(), calendarEnd.getTime());
    }

    /**
     * Draws text centred on a fixed 48x48 pixel bitmap. textSize is scaled by screen density, e.g.
     * 12 at density 2.0 becomes 24 px. Text wider than the bitmap is clipped.
     */
    public static Drawable getDrawableText(Context context, String text, Typeface typeface, @ColorRes int colorResId, int textSize) {
        Resources resources = context.getResources();
        float scale = resources.getDisplayMetrics().density;
        Bitmap bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // A null typeface falls back to the default bold face.
        if (typeface == null) {
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);
        }
        paint.setTypeface(typeface);
        paint.setColor(ContextCompat.getColor(context, colorResId));
        paint.setTextSize((int) (textSize * scale));
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        int x = (bitmap.getWidth() - bounds.width()) / 2;
        // y is the text baseline. With bounds height 20, the baseline lands at (48 + 20) / 2 = 34,
        // which centres the glyphs vertically.
        int y = (bitmap.getHeight() + bounds.height()) / 2;
        canvas.drawText(text, x, y, paint);
        return new BitmapDrawable(context.getResources(), bitmap);
    }
}
