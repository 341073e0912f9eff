// Stand-in for LitePal 2.0's LitePalSupport (not served by any reachable registry): the row base
// class of the small real ORM in org.litepal.LitePal, only the members this app calls.
package org.litepal.crud;

import org.litepal.LitePal;

import java.io.Serializable;

/**
 * A row of the table named after the subclass. The row id lives here; Serializable so it survives
 * being passed between screens.
 */
public class LitePalSupport implements Serializable {
    long id;

    /** Inserts the row, or updates it once it was saved. */
    public boolean save() {
        return LitePal.save(this);
    }

    /** Removes the row; returns the number of rows removed. */
    public int delete() {
        return LitePal.delete(this);
    }
}
