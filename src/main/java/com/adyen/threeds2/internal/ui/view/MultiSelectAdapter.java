/*
 * Supplies the rows for a multi-choice list. Each row request inflates the multi-select item
 * layout and wraps it in a MultiItemHolder created on the owning SelectChallengeView, so that
 * holder's box changes update that view's shared selection set.
 */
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
     * Ignores its three int keys and always builds the holder through createItemHolder; args must
     * hold this adapter first and the parent ViewGroup second.
     */
    public static Object dispatch(Object[] args, int selector, int offset, int noise) {
        return createItemHolder(args);
    }

    MultiSelectAdapter(SelectChallengeView selectChallengeView, List<SelectInfo> infos) {
        selectChallengeView.super(infos);
        this.challengeView = selectChallengeView;
    }

    @Override
    final SelectChallengeView.ItemHolder createViewHolder(ViewGroup viewGroup) {
        return (SelectChallengeView.ItemHolder) dispatch(new Object[]{this, viewGroup}, 2022338870, -2022338870, System.identityHashCode(this));
    }

    private static Object createItemHolder(Object[] args) {
        MultiSelectAdapter adapter = (MultiSelectAdapter) args[0];
        ViewGroup viewGroup = (ViewGroup) args[1];
        // Passing the parent with attachToRoot false gives the row its layout params without
        // attaching it, leaving attachment to the ListView.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.a3ds2_view_multi_select_item, viewGroup, false);
        SelectChallengeView.MultiItemHolder multiItemHolder = adapter.challengeView.new MultiItemHolder(itemView);
        // holderIndex is never written here and starts at 0, so next is (0 & 62) + (0 | 62) - 1 =
        // 61, which is odd, and the branch below is skipped.
        int index = holderIndex;
        int next = (index & 0x3e) + (index | 0x3e) - 1;
        adapterState = next % 128;
        if (next % 2 == 0) {
            int trap = 6 / 0;
        }
        return multiItemHolder;
    }
}
