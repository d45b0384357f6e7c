/*
 * Turns a timestamp into a localized "time ago" phrase from string and plural resources.
 * timeAgo(long) measures the gap to the current clock, picks one phrase by size bucket, then wraps
 * it in the optional prefix and suffix.
 */
package com.obnetra.filmigaane.helper;

import android.content.Context;
import android.content.res.Resources;

import com.obnetra.filmigaane.R;

import java.util.Date;

public class TimeAgo {

    protected Context context;
    public TimeAgo(Context context) {
        this.context = context;
    }
    public String timeAgo(Date date) {
        return timeAgo(date.getTime());

    }
    public String timeAgo(long time) {
        long now = System.currentTimeMillis();

        Resources res = context.getResources();
        String prefix = res.getString(R.string.time_ago_prefix);
        String suffix = res.getString(R.string.time_ago_suffix);

        // Math.abs makes a future time read like a past one equally far away; each unit truncates
        // the one before, so 90 minutes gives hours of 1.
        final int seconds = (int) (Math.abs(now - time) / 1000);
        final int minutes = seconds / 60;
        final int hours = minutes / 60;
        final int days = hours / 24;
        final int years = days / 365;

        String words;
        boolean addSuffix = true;
        if (seconds < 60) {
            words = res.getString(R.string.time_ago_seconds, seconds);
        } else if (seconds < 120) {
            words = res.getString(R.string.time_ago_minute, 1);
        } else if (minutes < 60) {
            words = res.getQuantityString(R.plurals.time_ago_minutes, minutes, minutes);
        } else if (minutes < 120) {
            words = res.getString(R.string.time_ago_hour, 1);
        } else if (hours < 24) {
            words = res.getQuantityString(R.plurals.time_ago_hours, hours, hours);
        } else if (hours < 48) {
            // From 24 to 47 hours the single-day phrase stands alone, without the suffix.
            words = res.getString(R.string.time_ago_dayyest, 1);
            addSuffix = false;
        } else if (days < 30) {
            words = res.getQuantityString(R.plurals.time_ago_days, days, days);
        } else if (days < 45) {
            words = res.getString(R.string.time_ago_month, 1);
        } else if (days < 365) {
            // days / 30 is integer division before rounding, so 100 days gives 3 months.
            words = res.getQuantityString(R.plurals.time_ago_months, Math.round(days / 30), Math.round(days / 30));
        } else if (years < 1.5) {
            words = res.getString(R.string.time_ago_year, 1);
        } else {
            words = res.getQuantityString(R.plurals.time_ago_years, Math.round(years),  Math.round(years));
        }

        StringBuilder sb = new StringBuilder();
        // An empty prefix or suffix adds no stray space, and trim removes any left at the ends.
        if (prefix != null && prefix.length() > 0) {
            sb.append(prefix).append(" ");
        }
        sb.append(words);
        if (suffix != null && suffix.length() > 0 && addSuffix) {
            sb.append(" ").append(suffix);
        }
        return sb.toString().trim();
    }
}
