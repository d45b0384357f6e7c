/*
 * List entry that wraps one entity, reports kind 1, and reads its display text from the entity's
 * name on each call.
 */
package com.obnetra.filmigaane.entity;

import com.obnetra.entities.common.FilmsLegendaryGenerClsEntity;

public class Row  extends Item {
    private FilmsLegendaryGenerClsEntity entity;
    public Row(FilmsLegendaryGenerClsEntity entity) {
        this.entity = entity;
    }
    @Override
    public FilmsLegendaryGenerClsEntity getEntity() {
        return entity;
    }

    @Override
    public String getText() {
        return entity.getName();
    }
    @Override
    public int Type() {
        return 1;
    }
}
