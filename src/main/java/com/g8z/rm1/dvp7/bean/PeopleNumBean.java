package com.g8z.rm1.dvp7.bean;

import org.litepal.crud.LitePalSupport;

/**
 * LitePal row: the "used today" count shown for a template name.
 */
public class PeopleNumBean extends LitePalSupport {
    private String name;
    /**
     * LitePal updates skip fields at their default value, so setting number back to 0 needs
     * setToDefault.
     */
    private int number;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
