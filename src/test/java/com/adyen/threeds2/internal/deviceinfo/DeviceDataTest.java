/*
 * Verifies how DeviceInformation turns collected parameter results and security warnings into the
 * device-data JSON for one DataVersion, and how destroy ends its use. The test builds the inputs
 * and asks for data at the matching version and at another one. It then destroys the object,
 * checks that the JSON already handed out is emptied, and checks that later requests report
 * IllegalState. Because the top-level keys are hidden names, the values helper compares entries as
 * a set of stringified values.
 */
package com.adyen.threeds2.internal.deviceinfo;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.adyen.threeds2.Warning;
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class DeviceDataTest {

    private static final DataVersion VERSION = new DataVersion("1.4");

    @Test
    public void deviceDataHoldsSuccessesFailuresVersionAndWarningIds() throws JSONException {
        Map<String, DeviceParameterResult> parameters = new LinkedHashMap<>();
        parameters.put("C001", new DeviceParameterResult.Success.StringValue("Android"));
        parameters.put("C002", new DeviceParameterResult.Success.StringsListValue(asList("a", "b")));
        parameters.put("C003", new DeviceParameterResult.Success.LongValue(7));
        parameters.put("C004", new DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.MISSING_PERMISSION));
        DeviceInformation deviceInformation = new DeviceInformation(asList(
                new com.adyen.threeds2.internal.Warning("SW01", "rooted", Warning.Severity.HIGH),
                new com.adyen.threeds2.internal.Warning("SW02", "emulator", Warning.Severity.MEDIUM)), parameters, VERSION);
        // The constructor drains the map it is given, so the caller's map holds no device values
        // afterwards.
        assertTrue(parameters.isEmpty());

        // Successes share one object, and the LongValue 7 is written as the string "7". The
        // Failure is written as its reason code "RE03", and the warnings reduce to their ids in
        // the order given.
        JSONObject deviceData = ((DeviceDataResult.Success) deviceInformation.getDeviceData(new DataVersion("1.4"))).getDeviceData();
        // The four keys are hidden strings, so the entries are matched by their values.
        assertEquals(new HashSet<>(asList("{\"C001\":\"Android\",\"C002\":[\"a\",\"b\"],\"C003\":\"7\"}",
                "{\"C004\":\"RE03\"}", "1.4", "[\"SW01\",\"SW02\"]")), values(deviceData));

        // A request for another version returns the shared UnsupportedDataVersion singleton
        // instead of throwing.
        assertSame(DeviceDataResult.UnsupportedDataVersion.INSTANCE, deviceInformation.getDeviceData(new DataVersion("2.0")));
        // destroy also clears the JSONObject returned earlier, so a holder of it sees zero
        // entries. Every later request yields the IllegalState singleton.
        deviceInformation.destroy();
        assertEquals(0, deviceData.length());
        assertSame(DeviceDataResult.IllegalState.INSTANCE, deviceInformation.getDeviceData(VERSION));
    }

    @Test
    public void emptyParametersAndWarningsLeaveOnlyTheDataVersion() throws JSONException {
        DeviceInformation deviceInformation = new DeviceInformation(
                Collections.emptyList(), new LinkedHashMap<>(), VERSION);

        JSONObject deviceData = ((DeviceDataResult.Success) deviceInformation.getDeviceData(VERSION)).getDeviceData();
        // With no parameters and no warnings, the two parameter groups and the warning list are
        // left out instead of written as "{}" or "[]", so only the version remains.
        assertEquals(Collections.singleton("1.4"), values(deviceData));
    }

    private static Set<String> values(JSONObject json) throws JSONException {
        Set<String> values = new HashSet<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            // toString turns nested objects and arrays into compact JSON text so they can be
            // compared as strings. Values with equal text collapse into one set entry.
            values.add(json.get(keys.next()).toString());
        }
        return values;
    }
}
