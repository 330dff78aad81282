package com.zalveno.shlyy.medicineprice.model;

import java.io.Serializable;

/**
 * One Chinese medicine of the price list; only its item name is shown and sent on.
 */
public class ChineseMedicine implements Serializable {

    private static final long serialVersionUID = 1L;

    private String item_name;

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }
}
