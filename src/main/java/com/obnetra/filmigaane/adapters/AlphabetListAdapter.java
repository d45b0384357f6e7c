/*
 * Backs a ListView that mixes section header rows with entity rows, such as grouping names under
 * letters. Rows come from setRows, and getView inflates a separate layout for each row kind,
 * reusing recycled views. An entity row shows its name and image, and a tap opens
 * GenerFilmLegendaryJukeboxVideoListActivity for that entity. The tap also logs an analytics event
 * whose label depends on the display value given to the constructor.
 */
package com.obnetra.filmigaane.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnetra.entities.common.FilmsLegendaryGenerClsEntity;
import com.obnetra.filmigaane.R;
import com.obnetra.filmigaane.activity.GenerFilmLegendaryJukeboxVideoListActivity;
import com.obnetra.filmigaane.helper.AnalyticsHelper;
import com.obnetra.filmigaane.helper.CircleImageView;
import com.obnetra.filmigaane.helper.PicassoHelper;
import com.obnetra.filmigaane.utilities.Utilities;

import java.util.List;

public class AlphabetListAdapter extends BaseAdapter {

    /**
     * Common base, so one list can hold both Section and Item rows.
     */
    public static abstract class Row {
    }

    public static final class Section extends Row {
        public final String text;

        public Section(String text) {
            this.text = text;
        }
    }

    public static final class Item extends Row {
        public FilmsLegendaryGenerClsEntity generClsEntity;

        public Item(FilmsLegendaryGenerClsEntity generClsEntity) {
            this.generClsEntity = generClsEntity;
        }
    }

    private Context context;
    private List<Row> rows;
    /**
     * Passed on as CATEGORY_VALUE and used to choose the analytics label. Only 1 to 4 send an
     * event.
     */
    private int idisplayValue;

    private int itextSize = 10;
    private boolean bisnighemode = false;
    private Utilities mUtilities;

    public AlphabetListAdapter(Context context, int displayValue) {
        super();
        this.context = context;
        this.idisplayValue = displayValue;

        mUtilities = new Utilities(context);
        itextSize = mUtilities.getTextSize();
        bisnighemode = mUtilities.ifNightMode();
    }

    /**
     * Replaces the row list without notifying the list. It must be called before the adapter is
     * shown, because getCount reads rows directly.
     */
    public void setRows(List<Row> rows) {
        this.rows = rows;
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Row getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Two types give ListView a separate recycle pool for each, so any convertView handed to
     * getView already has the layout for this row's type.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Sections are type 1 and items type 0. Both must stay below getViewTypeCount.
        return getItem(position) instanceof Section ? 1 : 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        try {
            // A new view is inflated only when there is no recycled one to reuse.
            if (getItemViewType(position) == 0) { // Item
                if (convertView == null) {
                    LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    convertView = inflater.inflate(R.layout.row_item, parent, false);
                }
                try {
                    final Item item = (Item) getItem(position);
                    TextView itemTxtvw= (TextView) convertView.findViewById(R.id.textView1);
                    LinearLayout llRowView= (LinearLayout) convertView.findViewById(R.id.fav_singer_ly_top);


                    itemTxtvw.setText( item.generClsEntity.getName());
                    itemTxtvw.setTextSize(TypedValue.COMPLEX_UNIT_PX, itextSize + 2);

                    CircleImageView civIcon=(CircleImageView) convertView.findViewById(R.id.fav_singer_civ_profile);
                    final int defaultDrawableId = R.drawable.thumb_2;
                    String imageUrl =  item.generClsEntity.getImage();

                    // Null, empty and the text "null" go straight to the default drawable without
                    // a network load.
                    if (imageUrl == null || imageUrl.equals("") || imageUrl.equalsIgnoreCase("null")) {
                        civIcon.setImageResource(defaultDrawableId);
                    } else {
                        imageUrl = imageUrl.replaceAll(" ", "%20");

                        PicassoHelper picassoHelper = new PicassoHelper(context, civIcon, imageUrl);
                        // On a load error the image is set back to the default drawable. Success
                        // needs no extra step.
                        picassoHelper.setStatusListener(new PicassoHelper.StatusListener() {
                            @Override
                            public void onSuccess(ImageView view) {

                            }

                            @Override
                            public void onError(ImageView view) {

                                view.setImageResource(defaultDrawableId);
                            }
                        });
                        picassoHelper.apply();
                    }


                    llRowView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(context, GenerFilmLegendaryJukeboxVideoListActivity.class);
                            intent.putExtra("CATEGORY_NAME", item.generClsEntity.getName());
                            intent.putExtra("CATEGORY_VALUE", idisplayValue);
                            // The numeric id is sent as a String extra.
                            intent.putExtra("CATEGORY_ID", Integer.toString(item.generClsEntity.getId()));
                            intent.putExtra("CATEGORY_IMAGEURL", item.generClsEntity.getImage());
                            // Requires the context to be an Activity. TABLE_NAME and IS_RIGHT_AREA
                            // are copied from the intent that opened the current screen.
                            intent.putExtra("TABLE_NAME", ((android.app.Activity) context).getIntent().getStringExtra("TABLE_NAME"));
                            intent.putExtra("IS_RIGHT_AREA", ((android.app.Activity) context).getIntent().getBooleanExtra("IS_RIGHT_AREA", false));

                            context.startActivity(intent);

                            // The display value picks the event category. Each label ends with the
                            // tapped name, for example "Films Alphabet List View" with "Name -
                            // Item Click" for value 2.
                            switch (idisplayValue) {
                                case 1:
                                    AnalyticsHelper.getInstance(context).TrackEvent("Genres Alphabet List View", "Genres Alphabet List View", item.generClsEntity.getName()+" - Item Click", null);

                                    break;
                                case 2:
                                    AnalyticsHelper.getInstance(context).TrackEvent("Films Alphabet List View", "Films Alphabet List View",  item.generClsEntity.getName()+" - Item Click", null);

                                    break;
                                case 3:
                                    AnalyticsHelper.getInstance(context).TrackEvent("Legendary Singers Alphabet List View", "Legendary Singers Alphabet List View",  item.generClsEntity.getName()+" - Item Click", null);

                                    break;
                                case 4:
                                    AnalyticsHelper.getInstance(context).TrackEvent("Jukeboxes Alphabet List View", "Jukeboxes Alphabet List View",  item.generClsEntity.getName()+" - Item Click", null);

                                    break;
                            }

                        }
                    });



                    // Both branches set colours, because recycled views keep the colours of their
                    // last bind.
                    if (bisnighemode) {
                        itemTxtvw.setTextColor(Color.WHITE);
                        llRowView.setBackgroundColor(Color.BLACK);

                    } else {
                        itemTxtvw.setTextColor(Color.BLACK);
                        llRowView.setBackgroundColor(Color.WHITE);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else { // Section
                if (convertView == null) {
                    LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    convertView = inflater.inflate(R.layout.row_section, parent, false);
                }
                try {
                    Section section = (Section) getItem(position);
                    TextView itemTxtvw= (TextView) convertView.findViewById(R.id.textView1);
                    itemTxtvw.setText(section.text);


                    itemTxtvw.setTextSize(TypedValue.COMPLEX_UNIT_PX, itextSize + 2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }


}
