/*
 * Stand-in for LitePal's org.litepal.crud.ClusterQuery (LitePal is not served by any registry here):
 * where("column = ?", value...).order("column desc").find(Model.class).
 */
package org.litepal.crud;

import java.util.List;

/**
 * Only order and find are offered here, while LitePal's ClusterQuery also has select, limit,
 * offset and count.
 */
public class ClusterQuery {
    private final String[] conditions;
    private String order;

    ClusterQuery(String[] conditions) {
        this.conditions = conditions;
    }

    public ClusterQuery order(String column) {
        this.order = column;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        String where = conditions.length > 0 ? conditions[0] : null;
        return DataSupport.query(modelClass, where, DataSupport.args(conditions), order);
    }
}
