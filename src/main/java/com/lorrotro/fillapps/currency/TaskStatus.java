/*
 * Enum of three task outcomes, each with a display label and a color resource id. fromId maps 0 to
 * PROCESSING, 1 to ERROR and 2 to SUCCESS, throws IllegalArgumentException otherwise, and follows
 * declaration order.
 */
package com.lorrotro.fillapps.currency;

import com.makm.rightroundd.R;

public enum TaskStatus {
    PROCESSING("Processing", R.color.blue),
    ERROR("Error", R.color.red),
    SUCCESS("Success", R.color.green);

    private int colorRes;
    private String label;

    TaskStatus(String label, int colorRes) {
        this.colorRes = colorRes;
        this.label = label;
    }

    public static TaskStatus fromId(int ordinal) {
        for (TaskStatus item : TaskStatus.values()) {
            if (item.ordinal() == ordinal) {
                return item;
            }
        }
        throw new IllegalArgumentException("Invalid ID");
    }

    public int getColorRes() {
        return colorRes;
    }

    public String getLabel() {
        return label;
    }
}
