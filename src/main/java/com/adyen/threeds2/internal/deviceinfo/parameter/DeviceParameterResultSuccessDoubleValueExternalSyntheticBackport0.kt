/*
 * Declares an empty public class with no members or behaviour.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter

class `DeviceParameterResult$Success$DoubleValue$$ExternalSyntheticBackport0`
