package com.obnetra.filmigaane.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.obnetra.filmigaane.R;
import com.obnetra.filmigaane.utilities.Utilities;

/**
 * The About Us screen, opened from the drawer with the menu title as extra CATEGORY_NAME, which it
 * shows as its title above the app's about text.
 */
public class AboutUs extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utilities.setActivityLanguage(this);
        setContentView(R.layout.activity_about_us);

        TextView tvTitle = (TextView) findViewById(R.id.about_us_tv_title);
        tvTitle.setText(getIntent().getStringExtra("CATEGORY_NAME"));
    }
}
