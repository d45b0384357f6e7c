package com.obnetra.filmigaane.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;
import android.widget.TextView;

import com.obnetra.entities.common.FilmsLegendaryGenerClsEntity;
import com.obnetra.filmigaane.R;
import com.obnetra.filmigaane.adapters.AlphabetListAdapter;
import com.obnetra.filmigaane.utilities.Utilities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * The A–Z list of a whole collection (genres, films, legendary singers or jukeboxes), opened from
 * the More button of GrideLagenderyFilmsGenerFragment with extras LIST, CATEGORY_VALUE,
 * CATEGORY_NAME, TABLE_NAME and IS_RIGHT_AREA.
 *
 * The entries are sorted by name and shown under one section per first letter ("#" for names that
 * do not start with a letter). AlphabetListAdapter handles a row tap itself: it opens
 * GenerFilmLegendaryJukeboxVideoListActivity with the entry's name, id and image, CATEGORY_VALUE,
 * and this screen's TABLE_NAME and IS_RIGHT_AREA, which that screen reads for legendary singers
 * and composers.
 */
public class AlphaListview extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utilities.setActivityLanguage(this);
        setContentView(R.layout.activity_alpha_listview);

        ArrayList<FilmsLegendaryGenerClsEntity> list = getIntent().getParcelableArrayListExtra("LIST");
        int displayValue = getIntent().getIntExtra("CATEGORY_VALUE", 0);
        String categoryName = getIntent().getStringExtra("CATEGORY_NAME");

        TextView tvTitle = (TextView) findViewById(R.id.alpha_list_tv_title);
        tvTitle.setText(categoryName);

        AlphabetListAdapter adapter = new AlphabetListAdapter(this, displayValue);
        adapter.setRows(buildRows(list));
        ListView lvList = (ListView) findViewById(R.id.alpha_list_lv);
        lvList.setAdapter(adapter);
    }

    /**
     * Sorts the entries by name (case-insensitive) and puts a Section row before the first entry
     * of each letter. Entries without a name are left out.
     */
    private static List<AlphabetListAdapter.Row> buildRows(List<FilmsLegendaryGenerClsEntity> entities) {
        List<AlphabetListAdapter.Row> rows = new ArrayList<>();
        if (entities == null) {
            return rows;
        }
        List<FilmsLegendaryGenerClsEntity> sorted = new ArrayList<>();
        for (FilmsLegendaryGenerClsEntity entity : entities) {
            if (entity != null && entity.getName() != null && !entity.getName().trim().equals("")) {
                sorted.add(entity);
            }
        }
        Collections.sort(sorted, new Comparator<FilmsLegendaryGenerClsEntity>() {
            @Override
            public int compare(FilmsLegendaryGenerClsEntity a, FilmsLegendaryGenerClsEntity b) {
                return sectionOf(a).equals(sectionOf(b))
                        ? a.getName().trim().compareToIgnoreCase(b.getName().trim())
                        : sectionOf(a).compareTo(sectionOf(b));
            }
        });

        String currentSection = null;
        for (FilmsLegendaryGenerClsEntity entity : sorted) {
            String section = sectionOf(entity);
            if (!section.equals(currentSection)) {
                rows.add(new AlphabetListAdapter.Section(section));
                currentSection = section;
            }
            rows.add(new AlphabetListAdapter.Item(entity));
        }
        return rows;
    }

    /**
     * "A" to "Z" for names starting with a Latin letter, "#" for all others; "#" sorts first.
     */
    private static String sectionOf(FilmsLegendaryGenerClsEntity entity) {
        char first = entity.getName().trim().toUpperCase(Locale.ENGLISH).charAt(0);
        return (first >= 'A' && first <= 'Z') ? String.valueOf(first) : "#";
    }
}
