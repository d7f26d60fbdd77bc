package com.adyen.threeds2.internal.jose.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StackMachineTest {

    @Test
    public void executeFollowsItsStackRules() {
        StackMachine machine = new StackMachine(null, "local 9");
        // The operand is set directly, before opcode 6 reads it.
        machine.operand = 5;
        machine.execute(6);  // push operand: [5]
        machine.execute(39); // push 1: [5, 1]
        machine.execute(8);  // add: [6]
        machine.execute(41); // push 4: [6, 4]
        machine.execute(42); // subtract the top from the one below: [2]
        assertEquals(0, machine.execute(37)); // pop into result
        assertEquals(2, machine.result);

        machine.execute(22); // push local 9
        machine.execute(12); // pop it: result is 1 for non-null
        assertEquals(1, machine.result);

        assertEquals(99, machine.execute(99)); // an unknown opcode is returned as given
    }
}
