// Stand-in for the LiteOrm library (not served by Maven Central): how a primary key gets its value.
package com.litesuits.orm.db.enums;

public enum AssignType {
    /** The key is the field's own value, set by the app before saving. */
    BY_MYSELF
}
