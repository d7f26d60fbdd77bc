/*
 * Presents a select challenge as a ListView of check box rows plus a submit button, in
 * single-choice or multi-choice form. bindChallengeImpl picks an adapter by UI type. The adapters
 * create ItemHolders that bind each SelectInfo to a row and, as boxes change, call back into
 * addSelection, removeSelection, uncheckAll and checkMatching, which all work on the one
 * selectedInfos set. On submit, onClick turns that set into ordered names for the
 * SelectChallengeListener. SelectState parcels the set across instance-state saves, and the static
 * dispatch methods route calls to private handlers chosen by the sum of their first two int keys.
 */
package com.adyen.threeds2.internal.ui.view;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import atd.decode.DecodeCursor;

import com.adyen.threeds2.R;
import com.adyen.threeds2.internal.api.challenge.model.NativeChallenge;
import com.adyen.threeds2.internal.api.challenge.model.SelectChallenge;
import com.adyen.threeds2.internal.api.challenge.model.SelectInfo;
import com.adyen.threeds2.internal.deviceinfo.DeviceInformation;
import com.adyen.threeds2.internal.deviceinfo.parameter.common.Locale;
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.global.UsbMassStorageEnabled;
import com.adyen.threeds2.internal.ui.listener.SelectChallengeListener;
import com.adyen.threeds2.internal.util.JSONExtensionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * SelectChallengeView is a custom android view containing a list of SelectInfoItems
 * or RadioButtons to present to the user
 */
public final class SelectChallengeView extends BaseChallengeView implements View.OnClickListener {

    /**
     * stateIndex and nextStateIndex are static counters shared by every instance. Most methods add
     * a fixed step to one and store the result modulo 128 in the other, and the parity of that
     * value chooses between branches, some of which throw.
     */
    private static int stateIndex = 1;

    /**
     * decodeCounter and decodeState are counters of the same kind, used only inside decryptString.
     */
    private static int decodeCounter;

    private static int decodeState = 1;

    /**
     * Character table read by decryptString. Each entry is unmasked before use, and its 23 entries
     * are exactly the span the single call in bindChallengeImpl reads.
     */
    private static char[] encodedChars = new char[]{'\u2642', '\u26bb', '\u26f4', '\u264b', '\u2644', '\u265f', '\u2658',
            '\u26f4', '\u264b', '\u264d', '\u2642', '\u264b', '\u2640', '\u2640', '\u26b7', '\u264c', '\u2649',
            '\u26f4', '\u2642', '\u265d', '\u2645', '\u2642', '\u2641'};

    /**
     * The current selection, shared with the holders and read on submit. LinkedHashSet ignores an
     * item equal to one already present and keeps insertion order, which fixes the order of names
     * sent on submit.
     */
    private final Set<SelectInfo> selectedInfos = new LinkedHashSet<>();

    /**
     * Looked up by id right after the super constructor returns, so both ids must already be in
     * this view's hierarchy by then; neither field is reassigned.
     */
    private final ListView listView;
    private final Button nextButton;
    private static int nextStateIndex;

    public SelectChallengeView(Context context) {
        this(context, null);
    }

    public SelectChallengeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The two shorter constructors funnel here with null attrs and style 0. setId gives the view a
     * fixed id, which Android requires before it will save and restore this view's instance state.
     */
    public SelectChallengeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setId(R.id.selectChallengeView);

        listView = findViewById(R.id.listView_selectInfoItems);
        nextButton = findViewById(R.id.button_next);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();

