/*
 * Carries the list of thank items from a new-thanks answer.
 */
package com.dormevio.zhiyue.android.view.activity.article.mutual.bean;

import java.util.List;

public class MutualNewThankData {
    public List<MutualNewThankItem> items;

    public List<MutualNewThankItem> getItems() { return items; }
}
