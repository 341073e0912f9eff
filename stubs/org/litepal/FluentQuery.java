// Stand-in for LitePal 2.0's FluentQuery (not served by any reachable registry): the query object
// LitePal.where(...) returns in the small real ORM of org.litepal.LitePal.
package org.litepal;

import java.util.Arrays;
import java.util.List;

/** A condition with its arguments, handed to SQLite as given. */
public class FluentQuery {
    private final String condition;
    private final String[] args;

    FluentQuery(String[] conditionAndArgs) {
        condition = conditionAndArgs.length > 0 ? conditionAndArgs[0] : null;
        args = conditionAndArgs.length > 1
                ? Arrays.copyOfRange(conditionAndArgs, 1, conditionAndArgs.length) : new String[0];
    }

    /** The matching rows in insert order. */
    public <T> List<T> find(Class<T> modelClass) {
        return LitePal.query(modelClass, condition, args, false);
    }
}