        SelectState ss = new SelectState(superState);
        // The keys sum to 2, which routes to replaceSelected, so ss holds selectedInfos itself by
        // reference; the set is only flattened when writeToParcel runs.
        SelectState.dispatch(new Object[]{ss, selectedInfos}, -1610370336, 1610370338, System.identityHashCode(ss));
        int i = nextStateIndex + 119;
        stateIndex = i % 128;
        return ss;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        int i = stateIndex + 65;
        nextStateIndex = i % 128;
        // Selection is restored before the parent state is handed back. The cast assumes the
        // Parcelable came from onSaveInstanceState above; any other type fails with
        // ClassCastException.
        restoreSelection((SelectState) state);
        super.onRestoreInstanceState(((SelectState) state).getSuperState());
        int i2 = stateIndex + 31;
        nextStateIndex = i2 % 128;
        if (i2 % 2 != 0) {
            int i3 = 88 / 0;
        }
    }

    @Override
    public void bindChallenge(NativeChallenge nativeChallenge) {
        int i = stateIndex + 117;
        nextStateIndex = i % 128;
        int i1 = i % 2 != 0 ? 5 : 94;
        super.bindChallenge(nativeChallenge);
        if (i1 == 5) {
            int i2 = 63 / 0;
        }
        int i2 = nextStateIndex + 21;
        stateIndex = i2 % 128;
    }

    @Override
    protected void bindChallengeImpl(NativeChallenge nativeChallenge) {
        int i = stateIndex + 45;
        nextStateIndex = i % 128;
        int i1 = i % 2 != 0 ? 19 : 74;
        bindChallengeImpl((SelectChallenge) nativeChallenge);
        if (i1 == 74) {
            return;
        }
        ((Object) null).hashCode();
        throw null;
    }

    @Override
    protected int getChallengeLayoutId() {
        int i = stateIndex + 63;
        nextStateIndex = i % 128;
        // The returned layout is the select challenge screen; the counter updates around it do not
        // affect the value.
        int layoutId = R.layout.a3ds2_view_challenge_select;
        int i2 = stateIndex + 65;
        nextStateIndex = i2 % 128;
        return layoutId;
    }

    /**
     * Chooses the row style from the UI type. Single-select preselects the first item,
     * multi-select starts empty, and any other type throws a RuntimeException whose message is a
     * decoded prefix followed by the type. The submit label and click listener are set only after
     * a supported type has been shown.
     */
    protected void bindChallengeImpl(SelectChallenge challenge) {
        int i = stateIndex + 59;
        nextStateIndex = i % 128;
        switch (challenge.getAcsUiType()) {
            case SINGLE_SELECT:
                showSingleSelect(challenge);
                break;
            case MULTI_SELECT: {
                showMultiSelect(challenge);
                int i2 = stateIndex + 79;
                nextStateIndex = i2 % 128;
                break;
            }
            default: {
                Object[] decoded = new Object[1];
                // Reads all 23 table characters with shift 29, rotation 2, reversal on and no
                // per-character flags, and places the text in decoded[0].
                decryptString(true, new int[]{0, 23, 29, 2}, null, decoded);
                throw new RuntimeException(new StringBuilder().append(((String) decoded[0]).intern()).append(challenge.getAcsUiType()).toString());
            }
        }
        nextButton.setText(challenge.getSubmitAuthenticationLabel());
        nextButton.setOnClickListener(this);
    }

    /**
     * Clears the selection through dispatch, whose keys sum to 1, then preselects the first entry
     * so a choice exists before any row is drawn. An empty info list makes get(0) throw
     * IndexOutOfBoundsException.
     */
    private void showSingleSelect(SelectChallenge challenge) {
        final List<SelectInfo> challengeSelectInfo = challenge.getChallengeSelectInfo();
        dispatch(new Object[]{this}, -1870326323, 1870326324, System.identityHashCode(this));
        addSelection(challengeSelectInfo.get(0));

        listView.setAdapter(new SingleSelectAdapter(this, challengeSelectInfo));
        int i = stateIndex + 47;
        nextStateIndex = i % 128;
        if (i % 2 != 0) {
            int i1 = 46 / 0;
        }
    }

    /**
     * Clears any earlier selection the same way but preselects nothing, so submitting with no box
     * ticked sends no input.
     */
    private void showMultiSelect(SelectChallenge challenge) {
        final List<SelectInfo> challengeSelectInfo = challenge.getChallengeSelectInfo();
        dispatch(new Object[]{this}, -1870326323, 1870326324, System.identityHashCode(this));

        listView.setAdapter(new MultiSelectAdapter(this, challengeSelectInfo));
        int i = stateIndex + 73;
        nextStateIndex = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    @Override
    public void onClick(View v) {
        int i = nextStateIndex + 17;
        stateIndex = i % 128;
        if (i % 2 == 0) {
            super.onClick(v);
            getChallengeListener();
            ((Object) null).hashCode();
            throw null;
        }
        super.onClick(v);
        if (getChallengeListener() == null) return;

        if (v.equals(nextButton)) {
            nextButton.setEnabled(false);

            final List<String> selectedNames = selectedNames(this.selectedInfos);
            if (selectedNames.isEmpty()) {
                int i1 = stateIndex + 61;
                nextStateIndex = i1 % 128;
                ((SelectChallengeListener) getChallengeListener())
                        .submitNoInput(getWhitelistStatus());
            } else {
                ((SelectChallengeListener) getChallengeListener())
                        .submitSelectChallenge(selectedNames, getWhitelistStatus());
            }
        }
    }

    /**
     * Called by the holders when a box becomes checked and by restoreSelection; adding an item
     * equal to one already present leaves the set unchanged.
     */
    void addSelection(SelectInfo item) {
        int i = stateIndex + 89;
        nextStateIndex = i % 128;
        if (i % 2 == 0) {
            this.selectedInfos.add(item);
        } else {
            selectedInfos.add(item);
            throw null;
        }
    }

    /**
     * Called by a multi-select holder when its box is unchecked; removing an item that is not
     * present changes nothing.
     */
    void removeSelection(SelectInfo item) {
        int i = nextStateIndex + 107;
        stateIndex = i % 128;
        this.selectedInfos.remove(item);
        if (i % 2 == 0) {
            int i1 = 16 / 0;
        }
    }

    /**
     * Empties the selectedInfos of the view passed in objArr[0]. It is reached from dispatch when
     * the first two keys sum to 1, as in showSingleSelect, showMultiSelect, resetSelections,
     * restoreSelection and SingleItemHolder.selectOnCheck.
     */
    private static Object clearSelection(Object[] objArr) {
        SelectChallengeView selectChallengeView = (SelectChallengeView) objArr[0];
        int i = stateIndex + 61;
        nextStateIndex = i % 128;
        selectChallengeView.selectedInfos.clear();
        int i2 = stateIndex + 49;
        nextStateIndex = i2 % 128;
        if (i2 % 2 == 0) {
            return null;
        }
        ((Object) null).hashCode();
        throw null;
    }

    /**
     * Clears only the set; boxes already drawn keep their checked state.
     */
    void resetSelections() {
        dispatch(new Object[]{this}, -1870326323, 1870326324, System.identityHashCode(this));
    }

    /**
     * Walks only the rows the ListView currently has as children and checks each box whose tag
     * equals item, the tag being the SelectInfo set in ItemHolder.bind. Checking an unchecked box
     * fires its holder's onCheckedChanged, so that holder's selection handler runs for it.
     */
    void checkMatching(SelectInfo item) {
        int i = nextStateIndex + 79;
        stateIndex = i % 128;
        for (int i2 = 0; i2 < listView.getChildCount(); i2++) {
            int i3 = stateIndex + 111;
            nextStateIndex = i3 % 128;
            CompoundButton checkBox = listView.getChildAt(i2)
                    .findViewById(R.id.checkBox_selected);
            boolean matches = checkBox.getTag().equals(item);
            if (i3 % 2 != 0) {
                int i4 = 97 / 0;
            }
            if (matches) {
                checkBox.setChecked(true);
            }
        }
        int i2 = stateIndex + 11;
        nextStateIndex = i2 % 128;
        if (i2 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Unchecks every checked box among the current child rows. The set is not touched directly,
     * but each box that changes fires its holder's onCheckedChanged with false.
     */
    void uncheckAll() {
        int i3 = 0;
        while (i3 < listView.getChildCount()) {
            int i4 = nextStateIndex + 49;
            stateIndex = i4 % 128;
            if (i4 % 2 == 0) {
                ((CompoundButton) listView.getChildAt(i3).findViewById(R.id.checkBox_selected))
                        .isChecked();
                throw null;
            }
            CompoundButton checkBox = listView.getChildAt(i3)
                    .findViewById(R.id.checkBox_selected);
            if (checkBox.isChecked()) {
                checkBox.setChecked(false);
            }
            i3++;
        }
        int i = nextStateIndex + 73;
        stateIndex = i % 128;
        if (i % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * The keys sum to 0, so dispatch takes its membership branch and reports whether selectedInfos
     * contains an item equal to this one.
     */
    boolean isSelected(SelectInfo item) {
        return (Boolean) dispatch(new Object[]{this, item}, -1242450457, 1242450457, System.identityHashCode(this));
    }

    /**
     * Maps each SelectInfo to its name in the set's iteration order, which for the LinkedHashSet
     * is the order the items were added. An empty set gives an empty list, which onClick treats as
     * no input.
     */
    private static List<String> selectedNames(Set<SelectInfo> selectInfoSet) {
        List<String> arrayList = new ArrayList<>();
        Iterator<SelectInfo> it = selectInfoSet.iterator();
        int i = nextStateIndex + 57;
        stateIndex = i % 128;
        while (it.hasNext()) {
            int i3 = stateIndex + 41;
            nextStateIndex = i3 % 128;
            arrayList.add(it.next().getName());
            if (i3 % 2 != 0) {
                throw null;
            }
        }
        return arrayList;
    }

    private void restoreSelection(SelectState selectState) {
        // Clears the current set, then fetches the saved set through SelectState.dispatch, whose
        // keys sum to 1 and return its selected field, and adds its items in saved order.
        dispatch(new Object[]{this}, -1870326323, 1870326324, System.identityHashCode(this));
        Iterator it = ((Set) SelectState.dispatch(new Object[]{selectState}, 441073855, -441073854, System.identityHashCode(selectState))).iterator();
        while (it.hasNext()) {
            addSelection((SelectInfo) it.next());
            int i = nextStateIndex + 101;
            stateIndex = i % 128;
        }
        // The visible boxes are then synced: all are unchecked, then each selected item's box is
        // checked. Rows created later take their state from the set through ItemHolder.bind.
        uncheckAll();
        for (SelectInfo info : selectedInfos) {
            int i2 = nextStateIndex + 1;
            stateIndex = i2 % 128;
            checkMatching(info);
            if (i2 % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }
        }
    }

    // Decodes a string from encodedChars using the offset, length, shift and rotation in params.
    private static void decryptString(boolean reverse, int[] params, String flags, Object[] out) {
        try {
            // When flags is given, it supplies one byte per output character: a byte of 1 selects
            // combineFlagged, any other value selects combinePlain, and each mixes the character
            // with the previous decoded one. The only call passes null, which skips that pass.
            // Naming a charset can raise a checked exception, hence the catch below.
            byte[] bytes = flags != null ? flags.getBytes("ISO-8859-1") : null;
            DecodeCursor cursor = new DecodeCursor();
            int offset = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] source = encodedChars;
            // Unmasks each table character into a new array, leaving encodedChars itself
            // unchanged.
            if (source != null) {
                int i4 = decodeCounter + 111;
                decodeState = i4 % 128;
                int sourceLength = source.length;
                char[] unmasked = new char[sourceLength];
                for (int i6 = 0; i6 < sourceLength; i6++) {
                    unmasked[i6] = Locale.Companion.unmaskChar(source[i6]);
                }
                source = unmasked;
            }
            char[] chars = new char[length];
            // Takes length characters starting at offset; a span past the end of the table throws
            // ArrayIndexOutOfBoundsException, which the catch rethrows.
            System.arraycopy(source, offset, chars, 0, length);
            if (bytes != null) {
                int i4 = decodeCounter + 71;
                decodeState = i4 % 128;
                char[] decoded = new char[length];
                cursor.position = 0;
                // previous starts at the zero character and then carries each decoded character
                // into the next, so every output depends on those before it. The cursor is moved
                // on by DeviceInformation.Companion.advance.
                char previous = '\0';
                while (cursor.position < length) {
                    if (bytes[cursor.position] == 1) {
                        decoded[cursor.position] = JSONExtensionsKt.combineFlagged(chars[cursor.position], previous);
                        int i6 = decodeState + 29;
                        decodeCounter = i6 % 128;
                    } else {
                        decoded[cursor.position] = UsbMassStorageEnabled.Companion.combinePlain(chars[cursor.position], previous);
                    }
                    previous = decoded[cursor.position];
                    DeviceInformation.Companion.advance(cursor, cursor);
                    int i6 = decodeCounter + 59;
                    decodeState = i6 % 128;
                }
                chars = decoded;
            }
            // Rotates left by rotation places. For length 5 and rotation 2, split is 3: copy[0..1]
            // land at 3..4 and copy[2..4] at 0..2, so abcde becomes cdeab. A rotation above length
            // makes split negative, and arraycopy then throws.
            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
                int split = length - rotation;
                System.arraycopy(copy, 0, chars, split, rotation);
                System.arraycopy(copy, rotation, chars, 0, split);
            }
            // Reversal runs after rotation, so the order of steps matters: abcde rotated by 2 and
            // then reversed gives baedc.
            if (reverse) {
                char[] reversed = new char[length];
                cursor.position = 0;
                while (cursor.position < length) {
                    reversed[cursor.position] = chars[length - cursor.position - 1];
                    cursor.position++;
                }
                chars = reversed;
            }
            // Lowers every character by params[2], the same value as shift; a result below zero
            // wraps around through the char cast.
            if (shift > 0) {
                cursor.position = 0;
                while (cursor.position < length) {
                    chars[cursor.position] = (char) (chars[cursor.position] - params[2]);
                    cursor.position++;
                }
            }
            out[0] = new String(chars);
        } catch (Throwable undeclared) {
            // Any failure, including the checked encoding exception, leaves out[0] unset and
            // propagates unchanged.
            throw rethrow(undeclared);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Saved state for the view: the parent state is followed by the selection written as a
     * SelectInfo array, and the Parcel constructor reads both back in that order.
     */
    static final class SelectState extends BaseSavedState {

        /**
         * stateIndex and selectStateIndex are parity counters of the same kind as the view's,
         * private to SelectState.
         */
        private static int stateIndex = 1;

        /**
         * Android calls this creator to rebuild SelectState from a Parcel; both of its interface
         * methods go through the creator's dispatch.
         */
        public static final Parcelable.Creator<SelectState> CREATOR = new Parcelable.Creator() {

            private static int creatorState = 1;

            private static int creatorIndex;

            // Picks the creator operation from the key arguments.
            public static Object dispatch(Object[] objArr, int i, int i1, int i2) {
                // The bitwise expression works out to i + i1. A sum of 1 goes to createArrayImpl,
                // 2 to newArrayImpl, 3 to createFromParcelImpl, and anything else builds a
                // SelectState from objArr[0]; createFromParcel, for example, passes 1663538448 and
                // -1663538445, which sum to 3.
                int i3 = ~(~i1 | i);
                int i4 = ~(i | i2);
                int i5 = i * 659 + i1 * -657 + (~(~i | i1) | i3 | i4) * -658 + i3 * 658 + (i4 | i3) * 658;
                Object o;
                if (i5 != 1) {
                    if (i5 != 2) {
                        if (i5 != 3) {
                            Parcel parcel = (Parcel) objArr[0];
                            o = new SelectState(parcel);
                            int i6 = creatorState;
                            int i7 = i6 & 0xf;
                            int i8 = i7 - ~-(-(i6 ^ 0xf | i7)) - 1;
                            creatorIndex = i8 % 128;
                        } else {
                            o = createFromParcelImpl(objArr);
                        }
                    } else {
                        o = newArrayImpl(objArr);
                    }
                } else {
                    o = createArrayImpl(objArr);
                }
                return o;
            }

            private static Object newArrayImpl(Object[] objArr) {
                // objArr[1] is the requested length; objArr[0] is the creator and is not read. The
                // array itself comes from createArrayImpl, reached with keys summing to 1.
                int intValue = ((Number) objArr[1]).intValue();
                int i1 = creatorState;
                int i2 = i1 & ~0x41 | ~i1 & 0x41;
                int i3 = (i1 & 0x41) << 1;
                int i4 = ((i2 | i3) << 1) - (i3 ^ i2);
                creatorIndex = i4 % 128;
                if (i4 % 2 == 0) {
                    SelectState[] states = (SelectState[]) dispatch(new Object[]{Integer.valueOf(intValue)}, 56411834,
                            -56411833, intValue);
                    int index = creatorIndex;
                    int i5 = ((index | 0x29) << 1) - (index ^ 0x29);
                    creatorState = i5 % 128;
                    if (i5 % 2 != 0) {
                        return states;
                    }
                    int i6 = 86 / 0;
                    return states;
                }
                SelectState[] states = (SelectState[]) dispatch(new Object[]{Integer.valueOf(intValue)}, 56411834,
                        -56411833, intValue);
                throw null;
            }

            private static Object createFromParcelImpl(Object[] objArr) {
                // objArr[1] is the Parcel. The state is built by dispatch with keys summing to 0,
                // which takes the constructor branch, so the time value passed as the third key
                // does not affect the result.
                Parcel parcel = (Parcel) objArr[1];
                int index = creatorIndex;
                int i1 = (index & 0x6c) + (index | 0x6c);
                int i2 = ~i1 + ((i1 & ~0) << 1);
                creatorState = i2 % 128;
                SelectState state = (SelectState) dispatch(new Object[]{parcel}, -1713179674, 1713179674,
                        (int) System.currentTimeMillis());
                int i4 = creatorState;
                int i5 = i4 & 0x75;
                int i6 = -(-(i4 ^ 0x75 | i5));
                int i7 = ((i5 | i6) << 1) - (i6 ^ i5);
                creatorIndex = i7 % 128;
                if (i7 % 2 == 0) {
                    return state;
                }
                ((Object) null).hashCode();
                throw null;
            }

            private static Object createArrayImpl(Object[] objArr) {
                // Builds an empty array of the requested length; a negative length throws
                // NegativeArraySizeException.
                int intValue = ((Number) objArr[0]).intValue();
                int i = creatorIndex + 127 - 1;
                int i1 = ((i | 0xffffffff) << 1) - ~i;
                int i2 = i1 % 128;
                creatorState = i2;
                SelectState[] states = new SelectState[intValue];
                int i4 = i2 & 0x1b;
                int i5 = -(-(i2 ^ 0x1b | i4));
                int i6 = (i4 & i5) + (i5 | i4);
                creatorIndex = i6 % 128;
                if (i6 % 2 == 0) {
                    return states;
                }
                ((Object) null).hashCode();
                throw null;
            }

            @Override
            public final Object createFromParcel(Parcel parcel) {
                return dispatch(new Object[]{this, parcel}, 1663538448, -1663538445, System.identityHashCode(this));
            }

            @Override
            public final Object[] newArray(int i) {
                return (Object[]) dispatch(new Object[]{this, Integer.valueOf(i)}, 1506940220, -1506940218, i);
            }

            private static SelectState[] createArray(int i) {
                return (SelectState[]) dispatch(new Object[]{Integer.valueOf(i)}, 56411834, -56411833, i);
            }

            private static SelectState createState(Parcel parcel) {
                return (SelectState) dispatch(new Object[]{parcel}, -1713179674, 1713179674, (int) System.currentTimeMillis());
            }
        };
        private static int selectStateIndex;
        /**
         * Starts empty and is replaced by reference through setSelected; it is read by getSelected
         * and written out by writeToParcel.
         */
        private Set<SelectInfo> selected = new LinkedHashSet<>();

        static {
            // With stateIndex at its initial 1, i = (1 ^ 103) + ((1 & 103) << 1) = 102 + 2 = 104.
            // That is even, so class setup stores 104 in selectStateIndex and skips the branch.
            int i0 = stateIndex;
            int i = (i0 ^ 0x67) + ((i0 & 0x67) << 1);
            selectStateIndex = i % 128;
            if (i % 2 != 0) {
                ((Object) null).hashCode();
                throw null;
            }
        }

        // Picks the saved state operation from the key arguments.
        public static Object dispatch(Object[] objArr, int i, int i1, int i2) {
            // The expression works out to i + i1. A sum of 1 returns the selected set, 2 replaces
            // it, 3 writes to a Parcel, and anything else returns 0, which is how describeContents
            // gets its value.
            int i3 = ~i;
            int i4 = ~i2;
            int i5 = ~i1;
            int i6 = ~(i | i5 | i2);
            int i7 = i * 714 + i1 * -712 + (~(i3 | i1) | ~(i3 | i4) | i6) * -713 + i6 * 1426 + ~(i5 | i4) * 713;
            Object o;
            if (i7 != 1) {
                if (i7 != 2) {
                    if (i7 != 3) {
                        SelectState state = (SelectState) objArr[0];
                        int i8 = selectStateIndex + 106 - 1;
                        int i9 = i8 % 128;
                        stateIndex = i9;
                        int i11 = i9 | 0x1d;
                        int i12 = i11 << 1;
                        int i13 = -(i11 & ~(i9 & 0x1d));
                        int i14 = (i12 ^ i13) + ((i13 & i12) << 1);
                        selectStateIndex = i14 % 128;
                        o = 0;
                    } else {
                        o = writeSelectedArray(objArr);
                    }
                } else {
                    o = replaceSelected(objArr);
                }
            } else {
                o = selectedSet(objArr);
            }
            return o;
        }

        /**
         * Reads the parent state first, then the selection array using SelectInfo's class loader
         * so the elements can be unparceled. A null array leaves the set empty; otherwise the
         * items are added in the order they were written.
         */
        SelectState(Parcel parcel) {
            super(parcel);
            Parcelable[] readParcelableArray = parcel.readParcelableArray(SelectInfo.class.getClassLoader());
            if (readParcelableArray != null) {
                for (int i5 = 0; i5 < readParcelableArray.length; i5++) {
                    selected.add((SelectInfo) readParcelableArray[i5]);
                }
            }
        }

        /**
         * Wraps the parent's saved state; selected stays empty until setSelected is called.
         */
        SelectState(Parcelable parcelable) {
            super(parcelable);
        }

        private static Object writeSelectedArray(Object[] objArr) {
            SelectState state = (SelectState) objArr[0];
            Parcel parcel = (Parcel) objArr[1];
            int flags = ((Number) objArr[2]).intValue();
            int index = stateIndex;
            int i = (index & 0x5e) + (index | 0x5e) - 1;
            selectStateIndex = i % 128;
            // The parent state is written before the array so that the Parcel constructor, reading
            // in the same order, finds each part where it expects it. toArray with a zero-length
            // array allocates one sized to the set, in its iteration order.
            state.writeToParcelSuper(parcel, flags);
            parcel.writeParcelableArray(state.selected.toArray(new SelectInfo[0]), flags);
            int current = selectStateIndex;
            int i2 = current & 0x7d;
            int i3 = i2 - ~-(-(current ^ 0x7d | i2)) - 1;
            stateIndex = i3 % 128;
            if (i3 % 2 != 0) {
                return null;
            }
            ((Object) null).hashCode();
            throw null;
        }

        /**
         * Returns the stored set itself, so a caller sees any later change made to it.
         */
        private static Object selectedSet(Object[] objArr) {
            SelectState state = (SelectState) objArr[0];
            int index = stateIndex;
            int i = index ^ 0x61;
            int i1 = (index & 0x61) << 1;
            int i2 = ((i | i1) << 1) - (i1 ^ i);
            int i3 = i2 % 128;
            selectStateIndex = i3;
            int i4 = i2 % 2 == 0 ? 1 : 0;
            Set<SelectInfo> set = state.selected;
            if (i4 != 0) {
                int i5 = i3 & 0x5d;
                int i6 = -(-(i3 | 0x5d));
                int i7 = ((i5 | i6) << 1) - (i5 ^ i6);
                stateIndex = i7 % 128;
                return set;
            }
            throw null;
        }

        private static Object replaceSelected(Object[] objArr) {
            SelectState state = (SelectState) objArr[0];
            Set set = (Set) objArr[1];
            int index = stateIndex;
            int i1 = index & 0x4d;
            int i2 = index ^ 0x4d | i1;
            int i3 = (i1 & i2) + (i2 | i1);
            int i4 = i3 % 128;
            selectStateIndex = i4;
            // Stores the given set by reference; after onSaveInstanceState, that set is the view's
            // own selectedInfos.
            state.selected = set;
            int i6 = i4 & 0x3f;
            int i7 = (i4 ^ 0x3f | i6) << 1;
            int i8 = -(~i6 & (i4 | 0x3f));
            int i9 = (i7 ^ i8) + ((i7 & i8) << 1);
            stateIndex = i9 % 128;
            if (i9 % 2 != 0) {
                return null;
            }
            throw null;
        }

        /**
         * The keys sum to 2, which routes to replaceSelected.
         */
        final void setSelected(Set<SelectInfo> set) {
            dispatch(new Object[]{this, set}, -1610370336, 1610370338, System.identityHashCode(this));
        }

        @SuppressWarnings("unchecked")
        final Set<SelectInfo> getSelected() {
            return (Set<SelectInfo>) dispatch(new Object[]{this}, 441073855, -441073854, System.identityHashCode(this));
        }

        @Override
        public final int describeContents() {
            return ((Integer) dispatch(new Object[]{this}, 1548247229, -1548247229, System.identityHashCode(this))).intValue();
        }

        @Override
        public final void writeToParcel(Parcel parcel, int i) {
            dispatch(new Object[]{this, parcel, Integer.valueOf(i)}, 68763302, -68763299, i);
        }

        /**
         * Lets the static writeSelectedArray reach BaseSavedState.writeToParcel, which it cannot
         * call through super itself.
         */
        private void writeToParcelSuper(Parcel parcel, int i) {
            super.writeToParcel(parcel, i);
        }
    }

    // Picks the view operation from the key arguments.
    public static Object dispatch(Object[] objArr, int i, int i1, int i2) {
        // The expression equals i + i1. A sum of 1 routes to clearSelection. Any other sum, which
        // is 0 at every membership call site, reads objArr[0] as the view and objArr[1] as the
        // item and returns the Boolean result of contains.
        int i3 = ~i1;
        int i4 = i3 | ~i2;
        int i5 = i1 | i;
        int i6 = ~(i2 | i5);
        Object o;
        if (i * 253 + i1 * 253 + (~(~i | i3) | ~i4 | i6) * -252 + i5 * -252 + (~(i | i4) | i6) * 252 != 1) {
            SelectChallengeView selectChallengeView = (SelectChallengeView) objArr[0];
            SelectInfo info = (SelectInfo) objArr[1];
            int i7 = stateIndex + 51;
            nextStateIndex = i7 % 128;
            boolean contains = selectChallengeView.selectedInfos.contains(info);
            int i9 = nextStateIndex + 105;
            stateIndex = i9 % 128;
            o = contains;
        } else {
            o = clearSelection(objArr);
        }
        return o;
    }

    /**
     * Base row holder. It owns the item view, its text and its check box, and listens for both a
     * row click and a box change; each subclass decides what those events do to the selection.
     */
    abstract class ItemHolder implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

        private static int holderIndex;
        private static int holderState = 1;

        /**
         * Holds the enclosing view so that the static bind can reach its selection through the
         * holder it is given.
         */
        private SelectChallengeView selectChallengeView = SelectChallengeView.this;
        final View itemView;
        private final TextView textView;
        final CompoundButton checkBox;

        /**
         * Sets the row text to the item's value, tags the check box with the SelectInfo, then
         * checks the box if the item is already selected. The tag must be set before setChecked,
         * because a change fires this holder's onCheckedChanged, which reads the tag.
         */
        public static Object bind(Object[] objArr, int i, int i1, int i2) {
            ItemHolder itemHolder = (ItemHolder) objArr[0];
            SelectInfo selectInfo = (SelectInfo) objArr[1];
            int state = holderState;
            int i3 = (state & 0x3f) + (state | 0x3f);
            holderIndex = i3 % 128;
            itemHolder.textView.setText(selectInfo.getValue());
            itemHolder.checkBox.setTag(selectInfo);
            SelectChallengeView view = itemHolder.selectChallengeView;
            itemHolder.checkBox.setChecked((Boolean) SelectChallengeView.dispatch(new Object[]{view, selectInfo},
                    -1242450457, 1242450457, System.identityHashCode(view)));
            int index = holderIndex;
            int i5 = index ^ 0x73;
            int i6 = (index & 0x73) << 1;
            int i7 = (i5 & i6) + (i6 | i5);
            holderState = i7 % 128;
            return null;
        }

        /**
         * Both listeners are registered here, before any bind, so the setChecked in bind already
         * reaches the subclass handlers.
         */
        ItemHolder(View view) {
            this.itemView = view;
            view.setOnClickListener(this);
            textView = view.findViewById(R.id.textView_value);
            checkBox = view.findViewById(R.id.checkBox_selected);
            checkBox.setOnCheckedChangeListener(this);
        }

        final void bindInfo(SelectInfo selectInfo) {
            // Same as calling bind with this holder; the key values do not change what bind does.
            bind(new Object[]{this, selectInfo}, 130337645, -130337645, System.identityHashCode(this));
        }
    }

    /**
     * BaseAdapter over the list of SelectInfo given at construction, kept by reference; each row's
     * id is its position.
     */
    abstract class ItemAdapter extends BaseAdapter {

        private static int adapterIndex;
        private static int adapterState = 1;

        private SelectChallengeView adapterView = SelectChallengeView.this;
        private final List<SelectInfo> infos;

        public static Object dispatch(Object[] objArr, int i, int i1, int i2) {
            return itemAt(objArr);
        }

        ItemAdapter(List<SelectInfo> list) {
            this.infos = list;
        }

        /**
         * Each subclass inflates its own row layout and returns a holder whose listeners carry out
         * single or multiple choice.
         */
        abstract ItemHolder createViewHolder(ViewGroup viewGroup);

        @Override
        public int getCount() {
            int i = adapterIndex + 81 - 1 - 1;
            adapterState = i % 128;
            // The count is the list size; the counter updates around it do not affect the value.
            int size = this.infos.size();
            int index = adapterIndex;
            int i2 = (index ^ 0x75) + ((index & 0x75) << 1);
            adapterState = i2 % 128;
            return size;
        }

        @Override
        public long getItemId(int i) {
            int state = adapterState;
            int i1 = state | 0x35;
            int i2 = i1 << 1;
            int i3 = -(i1 & ~(state & 0x35));
            int i4 = (i2 & i3) + (i3 | i2);
            adapterIndex = i4 % 128;
            // The position itself serves as the id.
            long j = i;
            int i6 = ((state | 0x11) << 1) - (state ^ 0x11);
            adapterIndex = i6 % 128;
            if (i6 % 2 == 0) {
                return j;
            }
            throw null;
        }

        @Override
        public Object getItem(int i) {
            int index = adapterIndex;
            int i1 = ((index | 0x51) << 1) - (index ^ 0x51);
            adapterState = i1 % 128;
            // Looks the item up through dispatch, which always goes to itemAt whatever the keys
            // are; a position outside the list throws IndexOutOfBoundsException.
            SelectInfo info = (SelectInfo) dispatch(new Object[]{this, i}, -329351373, 329351373, i);
            int i3 = adapterState + 6 - 1;
            adapterIndex = i3 % 128;
            if (i3 % 2 != 0) {
                int i4 = 45 / 0;
            }
            return info;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            int state = adapterState;
            int i1 = ((state | 0x7b) << 1) - (state ^ 0x7b);
            adapterIndex = i1 % 128;
            // Each call builds a new holder from createViewHolder and binds the item at position i
            // into it, so every row's checked state comes from the current selection set.
            ItemHolder holder = createViewHolder(viewGroup);
            ItemHolder.bind(new Object[]{holder,
                    (SelectInfo) dispatch(new Object[]{this, i}, -329351373, 329351373, i)}, 130337645, -130337645,
                    System.identityHashCode(holder));
            View itemView = holder.itemView;
            int index = adapterIndex;
            int i3 = index & 0x17;
            int i4 = index ^ 0x17 | i3;
            int i5 = (i3 & i4) + (i4 | i3);
            adapterState = i5 % 128;
            if (i5 % 2 != 0) {
                return itemView;
            }
            throw null;
        }

        private static Object itemAt(Object[] objArr) {
            ItemAdapter adapter = (ItemAdapter) objArr[0];
            // objArr holds the adapter first and the position, as a Number, second.
            int intValue = ((Number) objArr[1]).intValue();
            int i = adapterIndex + 39 - 1 - 1;
            adapterState = i % 128;
            int i1 = i % 2 == 0 ? 65 : 62;
            SelectInfo selectInfo = adapter.infos.get(intValue);
            if (i1 == 65) {
                ((Object) null).hashCode();
                throw null;
            }
            int i2 = adapterState + 60 - 1;
            adapterIndex = i2 % 128;
            if (i2 % 2 != 0) {
                ((Object) null).hashCode();
                throw null;
            }
            return selectInfo;
        }

        private SelectInfo infoAt(int i) {
            return (SelectInfo) dispatch(new Object[]{this, i}, -329351373, 329351373, i);
        }
    }

    /**
     * Row for multiple choice: clicking the row flips its box, and the box state drives add or
     * remove on the shared selection.
     */
    final class MultiItemHolder extends ItemHolder {

        private static int holderIndex;
        private static int holderState = 1;

        private SelectChallengeView selectChallengeView = SelectChallengeView.this;

        MultiItemHolder(View view) {
            super(view);
        }

        @Override
        public void onClick(View view) {
            // The keys sum to 1, which routes to toggleOnClick.
            dispatch(new Object[]{this, view}, 1717519898, -1717519897, System.identityHashCode(this));
        }

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
            // The keys sum to 0, which routes to updateOnCheck.
            dispatch(new Object[]{this, compoundButton, Boolean.valueOf(z)}, 2056019263, -2056019263, System.identityHashCode(this));
        }

        // Toggles the check box when the item is clicked.
        private static Object toggleOnClick(Object[] objArr) {
            MultiItemHolder multiItemHolder = (MultiItemHolder) objArr[0];
            View view = (View) objArr[1];
            int index = holderIndex;
            int i1 = index & ~0x6f | ~index & 0x6f;
            int i2 = (index & 0x6f) << 1;
            int i3 = ((i1 | i2) << 1) - (i2 ^ i1);
            holderState = i3 % 128;
            CompoundButton checkBox = multiItemHolder.checkBox;
            if (i3 % 2 == 0) {
                multiItemHolder.checkBox.isChecked();
                int i5 = 45 / 0;
            }
            boolean z;
            if (!multiItemHolder.checkBox.isChecked()) {
                int i4 = holderState + 92;
                int i5 = ((i4 | 0xffffffff) << 1) - ~i4;
                holderIndex = i5 % 128;
                int i6 = i5 % 2;
                z = true;
            } else {
                int state = holderState;
                int i4 = state & 0xf;
                int i5 = ((state ^ 0xf | i4) << 1) - ((state | 0xf) & ~i4);
                holderIndex = i5 % 128;
                z = false;
            }
            // setChecked fires onCheckedChanged, so the selection itself is updated in
            // updateOnCheck rather than here.
            checkBox.setChecked(z);
            int state = holderState;
            int i4 = ((state | 0x63) << 1) - (state ^ 0x63);
            holderIndex = i4 % 128;
            if (i4 % 2 != 0) {
                int i5 = 79 / 0;
            }
            return null;
        }

        // Adds or removes the item's selection when its check box changes.
        private static Object updateOnCheck(Object[] objArr) {
            MultiItemHolder multiItemHolder = (MultiItemHolder) objArr[0];
            CompoundButton compoundButton = (CompoundButton) objArr[1];
            boolean booleanValue = (Boolean) objArr[2];
            int i1 = holderState + 11;
            holderIndex = i1 % 128;
            if (i1 % 2 != 0) {
                SelectInfo selectInfo = (SelectInfo) compoundButton.getTag();
                ((Object) null).hashCode();
                throw null;
            }
            // The tag is the SelectInfo set in ItemHolder.bind: a checked box adds it to the set
            // and an unchecked one removes it, so the set follows each box.
            SelectInfo selectInfo = (SelectInfo) compoundButton.getTag();
            if (booleanValue) {
                int index = holderIndex;
                int i3 = (index ^ 0x21) + ((index & 0x21) << 1);
                holderState = i3 % 128;
                multiItemHolder.selectChallengeView.addSelection(selectInfo);
                int i5 = holderState + 41;
                holderIndex = i5 % 128;
                return null;
            }
            multiItemHolder.selectChallengeView.removeSelection(selectInfo);
            int state = holderState;
            int i2 = (state & ~0xb | ~state & 0xb) + ((state & 0xb) << 1);
            holderIndex = i2 % 128;
            if (i2 % 2 == 0) {
                return null;
            }
            ((Object) null).hashCode();
            throw null;
        }

        public static Object dispatch(Object[] objArr, int i, int i1, int i2) {
            // The expression works out to i + i1: a sum of 1 goes to toggleOnClick, and any other
            // sum goes to updateOnCheck.
            int i3 = ~i;
            int i4 = ~i1;
            return i * 70 + i1 * -68 + (~(i3 | i4 | i2) | ~(i | i1 | i2)) * 69
                    + (~(i1 | i2) | (~(i3 | i2) | ~(i3 | i1))) * -69 + ~(i | i4) * 69 != 1 ? updateOnCheck(objArr)
                    : toggleOnClick(objArr);
        }
    }

    /**
     * Row for single choice: a click can only check the box, and checking a box makes its item the
     * only selection and the only checked row.
     */
    final class SingleItemHolder extends ItemHolder {

        private static int holderIndex;
        private static int holderState = 1;

        private SelectChallengeView holderView;

        SingleItemHolder(View view) {
            super(view);
            this.holderView = SelectChallengeView.this;
        }

        @Override
        public void onClick(View view) {
            // The keys sum to 0, which routes to selectOnClick.
            dispatch(new Object[]{this, view}, -1180603373, 1180603373, System.identityHashCode(this));
        }

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
            // The keys sum to 1, which routes to selectOnCheck.
            dispatch(new Object[]{this, compoundButton, Boolean.valueOf(z)}, 1461302871, -1461302870, System.identityHashCode(this));
        }

        public static Object dispatch(Object[] objArr, int i, int i1, int i2) {
            // The expression reduces to i + i1. For onCheckedChanged, 1461302871 + -1461302870 =
            // 1, which selects selectOnCheck; any other sum goes to selectOnClick.
            int i3 = ~i;
            int i4 = ~i1;
            return i * -700 + i1 * 702 + ~(i3 | i4) * 701 + (i3 | i1) * -701 + i4 * 701 != 1 ? selectOnClick(objArr)
                    : selectOnCheck(objArr);
        }

        // Checks the item's check box when the item is clicked.
        private static Object selectOnClick(Object[] objArr) {
            SingleItemHolder singleItemHolder = (SingleItemHolder) objArr[0];
            View view = (View) objArr[1];
            int index = holderIndex;
            int i = index | 0x25;
            int i1 = (i << 1) - ~-(~(index & 0x25) & i) - 1;
            holderState = i1 % 128;
            // Clicking a row that is already checked changes nothing, so a single choice cannot be
            // cleared by clicking it again.
            if (!singleItemHolder.checkBox.isChecked()) {
                int state = holderState;
                int i3 = state & 0x77;
                int i4 = (state ^ 0x77 | i3) << 1;
                int i5 = -((state | 0x77) & ~i3);
                int i6 = (i4 & i5) + (i5 | i4);
                holderIndex = i6 % 128;
                singleItemHolder.checkBox.setChecked(true);
                int state2 = holderState;
                int i8 = ((state2 | 0x25) << 1) - (~state2 & 0x25 | state2 & ~0x25);
                holderIndex = i8 % 128;
            }
            int index2 = holderIndex;
            int i3 = index2 & 0x57;
            int i4 = index2 ^ 0x57 | i3;
            int i5 = (i3 & i4) + (i4 | i3);
            holderState = i5 % 128;
            if (i5 % 2 == 0) {
                int i6 = 44 / 0;
            }
            return null;
        }

        // Makes the checked item the only selection.
        private static Object selectOnCheck(Object[] objArr) {
            SingleItemHolder singleItemHolder = (SingleItemHolder) objArr[0];
            CompoundButton compoundButton = (CompoundButton) objArr[1];
            boolean booleanValue = (Boolean) objArr[2];
            int state = holderState;
            int i = state + 20;
            int i1 = (i & ~0) + (i | 0xffffffff);
            holderIndex = i1 % 128;
            // Only a box turning on has any effect. A box turning off, as the other boxes do
            // during uncheckAll, leaves the selection as it is.
            if (booleanValue) {
                int i3 = state & 0x47;
                int i4 = (state ^ 0x47 | i3) << 1;
                int i5 = -((state | 0x47) & ~i3);
                int i6 = ((i4 | i5) << 1) - (i4 ^ i5);
                holderIndex = i6 % 128;
                SelectInfo selectInfo = (SelectInfo) compoundButton.getTag();
                SelectChallengeView selectChallengeView = singleItemHolder.holderView;
                // Clears the set (the keys sum to 1) and adds the new item, then unchecks every
                // visible box and re-checks the one whose tag matches, so only one row shows as
                // checked.
                SelectChallengeView.dispatch(new Object[]{selectChallengeView}, -1870326323, 1870326324,
                        System.identityHashCode(selectChallengeView));
                singleItemHolder.holderView.addSelection(selectInfo);
                singleItemHolder.holderView.uncheckAll();
                singleItemHolder.holderView.checkMatching(selectInfo);
                if (i6 % 2 != 0) {
                    ((Object) null).hashCode();
                    throw null;
                }
                int index = holderIndex;
                int i7 = (index & ~0xb | ~index & 0xb) + ((index & 0xb) << 1);
                holderState = i7 % 128;
            }
            int state2 = holderState;
            int i3 = (state2 ^ 0x71 | state2 & 0x71) << 1;
            int i4 = -(~state2 & 0x71 | state2 & ~0x71);
            int i5 = (i3 ^ i4) + ((i4 & i3) << 1);
            holderIndex = i5 % 128;
            return null;
        }
    }
}
