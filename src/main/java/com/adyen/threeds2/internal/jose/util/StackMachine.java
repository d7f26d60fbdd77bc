/*
 * Runs one stack operation per call over five parallel arrays of eleven slots each, all indexed by
 * one shared stack pointer, so an int pushed at slot 3 and an object pushed next at slot 4 sit in
 * different arrays. Callers set the public input fields (operand, objectOperand, floatValue)
 * before execute and read result or objectResult after it. Opcode 3 sets a frame pointer that
 * opcodes 4 and 5 then read upward from, so 3 must come first.
 */
package com.adyen.threeds2.internal.jose.util;

/**
 * Small interpreter over typed operand stacks: each opcode passed to
 * {@link #execute(int)} pushes, pops or combines stack slots and registers.
 * Object slots 8, 9 and 10 act as local variables.
 */
public class StackMachine {
    /**
     * Each typed array uses the same index space: a slot's type is set by which opcode wrote it,
     * not by its position.
     */
    private final int[] intStack;

    private final long[] longStack;

    private final float[] floatStack;

    private final double[] doubleStack;

    private final Object[] objectStack;

    /**
     * Index of the next free slot: pushes write there and then increment. Object slots 8 to 10 are
     * locals, so a stack deeper than eight entries would overwrite them in the object array.
     */
    private int stackPointer;

    /**
     * Stays -1 until opcode 3 runs; opcode 4 or 5 before that indexes -1 and throws
     * ArrayIndexOutOfBoundsException.
     */
    private int framePointer;

    /**
     * Input read by opcode 3 (slots to drop) and opcode 6 (value to push).
     */
    public int operand;

    public long longValue;

    /**
     * Input pushed by opcode 17.
     */
    public float floatValue;

    public double doubleValue;

    /**
     * Input pushed by opcodes 1 and 40.
     */
    public Object objectOperand;

    /**
     * Written by opcodes 5, 12, 31, 34 and 37; it keeps its last value until one of them runs
     * again.
     */
    public int result;

    public long longResult;

    public float floatResult;

    public double doubleResult;

    public Object objectResult;

    /**
     * Stores the two arguments as locals 8 and 9; local 10 starts null.
     */
    public StackMachine(Object local8, Object local9) {
        intStack = new int[11];

        longStack = new long[11];

        floatStack = new float[11];

        doubleStack = new double[11];

        objectStack = new Object[11];

        objectStack[8] = local8;
        objectStack[9] = local9;
        stackPointer = 0;
        framePointer = -1;
    }

    /**
     * Local 9 stays null until opcode 9 or 23 stores into it.
     */
    public StackMachine(Object local8) {
        intStack = new int[11];

        longStack = new long[11];

        floatStack = new float[11];

        doubleStack = new double[11];

        objectStack = new Object[11];

        objectStack[8] = local8;
        stackPointer = 0;
        framePointer = -1;
    }

