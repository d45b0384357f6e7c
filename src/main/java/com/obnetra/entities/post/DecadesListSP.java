/*
 * Parameters for the decades list: a start date and an end date, both kept as strings with no
 * format check.
 */
package com.obnetra.entities.post;

public class DecadesListSP {

    private String StartDate;
    private String EndDate;

    public void setStartDate(String StartDate) {
        this.StartDate = StartDate;
    }

    public void setEndDate(String EndDate) {
        this.EndDate = EndDate;
    }
}
