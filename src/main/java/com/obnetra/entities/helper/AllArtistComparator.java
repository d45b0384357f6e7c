package com.obnetra.entities.helper;

import com.obnetra.entities.getresult.AllArtist;

import java.util.Comparator;

/**
 * Orders artists for the pick-favourite-singers grid: by the server's displayorder, then by name
 * ignoring case. Missing names sort last.
 */
public class AllArtistComparator implements Comparator<AllArtist> {

    @Override
    public int compare(AllArtist lhs, AllArtist rhs) {
        int byOrder = Integer.compare(lhs.getDisplayorder(), rhs.getDisplayorder());
        if (byOrder != 0) {
            return byOrder;
        }
        String lhsName = lhs.getName();
        String rhsName = rhs.getName();
        if (lhsName == null || rhsName == null) {
            return lhsName == null ? (rhsName == null ? 0 : 1) : -1;
        }
        return lhsName.compareToIgnoreCase(rhsName);
    }
}
