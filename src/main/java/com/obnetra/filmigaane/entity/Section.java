/*
 * Header list entry of kind 0 that holds fixed text and no entity, so getEntity always returns
 * null.
 */
package com.obnetra.filmigaane.entity;

import com.obnetra.entities.common.FilmsLegendaryGenerClsEntity;

public class Section extends Item {
    public final String text;
    public Section(String text) {
        this.text = text;
    }

    @Override
    public FilmsLegendaryGenerClsEntity getEntity() {
        return null;
    }

    @Override
    public String getText() {
        return text;
    }
    @Override
    public int Type() {
        return 0;
    }
}