    /**
     * Returns 0 for each handled opcode 1 to 51; any other value matches no case and is returned
     * unchanged, with no state touched.
     */
    public int execute(int opcode) {
        switch (opcode) {
        case 1:
            objectStack[(stackPointer++)] = objectOperand;
            opcode = 0;
            break;
        case 2:
            intStack[(stackPointer++)] = 2;
            opcode = 0;
            break;
        case 3:
            // Drops operand slots and marks the new top as the frame start: with stackPointer 5
            // and operand 2, both become 3, and opcode 4 then reads slot 3 and moves the frame to
            // 4.
            framePointer = (stackPointer -= operand);
            opcode = 0;
            break;
        case 4:
            {
                Object value = objectStack[(framePointer++)];
                // Clears the slot after reading so the array no longer holds the reference.
                objectStack[(framePointer - 1)] = null;
                objectResult = value;
            }
            opcode = 0;
            break;
        case 5:
            result = intStack[(framePointer++)];
            opcode = 0;
            break;
        case 6:
            intStack[(stackPointer++)] = operand;
            opcode = 0;
            break;
        case 7:
            intStack[(stackPointer++)] = 0;
            intStack[(stackPointer++)] = 0;
            opcode = 0;
            break;
        case 8:
            // Adds the top int into the one below: with [4, 5] at slots 1 and 2 and stackPointer
            // 3, slot 1 becomes 9 and stackPointer becomes 2.
            stackPointer -= 1;
            intStack[(stackPointer - 1)] += intStack[stackPointer];
            opcode = 0;
            break;
        case 9:
            // Copies the top object up one slot, moves that copy into local 9, then pushes local
            // 8: the stack ends as top, local 8, with local 9 equal to top.
            objectStack[stackPointer] = objectStack[(stackPointer + 1 - 2)];
            {
                Object value = objectStack[(stackPointer + 1 - 1)];
                objectStack[(stackPointer + 1 - 1)] = null;
                objectStack[9] = value;
            }
            stackPointer += 1;
            objectStack[(stackPointer - 1)] = objectStack[8];
            opcode = 0;
            break;
        case 10:
            objectStack[(stackPointer++)] = null;
            opcode = 0;
            break;
        case 11:
            // The left index is evaluated first, so stackPointer - 2 already sees the increment
            // and names the old top: this duplicates it (stackPointer 2 copies slot 1 into slot
            // 2).
            objectStack[(stackPointer++)] = objectStack[(stackPointer - 2)];
            opcode = 0;
            break;
        case 12:
            stackPointer -= 1;
            // Pops an object and reports 1 if it was non-null, 0 if null.
            result = (objectStack[stackPointer] == null) ? 0 : 1;
            objectStack[stackPointer] = null;
            opcode = 0;
            break;
        case 13:
            {
                // Swaps the top two objects in place without changing stackPointer.
                Object top = objectStack[(stackPointer + 1 - 2)];
                objectStack[(stackPointer + 1 - 2)] = null;
                Object below = objectStack[(stackPointer + 1 - 3)];
                objectStack[(stackPointer + 1 - 3)] = null;
                objectStack[(stackPointer + 1 - 2)] = below;
                objectStack[(stackPointer + 1 - 3)] = top;
            }
            opcode = 0;
            break;
        case 14:
            stackPointer -= 1;
            objectStack[stackPointer] = null;
            opcode = 0;
            break;
        case 15:
            {
                // Moves the top object into objectResult and clears it, but leaves stackPointer
                // where it was.
                Object value = objectStack[(stackPointer + 1 - 2)];
                objectStack[(stackPointer + 1 - 2)] = null;
                objectResult = value;
            }
            opcode = 0;
            break;
        case 16:
            intStack[(stackPointer++)] = 25;
            opcode = 0;
            break;
        case 17:
            floatStack[(stackPointer++)] = floatValue;
            opcode = 0;
            break;
        case 18:
            floatStack[(stackPointer++)] = 0.0f;
            opcode = 0;
            break;
        case 19:
            stackPointer -= 1;
            {
                float value1 = floatStack[(stackPointer - 1)];
                float value2 = floatStack[stackPointer];
                // Any NaN makes both tests false and yields -1; the int lands in the lower slot,
                // so two floats become one int.
                intStack[(stackPointer - 1)] = value1 > value2 ? 1 : (value1 == value2 ? 0 : -1);
            }
            opcode = 0;
            break;
        case 20:
            stackPointer -= 1;
            {
                // Pops the top object into local 10.
                Object value = objectStack[stackPointer];
                objectStack[stackPointer] = null;
                objectStack[10] = value;
            }
            opcode = 0;
            break;
        case 21:
            stackPointer -= 1;
            objectStack[stackPointer] = null;
            // Replaces the top object with local 10.
            objectStack[(stackPointer++)] = objectStack[10];
            opcode = 0;
            break;
        case 22:
            objectStack[(stackPointer++)] = objectStack[9];
            opcode = 0;
            break;
        case 23:
            stackPointer -= 1;
            {
                Object value = objectStack[stackPointer];
                objectStack[stackPointer] = null;
                objectStack[9] = value;
            }
            opcode = 0;
            break;
        case 24:
            // Pushes 2 and pops it back, so the net effect is top %= 2; Java's remainder keeps the
            // dividend's sign, so -3 gives -1.
            intStack[stackPointer] = 2;
            stackPointer += 1;
            stackPointer -= 1;
            intStack[(stackPointer - 1)] = intStack[(stackPointer - 1)] % intStack[stackPointer];
            opcode = 0;
            break;
        case 25:
            opcode = 0;
            break;
        case 26:
            // Net effect is one push of 2 % 2, which is 0, above the existing top.
            intStack[stackPointer] = 2;
            intStack[(stackPointer + 1)] = 2;
            stackPointer += 2;
            stackPointer -= 1;
            intStack[(stackPointer - 1)] = intStack[(stackPointer - 1)] % intStack[stackPointer];
            opcode = 0;
            break;
        case 27:
            intStack[(stackPointer++)] = 73;
            opcode = 0;
            break;
        case 28:
            // Same evaluation order as opcode 11: duplicates the top int.
            intStack[(stackPointer++)] = intStack[(stackPointer - 2)];
            opcode = 0;
            break;
        case 29:
            intStack[(stackPointer++)] = 128;
            opcode = 0;
            break;
        case 30:
            stackPointer -= 1;
            // Replaces the lower int with lower % top; a zero top throws ArithmeticException.
            intStack[(stackPointer - 1)] = intStack[(stackPointer - 1)] % intStack[stackPointer];
            opcode = 0;
            break;
        case 31:
            stackPointer -= 1;
            // Pops an int and reports 1 if non-zero.
            result = (intStack[stackPointer] == 0) ? 0 : 1;
            opcode = 0;
            break;
        case 32:
            // Net effect pushes 4 - 2, which is 2.
            intStack[stackPointer] = 4;
            intStack[(stackPointer + 1)] = 2;
            stackPointer += 2;
            stackPointer -= 1;
            intStack[(stackPointer - 1)] = intStack[(stackPointer - 1)] - intStack[stackPointer];
            opcode = 0;
            break;
        case 33:
            // Adds 1 to the top int and then duplicates it: a top of 5 becomes 6, 6.
            intStack[stackPointer] = 1;
            stackPointer += 1;
            stackPointer -= 1;
            intStack[(stackPointer - 1)] = intStack[(stackPointer - 1)] + intStack[stackPointer];
            intStack[stackPointer] = intStack[(stackPointer + 1 - 2)];
            stackPointer += 1;
            opcode = 0;
            break;
        case 34:
            stackPointer -= 1;
            // Pops an int and reports 1 only when it was zero.
            result = (intStack[stackPointer] != 0) ? 0 : 1;
            opcode = 0;
            break;
        case 35:
            intStack[(stackPointer++)] = 113;
            opcode = 0;
            break;
        case 36:
            // Net effect: top %= 128.
            intStack[stackPointer] = 128;
            stackPointer += 1;
            stackPointer -= 1;
            intStack[(stackPointer - 1)] = intStack[(stackPointer - 1)] % intStack[stackPointer];
            opcode = 0;
            break;
        case 37:
            stackPointer -= 1;
            result = intStack[stackPointer];
            opcode = 0;
            break;
        case 38:
            intStack[(stackPointer++)] = 0;
            opcode = 0;
            break;
        case 39:
            intStack[(stackPointer++)] = 1;
            opcode = 0;
            break;
        case 40:
            // Nulls every object slot below stackPointer; locals 8 to 10 survive unless the stack
            // had reached them.
            for (int i = stackPointer - 1; i >= 0; --i) {
                objectStack[i] = null;
            }
            stackPointer = 0;
            objectStack[(stackPointer++)] = objectOperand;
            opcode = 0;
            break;
        case 41:
            intStack[(stackPointer++)] = 4;
            opcode = 0;
            break;
        case 42:
            stackPointer -= 1;
            // Subtracts top from the value below: [7, 3] becomes [4].
            intStack[(stackPointer - 1)] = intStack[(stackPointer - 1)] - intStack[stackPointer];
            opcode = 0;
            break;
        case 43:
            // Same pattern as opcode 9, but the top goes to local 10 and local 9 is pushed.
            objectStack[stackPointer] = objectStack[(stackPointer + 1 - 2)];
            {
                Object value = objectStack[(stackPointer + 1 - 1)];
                objectStack[(stackPointer + 1 - 1)] = null;
                objectStack[10] = value;
            }
            stackPointer += 1;
            objectStack[(stackPointer - 1)] = objectStack[9];
            opcode = 0;
            break;
        case 44:
            // Pushes two slots, local 10 then local 8.
            objectStack[stackPointer] = objectStack[10];
            stackPointer += 2;
            objectStack[(stackPointer - 1)] = objectStack[8];
            opcode = 0;
            break;
        case 45:
            objectStack[(stackPointer++)] = objectStack[10];
            opcode = 0;
            break;
        case 46:
            intStack[stackPointer] = 27;
            stackPointer += 1;
            stackPointer -= 1;
            intStack[(stackPointer - 1)] = intStack[(stackPointer - 1)] + intStack[stackPointer];
            intStack[stackPointer] = intStack[(stackPointer + 1 - 2)];
            stackPointer += 1;
            opcode = 0;
            break;
        case 47:
            intStack[(stackPointer++)] = 3;
            opcode = 0;
            break;
        case 48:
            // Copies the top object into local 10 while leaving the stack unchanged.
            objectStack[stackPointer] = objectStack[(stackPointer + 1 - 2)];
            {
                Object value = objectStack[(stackPointer + 1 - 1)];
                objectStack[(stackPointer + 1 - 1)] = null;
                objectStack[10] = value;
            }
            opcode = 0;
            break;
        case 49:
            // Pushes two slots of different types: local 8 in the object array, then int 0 one
            // slot higher.
            objectStack[stackPointer] = objectStack[8];
            stackPointer += 2;
            intStack[(stackPointer - 1)] = 0;
            opcode = 0;
            break;
        case 50:
            intStack[(stackPointer++)] = 64;
            opcode = 0;
            break;
        case 51:
            intStack[(stackPointer++)] = 28;
            opcode = 0;
            break;
        }

        return opcode;
    }
}
