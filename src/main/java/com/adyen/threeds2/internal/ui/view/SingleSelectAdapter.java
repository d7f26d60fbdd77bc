/*
 * Supplies the rows for a single-choice list. Each row request inflates the single-select item
 * layout and wraps it in a SingleItemHolder created on the owning SelectChallengeView, which keeps
 * at most one item in its selection set.
 */
package com.adyen.threeds2.internal.ui.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.adyen.threeds2.R;
import com.adyen.threeds2.internal.api.challenge.model.SelectInfo;

import java.util.List;

final class SingleSelectAdapter extends SelectChallengeView.ItemAdapter {

    private final SelectChallengeView challengeView;
    private static int holderState = 0;
    private static int holderIndex = 1;

    /**
     * Ignores its int keys; args must hold this adapter first and the parent ViewGroup second, and
     * the parent supplies the Context and layout params for inflation without the row being
     * attached to it.
     */
    public static Object dispatch(Object[] args, int selector, int offset, int noise) {
        SingleSelectAdapter adapter = (SingleSelectAdapter) args[0];
        ViewGroup viewGroup = (ViewGroup) args[1];
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.a3ds2_view_single_select_item, viewGroup, false);
        SelectChallengeView.SingleItemHolder singleItemHolder = adapter.challengeView.new SingleItemHolder(itemView);
        int index = holderIndex;
        int next = (index & 0x55) - ~-(-(index | 0x55)) - 1;
        holderState = next % 128;
        return singleItemHolder;
    }

    SingleSelectAdapter(SelectChallengeView selectChallengeView, List<SelectInfo> infos) {
        selectChallengeView.super(infos);
        this.challengeView = selectChallengeView;
    }

    @Override
    final SelectChallengeView.ItemHolder createViewHolder(ViewGroup viewGroup) {
        // Routes through dispatch, which here always builds a SingleItemHolder whatever the keys
        // are.
        return (SelectChallengeView.ItemHolder) dispatch(new Object[]{this, viewGroup}, 364239180, -364239180, System.identityHashCode(this));
    }
}
