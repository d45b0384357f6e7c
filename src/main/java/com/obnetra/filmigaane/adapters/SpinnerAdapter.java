/*
 * Supplies the rows of a decade or year spinner, building each one from a DecadeYearList entry and
 * showing a tick on the row whose index matches a selection kept in DecadesFragment's static
 * fields. The closed view and the drop-down list both go through getCustomView, and the
 * constructor's flag picks which static index is compared.
 */
package com.obnetra.filmigaane.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnetra.entities.getresult.DecadeYearList;
import com.obnetra.filmigaane.R;
import com.obnetra.filmigaane.fragment.DecadesFragment;

import java.util.ArrayList;

public class SpinnerAdapter extends ArrayAdapter<String> {

    private Activity activity;
    private ArrayList data;
    LayoutInflater inflater;
    DecadeYearList decadeList = null;
    private boolean bIsDecadeYearList = false;

    public SpinnerAdapter(Activity activity, int textViewResourceId,
                          ArrayList objects, int width, int height, boolean isDecadeList) {
        super(activity, textViewResourceId, objects);
        // Assign the spinner data and context
        this.activity = activity;
        this.data = objects;
        this.bIsDecadeYearList = isDecadeList;

        // Layout inflater for the spinner row layout
        inflater = (LayoutInflater) this.activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * The closed spinner and its open list share one row layout, so a row looks the same in both.
     */
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    public View getCustomView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, so each row is built
        // from scratch.
        View mySpinner = inflater.inflate(R.layout.spinner_row, parent, false);
        decadeList = null;

        // Every element of the list must be a DecadeYearList, or this cast throws
        // ClassCastException.
        decadeList = (DecadeYearList) data.get(position);

        TextView decade = (TextView) mySpinner.findViewById(R.id.spinner_tv_decade);
        ImageView image = (ImageView) mySpinner.findViewById(R.id.spinner_iv_tick);

        // When the flag is true the tick follows iSelectedYearPos, otherwise iSelectedDecadePos;
        // INVISIBLE rather than GONE keeps the tick's space in the row.
        if (bIsDecadeYearList) {
            if (DecadesFragment.iSelectedYearPos == position)
                image.setVisibility(View.VISIBLE);
            else image.setVisibility(View.INVISIBLE);
        } else {
            if (DecadesFragment.iSelectedDecadePos == position)
                image.setVisibility(View.VISIBLE);
            else image.setVisibility(View.INVISIBLE);
        }
        // A null element shows the fixed text "1920" instead of calling getDecade.
        if (decadeList == null) {
            decade.setText("1920");
        } else {
            decade.setText(String.valueOf(decadeList.getDecade()));
        }

        return mySpinner;
    }
}
