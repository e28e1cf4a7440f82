package com.draremex.sifaapplication.base;

import android.view.View;

import butterknife.ButterKnife;

/**
 * List-item holder whose ButterKnife fields are bound to the item view.
 */
public class BaseViewHolder {

    public BaseViewHolder(View view) {
        ButterKnife.bind(this, view);
    }
}
