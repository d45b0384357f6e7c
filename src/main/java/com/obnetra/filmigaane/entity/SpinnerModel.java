/*
 * Mutable holder for one year string, empty until setYear is called.
 */
package com.obnetra.filmigaane.entity;

public class SpinnerModel {
    private String year = "";


    public void setYear(String year) {
        this.year = year;
    }

    public String getYear() {
        return year;
    }
}
