package com.adyen.threeds2.internal.ui.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.adyen.threeds2.R;
import com.adyen.threeds2.internal.api.challenge.model.SelectInfo;

import java.util.List;

final class MultiSelectAdapter extends SelectChallengeView.ItemAdapter {

    private final SelectChallengeView challengeView;
    private static int holderIndex = 0;
    private static int adapterState = 1;

    /**
     * The key arguments are ignored. Every call inflates and returns a new multi-select row
     * holder.
     */
    public static Object dispatch(Object[] objArr, int i, int i2, int i3) {
        return itemHolder(objArr);
    }

    MultiSelectAdapter(SelectChallengeView selectChallengeView, List<SelectInfo> list) {
        // The view becomes the enclosing instance of the adapter, so its rows report selections to
        // this view.
        selectChallengeView.super(list);
        this.challengeView = selectChallengeView;
    }

    @Override
    final SelectChallengeView.ItemHolder createViewHolder(ViewGroup viewGroup) {
        return (SelectChallengeView.ItemHolder) dispatch(new Object[]{this, viewGroup}, 2022338870, -2022338870, System.identityHashCode(this));
    }

    private static Object itemHolder(Object[] objArr) {
        MultiSelectAdapter multiSelectAdapter = (MultiSelectAdapter) objArr[0];
        ViewGroup viewGroup = (ViewGroup) objArr[1];
        // The parent supplies layout params, but the row is not attached here; the list adds it.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.a3ds2_view_multi_select_item, viewGroup, false);
        SelectChallengeView.MultiItemHolder multiItemHolder = multiSelectAdapter.challengeView.new MultiItemHolder(inflate);
        int index = holderIndex;
        int i = (index & 0x3e) + (index | 0x3e) - 1;
        adapterState = i % 128;
        if (i % 2 == 0) {
            int i1 = 6 / 0;
        }
        return multiItemHolder;
    }
}
