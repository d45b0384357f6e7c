/*
 * Abstract list entry that reports a kind code, display text and a linked entity.
 */
package com.obnetra.filmigaane.entity;

import com.obnetra.entities.common.FilmsLegendaryGenerClsEntity;

public abstract class Item {
    public abstract int Type();
    public abstract String getText();
    public abstract FilmsLegendaryGenerClsEntity getEntity();
}
